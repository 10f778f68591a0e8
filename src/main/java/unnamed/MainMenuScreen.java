/*
 * Shows a username and password form framed over the live game screen, which keeps painting and
 * updating beneath it. getInstance builds a single instance lazily. Both the close command and a
 * successful confirm hand control back to GameScreen and drop that instance, so the next
 * getInstance builds a fresh, empty form. Keys go first to whichever field is focused and then to
 * the base screen, and updateKey moves focus between the two fields by selectedIndex. Confirm
 * refuses an empty or null field with an alert and otherwise passes both texts to
 * NetworkManager.submitCredentials.
 */
package unnamed;

import main.GameCanvas;
import main.GameMidlet;

public final class MainMenuScreen extends Screen implements AutoTickable
{
    /**
     * Lazily created singleton; set back to null on close, after a submit, and by clears.
     */
    public static MainMenuScreen instance;
    private InputField usernameField;
    private InputField passwordField;
    private int menuX;
    private int menuY;
    private int menuWidth;
    private int menuHeight;
    private String[] descriptionLines;
    /**
     * 0 selects the username field, 1 the password field.
     */
    private int selectedIndex;
    
    public MainMenuScreen() {
        // The width is the screen width minus 20, capped at 320, and the form is centred: a 240
        // wide screen gives width 220 at x 10, a 400 wide one width 320 at x 40.
        this.menuWidth = GameCanvas.screenWidth - 20;
        if (this.menuWidth > 320) {
            this.menuWidth = 320;
        }
        this.descriptionLines = FontRenderer.titleFont.splitToFit(Texts.formDescription, this.menuWidth - 20);
        this.menuX = (GameCanvas.screenWidth - this.menuWidth) / 2;
        // Each extra description line adds 20 to the height and lifts the top by 20, so the
        // frame's bottom edge always stays 40 above the screen bottom. Example: screen height 320
        // with two lines gives menuY 150 and height 130.
        this.menuY = GameCanvas.screenHeight - 150 - (this.descriptionLines.length - 1) * 20;
        this.menuHeight = 110 + (this.descriptionLines.length - 1) * 20;
        (this.usernameField = new InputField()).title = Texts.usernameLabel;
        this.usernameField.x = this.menuX + 10;
        // The fields sit below the description; in that example the username is at y 205 and the
        // password 35 lower at 240.
        this.usernameField.y = this.menuY + 35 + (this.descriptionLines.length - 1) * 20;
        this.usernameField.width = this.menuWidth - 20;
        this.usernameField.height = Screen.itemHeight + 2;
        // With altKeyLayout the username starts unfocused and the centre command is not bound to
        // it.
        if (GameCanvas.altKeyLayout) {
            this.usernameField.isFocused = false;
        }
        else {
            this.usernameField.isFocused = true;
        }
        this.usernameField.setInputMode(0);
        if (!GameCanvas.altKeyLayout) {
            super.centerCommand = this.usernameField.command;
        }
        (this.passwordField = new InputField()).title = Texts.passwordLabel;
        this.passwordField.x = this.menuX + 10;
        this.passwordField.y = this.usernameField.y + 35;
        this.passwordField.width = this.menuWidth - 20;
        this.passwordField.height = Screen.itemHeight + 2;
        this.passwordField.isFocused = false;
        this.passwordField.setInputMode(0);
        super.leftCommand = new MenuItem(Texts.closeLabel, this, 1, null);
        super.rightCommand = new MenuItem(Texts.confirmLabel, this, 2, null);
        // On altKeyLayout both commands sit 5 px below the frame's bottom edge, one on each side
        // of the screen centre.
        if (GameCanvas.altKeyLayout) {
            super.rightCommand.x = GameCanvas.screenWidth / 2 + 18;
            super.leftCommand.x = GameCanvas.screenWidth / 2 - 85;
            super.rightCommand.y = (super.leftCommand.y = this.menuY + this.menuHeight + 5);
        }
    }
    
    public static MainMenuScreen getInstance() {
        if (MainMenuScreen.instance == null) {
            MainMenuScreen.instance = new MainMenuScreen();
        }
        return MainMenuScreen.instance;
    }
    
    public final void show() {
        // Resets only selectedIndex; the focus flags keep their last values.
        this.selectedIndex = 0;
        try {
            // Opens an external page chosen by serverIndex 0, 1 or 2, and any other index opens
            // nothing; indexes 0 and 2 return before the index 1 request.
            if (Texts.serverIndex == 0) {
                GameMidlet.instance.platformRequest("http://game.example/");
            }
            if (Texts.serverIndex == 2) {
                GameMidlet.instance.platformRequest("http://partner.example/");
            }
            if (Texts.serverIndex != 1) {
                return;
            }
            GameMidlet.instance.platformRequest("http://portal.example/games-page-0.html");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public final void paint(final GameGraphics g) {
        // Draw order matters: the game screen first, then the frame, text and fields, and the base
        // screen's paint last so it lands on top.
        GameScreen.getInstance().paint(g);
        MenuEntry.drawFrame(g, this.menuX, this.menuY, this.menuWidth, this.menuHeight, -1, true);
        for (int i = 0; i < this.descriptionLines.length; ++i) {
            // Lines are centred on the screen at 20 px spacing, starting 15 px below the frame
            // top.
            FontRenderer.titleFont.drawString(g, this.descriptionLines[i], GameCanvas.screenWidth / 2, this.menuY + 15 + i * 20, 2);
        }
        this.usernameField.paint(g);
        this.passwordField.paint(g);
        super.paint(g);
    }
    
    public final void update() {
        GameScreen.getInstance().update();
        this.usernameField.update();
        this.passwordField.update();
    }
    
    public final void keyPress(final int n) {
        // Only one field receives the key, and the base screen always receives it afterwards.
        if (this.usernameField.isFocused) {
            this.usernameField.keyPress(n);
        }
        else if (this.passwordField.isFocused) {
            this.passwordField.keyPress(n);
        }
        super.keyPress(n);
    }
    
    public final void updateKey() {
        // Key index 2 toggles between 0 and 1, wrapping below 0 to 1; key index 8 moves to 1 and
        // stays there.
        if (GameCanvas.keyPressed[2]) {
            --this.selectedIndex;
            if (this.selectedIndex < 0) {
                this.selectedIndex = 1;
            }
        }
        else if (GameCanvas.keyPressed[8]) {
            ++this.selectedIndex;
            if (this.selectedIndex > 1) {
                this.selectedIndex = 1;
            }
        }
        // Focus and the centre command follow selectedIndex only when one of those two keys was
        // pressed; the keys are cleared first so they are not handled again.
        if (GameCanvas.keyPressed[2] || GameCanvas.keyPressed[8]) {
            GameCanvas.clearKeys();
            if (this.selectedIndex == 1) {
                this.usernameField.isFocused = false;
                this.passwordField.isFocused = true;
                if (!GameCanvas.altKeyLayout) {
                    super.centerCommand = this.passwordField.command;
                }
            }
            else if (this.selectedIndex == 0) {
                this.usernameField.isFocused = true;
                this.passwordField.isFocused = false;
                if (!GameCanvas.altKeyLayout) {
                    super.centerCommand = this.usernameField.command;
                }
            }
            else {
                this.usernameField.isFocused = false;
                this.passwordField.isFocused = false;
            }
        }
        // A tap inside a field's rectangle sets selectedIndex; the focus flags change only in the
        // key branch above.
        if (GameCanvas.isPointerDown) {
            if (GameCanvas.isPointerIn(this.usernameField.x, this.usernameField.y, this.usernameField.width, this.usernameField.height)) {
                this.selectedIndex = 0;
            }
            else if (GameCanvas.isPointerIn(this.passwordField.x, this.passwordField.y, this.passwordField.width, this.passwordField.height)) {
                this.selectedIndex = 1;
            }
        }
        // Keys are cleared after the base screen has handled them, so each press is consumed in
        // one frame.
        super.updateKey();
        GameCanvas.clearKeys();
    }
    
    public final void onMenuAction(final int action, final Object data) {
        // Action 1 is the close command and action 2 the confirm command, as numbered in the
        // constructor.
        if (action == 1) {
            GameScreen.instance.show();
            MainMenuScreen.instance = null;
        }
        if (action == 2) {
            // A null or empty username or password shows an alert and leaves the form open.
            if (this.usernameField.getText() == null || this.usernameField.getText().equals("")) {
                GameCanvas.showAlert(Texts.emptyUsernameMessage);
                return;
            }
            if (this.passwordField.getText() == null || this.passwordField.getText().equals("")) {
                GameCanvas.showAlert(Texts.emptyPasswordMessage);
                return;
            }
            // After submitting, the form closes at once without waiting for a reply.
            NetworkManager.getInstance().submitCredentials(this.usernameField.getText(), this.passwordField.getText());
            GameScreen.instance.show();
            MainMenuScreen.instance = null;
        }
    }
    
    public static void cinitclone() {
    }
    
    public static void clears() {
        MainMenuScreen.instance = null;
    }
    
    static {
        // Registers the class under id 65 before running its empty initialiser.
        Static.regClass(65);
        cinitclone();
    }
}
