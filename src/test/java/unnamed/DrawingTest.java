package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.GameCanvas;
import org.junit.Before;
import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/** J18 overlays, J14 message banner, J15 login form, J16 mob sprite: drawn into an Image. */
public class DrawingTest {
    private Image image;
    private GameGraphics g;

    @Before
    public void setUp() throws Exception {
        Emulator.reset();
        // Sized from GameCanvas after Emulator.reset has set it to 240 by 320, so coordinates such
        // as h / 2 refer to that screen.
        image = Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight);
        g = new GameGraphics(image.getGraphics());
        GameWorld.mapNames = new String[] {"Home", "Village"};
    }

    private int pixel(int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Drops the alpha byte so every comparison uses a plain 0xRRGGBB value.
        return rgb[0] & 0xFFFFFF;
    }

    /** Whether the rectangle holds a pixel of the colour. */
    private boolean has(int color, int x, int y, int width, int height) {
        // Reads the rectangle with scan length width; the rectangle must lie inside the image or
        // getRGB throws.
        int[] rgb = new int[width * height];
        image.getRGB(rgb, 0, width, x, y, width, height);
        for (int i = 0; i < rgb.length; i++)
            if ((rgb[i] & 0xFFFFFF) == color)
                return true;
        return false;
    }

    @Test
    public void overlaysDrawTheReplyTheWalkTheReloginBannerAndTheLists() {
        // With these key parts the status is expected to draw white somewhere in the top strip,
        // from y 2 down to y 24.
        AutoPlayer.keyParts = new String[] {"Trial;Second line", "", "key"};
        int w = GameCanvas.screenWidth;
        int h = GameCanvas.screenHeight;
        LoginScreen.paintBackground(g);
        // 1000000 is the colour paintBackground fills with; later checks compare against it to
        // tell whether paintStatus drew over a spot.
        assertEquals(1000000, pixel(5, 5));
        LoginScreen.paintStatus(g);
        assertTrue(has(0xFFFFFF, 0, 2, w, 22));
        assertEquals(1000000, pixel(5, h / 2));

        // A running route makes paintStatus draw black at mid-height; the flag is put back at once
        // so the idle-timer step starts from no route.
        PathFinder.running = true;
        LoginScreen.paintStatus(g);
        PathFinder.running = false;
        assertEquals(0, pixel(5, h / 2));

        // Repainting the background first keeps pixels from the previous step from satisfying the
        // next assertion.
        LoginScreen.paintBackground(g);
        AutoPlayer.idleStarted = true;
        // An idle timer started just now should draw black 24 pixels above the middle and leave
        // background 28 pixels above it.
        AutoPlayer.idleStart = System.currentTimeMillis();
        LoginScreen.paintStatus(g);
        assertEquals(0, pixel(5, h / 2 - 24));
        assertEquals(1000000, pixel(5, h / 2 - 28));
        AutoPlayer.idleStarted = false;

        // The overlay list is expected to show orange near y 55 and red near y 65 in the right
        // half, and nothing orange or red from y 75.
        GameSession boss = TrainingTest.player(1, "Broly", 300);
        GameSession enemy = TrainingTest.player(2, "rival", 50);
        enemy.enemy = true;
        TrainingTest.player(3, "\u0110\u1ec7 t\u1eed", 60);
        AutoPlayer.paintListMode = 1;
        GameWorld.currentMapName = "Village";
        LoginScreen.paintBackground(g);
        LoginScreen.paintOverlay(g);
        assertTrue(has(0xFF8000, w / 2, 55, w / 2, 10));
        assertTrue(has(0xFF0000, w / 2, 65, w / 2, 10));
        assertFalse(has(0xFF8000, 0, 75, w, 10) || has(0xFF0000, 0, 75, w, 10));
        // The yellow at (15, 85) must appear only while showInfo is false.
        assertTrue(has(0xFFFF00, 15, 85, 80, 14));
        AutoPlayer.showInfo = true;
        LoginScreen.paintBackground(g);
        LoginScreen.paintOverlay(g);
        assertFalse(has(0xFFFF00, 15, 85, 80, 14));
        AutoPlayer.showInfo = false;
    }

    @Test
    public void messageBannerShowsUntilItsTimeRunsOut() {
        int center = GameCanvas.screenWidth / 2;
        // A time of 2 keeps the banner through one tick and ends it on the second.
        TrialClient.setMessage("Hello", "world", 2);
        TrialClient.drawMessage(g);
        assertEquals(0x5A3A1A, pixel(center - 74, 11));
        assertTrue(has(0x404040, center - 70, 40, 140, 14));
        TrialClient.tickTimer();
        assertTrue(TrialClient.messageActive);
        TrialClient.tickTimer();
        assertFalse(TrialClient.messageActive);

        // A shorter, 80-pixel image; with no second line nothing is drawn at y 40, and the first
        // line is expected in black at y 31.
        image = Image.createImage(GameCanvas.screenWidth, 80);
        g = new GameGraphics(image.getGraphics());
        TrialClient.setMessage("Hello", null, 5);
        TrialClient.drawMessage(g);
        assertFalse(has(0x404040, center - 70, 40, 140, 14));
        assertTrue(has(0x000000, center - 70, 31, 140, 14));
        // A null title with a text must not break the later notice and dismiss steps;
        // dismissDialog has to clear messageActive.
        TrialClient.setMessage(null, "ignored", 9);
        TrialClient.tickTimer();
        TrialClient.showPersistentNotice();
        assertTrue(TrialClient.noticePersistent);
        TrialClient.dismissDialog();
        assertFalse(TrialClient.messageActive);
    }

    @Test
    public void loginFormSendsTheFilledFieldsAndKeepsAnEmptyOne() throws Exception {
        MainMenuScreen form = MainMenuScreen.getInstance();
        GameCanvas.currentScreen = form;
        form.paint(g);
        // Points measured up from the bottom of the screen: form background, the white focused
        // field and the grey unfocused field.
        assertEquals(0xF5DEB3, pixel(20, GameCanvas.screenHeight - 145));
        assertEquals(0xFFFFFF, pixel(30, GameCanvas.screenHeight - 112));
        assertEquals(0xD0D0D0, pixel(30, GameCanvas.screenHeight - 77));
        type(form, "hero");
        // Holding key 8 for one frame moves the focus to the second field, so "secret" goes into
        // it.
        GameCanvas.keyPressed[8] = true;
        Emulator.frameAt(1);
        type(form, "secret");
        form.paint(g);
        assertTrue(has(0x000000, 20, GameCanvas.screenHeight - 77, 80, 18));
        // Action 2 submits; with both fields filled it records the credentials and switches to
        // GameScreen.instance.
        form.onMenuAction(2, null);
        assertEquals("NetworkManager.submitCredentials hero secret", Recorder.lines.lastElement());
        assertSame(GameScreen.instance, GameCanvas.currentScreen);

        form = MainMenuScreen.getInstance();
        GameCanvas.currentScreen = form;
        // Only the first field is filled, so submitting shows the empty-password alert and the
        // form stays current; action 1 then leaves it.
        type(form, "hero");
        form.onMenuAction(2, null);
        assertEquals("alert: " + Texts.emptyPasswordMessage, Recorder.lines.lastElement());
        assertSame(form, GameCanvas.currentScreen);
        form.onMenuAction(1, null);
        assertSame(GameScreen.instance, GameCanvas.currentScreen);

        // The listener may be called from another thread, so the loop below polls for up to a
        // second.
        final Vector shown = new Vector();
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable error) {
                shown.addElement(text);
            }
        });
        MainMenuScreen.getInstance().show();
        for (int i = 0; i < 100 && shown.isEmpty(); i++)
            Thread.sleep(10);
        // The message text must hold the web address after its first character, since indexOf has
        // to exceed 0.
        assertTrue(shown.toString(), shown.toString().indexOf("http://game.example/") > 0);
    }

    private static void type(MainMenuScreen form, String text) {
        for (int i = 0; i < text.length(); i++)
            form.keyPress(text.charAt(i));
    }

    @Test
    public void monsterAsksForItsSpriteThenIdlesWalksFallsAttacksAndDrawsItsHpBar() {
        Template type = new Template();
        type.speed = 4;
        BaseSprite.spriteTypes = new Template[] {type};
        // With no sprite for its type the monster asks for one while being built and stays
        // inactive on its first update.
        Monster mob = new Monster(0, (short)80, (short)200, 0, 50, 100);
        assertEquals("NetworkManager.requestSprite 0", Recorder.lines.lastElement());
        mob.update();
        assertFalse(mob.isActive());

        Image sheet = Image.createImage(20, 60);
        javax.microedition.lcdui.Graphics paint = sheet.getGraphics();
        paint.setColor(0x00FF00);
        paint.fillRect(0, 0, 20, 60);
        type.sprite = new SpriteSheet(sheet, 20, 30);
        // Seventeen animation rows for type "0"; the 55 in row 16 reappears as the effect id when
        // the attack lands.
        int[][] table = new int[17][];
        for (int i = 0; i < 15; i++)
            table[i] = new int[] {0, 1, 0};
        table[0] = new int[] {0};
        table[15] = new int[] {1};
        table[16] = new int[] {55};
        Config.animationSets.put("0", table);
        mob.update();
        // The height comes from the 20 by 30 frame size of the sheet.
        assertEquals(30, mob.getHeight());

        mob.setTargetPosition((short)112, (short)200);
        mob.update();
        assertEquals(104, mob.getX());
        mob.update();
        assertEquals(108, mob.getX());
        // A target this far off puts the monster there at once instead of walking, so x is already
        // 400 before any update.
        mob.setTargetPosition((short)400, (short)200);
        assertEquals(400, mob.getX());
        mob.update();
        assertEquals(400, mob.getX());
        mob.setTargetPosition((short)108, (short)200);

        // Starting in state 6 ten pixels up, the monster is back on y 200 in state 5 within four
        // updates.
        mob.state = 6;
        mob.y = 190;
        for (int i = 0; i < 4; i++)
            mob.update();
        assertEquals(200, mob.getY());
        assertEquals(5, mob.state);

        GameSession hero = new GameSession();
        mob.recover();
        mob.update();
        // After recover, three updates against the hero land exactly one hit and return the
        // monster to state 2.
        mob.setPath(new GameSession[] {hero}, new int[] {30}, (byte)1, (byte)1);
        mob.update();
        mob.update();
        mob.update();
        assertEquals(1, hero.hits);
        assertEquals("effect 55 0 0", Recorder.lines.lastElement());
        assertEquals(2, mob.state);

        mob.render(g);
        // The HP bar sits 5 pixels above the sprite top: red 24 pixels left of x, black 10 pixels
        // right of it.
        int bar = mob.getY() - mob.getHeight() - 5;
        assertEquals(0xFF0000, pixel(mob.getX() - 24, bar + 1));
        assertEquals(0x000000, pixel(mob.getX() + 10, bar + 1));
        // Green comes from the filled sprite sheet.
        assertEquals(0x00FF00, pixel(mob.getX(), mob.getY() - 10));

        mob.deactivate();
        assertFalse(mob.isInView());
    }
}
