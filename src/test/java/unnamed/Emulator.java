package unnamed;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import main.GameCanvas;
import main.GameMidlet;
import org.microemu.app.Headless;

/**
 * Test helper: sets MicroEmulator up once (images, record stores, platformRequest) with this
 * MIDlet, which does nothing, and gives each test a fresh game state behind the trial check.
 */
public class Emulator extends MIDlet {
    private static boolean started;

    public static synchronized void start() {
        if (!started) {
            started = true;
            Headless.main(new String[] {Emulator.class.getName()});
            new GameMidlet();
        }
    }

    /** Fresh record stores, records, character, map lists and mod state. */
    public static void reset() throws Exception {
        start();
        String[] stores = RecordStore.listRecordStores();
        for (int i = 0; stores != null && i < stores.length; i++)
            RecordStore.deleteRecordStore(stores[i]);
        Recorder.lines = new Vector();
        GameSession.me = new GameSession();
        GameSession.pet = new GameSession();
        GameScreen.instance = new GameScreen();
        GameScreen.mobs.removeAllElements();
        GameScreen.chars.removeAllElements();
        GameScreen.npcs.removeAllElements();
        GameScreen.mapItems.removeAllElements();
        GameScreen.skillBar = new Skill[10];
        GameCanvas.currentScreen = GameScreen.getInstance();
        GameCanvas.tickCount = 0;
        GameCanvas.panel = new Panel();
        GameWorld.tiles = new int[GameWorld.tileColumns * GameWorld.tileRows];
        AutoPlayer.clears();
        AutoPlayer.cinitclone();
    }

    protected void startApp() {
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
