package unnamed;

import main.GameCanvas;
import main.GameMidlet;

/**
 * Username and password form drawn over the game screen, with close and confirm commands.
 */
public final class MainMenuScreen extends Screen implements AutoTickable
{
    public static MainMenuScreen instance;
    private InputField firstButton;
    private InputField secondButton;
    private int menuX;
    private int menuY;
    private int menuWidth;
    private int menuHeight;
    private String[] itemLabels;
    private int selectedIndex;
    
    public MainMenuScreen() {
        // Width is screen width minus 20, capped at 320: a 240 px screen gives 220, a 400 px
        // screen 320.
        this.menuWidth = GameCanvas.screenWidth - 20;
        if (this.menuWidth > 320) {
            this.menuWidth = 320;
        }
        this.itemLabels = FontRenderer.titleFont.splitToFit(Texts.formDescription, this.menuWidth - 20);
        this.menuX = (GameCanvas.screenWidth - this.menuWidth) / 2;
        // Each description line beyond the first adds 20 px. With 3 lines, menuY is screenHeight -
        // 190 and the height is 150.
        this.menuY = GameCanvas.screenHeight - 150 - (this.itemLabels.length - 1) * 20;
        this.menuHeight = 110 + (this.itemLabels.length - 1) * 20;
        (this.firstButton = new InputField()).title = Texts.usernameLabel;
        this.firstButton.x = this.menuX + 10;
        this.firstButton.y = this.menuY + 35 + (this.itemLabels.length - 1) * 20;
        this.firstButton.width = this.menuWidth - 20;
        this.firstButton.height = Screen.itemHeight + 2;
        // Touch devices start with no field focused; key devices focus the username and bind its
        // command to the centre key.
        if (GameCanvas.altKeyLayout) {
            this.firstButton.isFocused = false;
        }
        else {
            this.firstButton.isFocused = true;
        }
        this.firstButton.setInputMode(0);
        if (!GameCanvas.altKeyLayout) {
            super.centerCommand = this.firstButton.command;
        }
        (this.secondButton = new InputField()).title = Texts.passwordLabel;
        this.secondButton.x = this.menuX + 10;
        this.secondButton.y = this.firstButton.y + 35;
        this.secondButton.width = this.menuWidth - 20;
        this.secondButton.height = Screen.itemHeight + 2;
        this.secondButton.isFocused = false;
        this.secondButton.setInputMode(0);
        super.leftCommand = new MenuItem(Texts.closeLabel, this, 1, null);
        super.rightCommand = new MenuItem(Texts.confirmLabel, this, 2, null);
        // On touch, both commands sit 5 px below the frame.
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
    
    /**
     * Resets the selection and opens an external page for serverIndex 0, 1 or 2; other values open
     * none.
     */
    public final void show() {
        this.selectedIndex = 0;
        try {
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
        // The game screen is painted first so the form overlays it.
        GameScreen.getInstance().paint(g);
        MenuEntry.drawFrame(g, this.menuX, this.menuY, this.menuWidth, this.menuHeight, -1, true);
        for (int i = 0; i < this.itemLabels.length; ++i) {
            FontRenderer.titleFont.drawString(g, this.itemLabels[i], GameCanvas.screenWidth / 2, this.menuY + 15 + i * 20, 2);
        }
        this.firstButton.paint(g);
        this.secondButton.paint(g);
        super.paint(g);
    }
    
    public final void update() {
        GameScreen.getInstance().update();
        this.firstButton.update();
        this.secondButton.update();
    }
    
    public final void keyPress(final int n) {
        if (this.firstButton.isFocused) {
            this.firstButton.keyPress(n);
        }
        else if (this.secondButton.isFocused) {
            this.secondButton.keyPress(n);
        }
        super.keyPress(n);
    }
    
    /**
     * selectedIndex stays within 0..1: Up from 0 goes to 1, Down from 1 stays at 1.
     */
    public final void updateKey() {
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
        if (GameCanvas.keyPressed[2] || GameCanvas.keyPressed[8]) {
            GameCanvas.clearKeys();
            if (this.selectedIndex == 1) {
                this.firstButton.isFocused = false;
                this.secondButton.isFocused = true;
                if (!GameCanvas.altKeyLayout) {
                    super.centerCommand = this.secondButton.command;
                }
            }
            else if (this.selectedIndex == 0) {
                this.firstButton.isFocused = true;
                this.secondButton.isFocused = false;
                if (!GameCanvas.altKeyLayout) {
                    super.centerCommand = this.firstButton.command;
                }
            }
            else {
                this.firstButton.isFocused = false;
                this.secondButton.isFocused = false;
            }
        }
        // A tap changes selectedIndex only; focus moves in the key branch above.
        if (GameCanvas.isPointerDown) {
            if (GameCanvas.isPointerIn(this.firstButton.x, this.firstButton.y, this.firstButton.width, this.firstButton.height)) {
                this.selectedIndex = 0;
            }
            else if (GameCanvas.isPointerIn(this.secondButton.x, this.secondButton.y, this.secondButton.width, this.secondButton.height)) {
                this.selectedIndex = 1;
            }
        }
        super.updateKey();
        // Keys are cleared after the base class handled them so no key is seen twice.
        GameCanvas.clearKeys();
    }
    
    /**
     * 1 closes and 2 confirms. Both return to the game screen and drop the singleton, so the next
     * getInstance builds empty fields. A null or empty field shows an alert and keeps the form.
     */
    public final void onMenuAction(final int n, final Object o) {
        if (n == 1) {
            GameScreen.instance.show();
            MainMenuScreen.instance = null;
        }
        if (n == 2) {
            if (this.firstButton.getText() == null || this.firstButton.getText().equals("")) {
                GameCanvas.showAlert(Texts.emptyUsernameMessage);
                return;
            }
            if (this.secondButton.getText() == null || this.secondButton.getText().equals("")) {
                GameCanvas.showAlert(Texts.emptyPasswordMessage);
                return;
            }
            NetworkManager.getInstance().submitCredentials(this.firstButton.getText(), this.secondButton.getText());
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
        Static.regClass(65);
        cinitclone();
    }
}
