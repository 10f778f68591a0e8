package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.AutoPlayer;
import unnamed.Recorder;

/**
 * Stand-in for the game client's MIDlet: runs the mod's trial check as the game does before the
 * canvas's first paint, shows the canvas, then starts the frame loop.
 */
public class GameMidlet extends MIDlet {
    public static GameMidlet instance;
    public GameCanvas canvas;

    public GameMidlet() {
        instance = this;
        GameCanvas.app = this;
    }

    protected void startApp() {
        canvas = new GameCanvas();
        AutoPlayer.refreshKey();
        Display.getDisplay(this).setCurrent(canvas);
        new Thread(canvas).start();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public void handleNetworkError() {
        Recorder.add("GameMidlet.handleNetworkError");
    }

    public void refresh() {
        Recorder.add("GameMidlet.refresh");
        if (canvas != null)
            canvas.repaint();
    }

    /**
     * Leaves the game for the login screen.
     */
    public void quit() {
        Recorder.add("GameMidlet.quit");
        GameCanvas.screenMain.show();
    }

    /**
     * Leaves the game for the server list.
     */
    public void exit() {
        Recorder.add("GameMidlet.exit");
        GameCanvas.screenOther.show();
    }
}
