package main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.AutoPlayer;
import unnamed.GameGraphics;
import unnamed.GameScreen;
import unnamed.LoginScreen;
import unnamed.LoginTask;
import unnamed.MenuItem;
import unnamed.Panel;
import unnamed.PopupMenu;
import unnamed.Recorder;
import unnamed.Screen;
import unnamed.Settings;
import unnamed.TrialClient;

/**
 * Stand-in for the game client's canvas: screen size, frame counter, current screen, popup menu,
 * panel, keys and dialogs, and the frame loop that runs the mod.
 */
public class GameCanvas extends Canvas implements Runnable {
    public static int screenWidth = 240;
    public static int screenHeight = 320;
    public static int tickCount;
    public static int offsetY;
    public static Screen currentScreen = GameScreen.getInstance();
    public static Screen screenMain = new Screen();
    public static Screen screenOther = new Screen();
    public static PopupMenu menu = new PopupMenu();
    public static Panel panel = new Panel();
    public static LoginTask loginScreen;
    public static GameMidlet app;
    public static Settings settings = new Settings();
    public static boolean altKeyLayout;
    public static boolean cursorVisible;
    public static boolean debugMode;
    public static boolean[] keyPressed = new boolean[16];
    public static boolean isPointerDown;
    public static int pointerX;
    public static int pointerY;
    public static String status;

    public GameCanvas() {
        screenWidth = getWidth();
        screenHeight = getHeight();
    }

    public void run() {
        while (true) {
            nextFrame();
            repaint();
            try {
                Thread.sleep(AutoPlayer.gameDelay);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * One frame of the game: the current screen, the mod, then the message banner's timer.
     */
    public void nextFrame() {
        tickCount++;
        currentScreen.updateKey();
        currentScreen.update();
        AutoPlayer.runAutoPlay();
        TrialClient.tickTimer();
    }

    public void paint(Graphics graphics) {
        GameGraphics g = new GameGraphics(graphics);
        if (AutoPlayer.hideMap)
            LoginScreen.paintBackground(g);
        else
            currentScreen.paint(g);
        LoginScreen.paintStatus(g);
        LoginScreen.paintOverlay(g);
        TrialClient.drawMessage(g);
    }

    public static void clearKeys() {
        for (int i = 0; i < keyPressed.length; i++)
            keyPressed[i] = false;
        isPointerDown = false;
    }

    public static boolean isPointerIn(int x, int y, int width, int height) {
        return pointerX >= x && pointerX < x + width && pointerY >= y && pointerY < y + height;
    }

    public static void showAlert(String text) {
        Recorder.add("alert: " + text);
    }

    public static void showConfirm(String text, MenuItem yes, MenuItem no) {
        Recorder.add("confirm: " + text + " | " + yes.caption + " | " + no.caption);
    }

    public static void closeDialog() {
        Recorder.add("dialog closed");
    }

    public static void setStatus(String text) {
        status = text;
    }

    public static void drawTitle(int x, int y, GameGraphics g) {
        g.fillRect(x, y - 8, 8, 8, 0xFFD700);
    }
}
