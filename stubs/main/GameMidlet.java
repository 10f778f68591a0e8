package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.AutoPlayer;
import unnamed.Recorder;

/**
 * Stand-in for the game client's MIDlet: shows the canvas, runs the mod's trial check as the game
 * does before its first paint, then starts the frame loop.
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
        Display.getDisplay(this).setCurrent(canvas);
        AutoPlayer.refreshKey();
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
