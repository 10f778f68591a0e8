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
    /**
     * Guards the one-time start: MicroEmulator, GameMidlet and the canvas are created once per JVM
     * and shared by every test.
     */
    private static boolean started;
    private static GameCanvas canvas;

    public static synchronized void start() {
        if (!started) {
            started = true;
            // Boots MicroEmulator headless with this MIDlet; images, record stores and
            // platformRequest rely on it.
            Headless.main(new String[] {Emulator.class.getName()});
            new GameMidlet();
            canvas = new GameCanvas();
        }
    }

    /** Fresh record stores, records, character, map lists and mod state. */
    public static void reset() throws Exception {
        start();
        // listRecordStores returns null when no store exists, hence the null check.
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
        // The drawing tests take pixel coordinates from this fixed 240 by 320 screen.
        GameCanvas.screenWidth = 240;
        GameCanvas.screenHeight = 320;
        GameCanvas.panel = new Panel();
        GameCanvas.menu = new PopupMenu();
        GameWorld.currentMapId = GameWorld.zoneId = 0;
        GameWorld.tiles = new int[GameWorld.tileColumns * GameWorld.tileRows];
        GameSession.me.hp = GameSession.me.maxHp = 1000;
        GameSession.me.mp = GameSession.me.maxMp = 1000;
        GameSession.me.x = 100;
        GameSession.me.y = 200;
        // The record stores are already deleted, so each cinitclone starts from defaults and no
        // saved setting leaks between tests.
        AutoPlayer.clears();
        AutoPlayer.cinitclone();
        PathFinder.clears();
        PathFinder.cinitclone();
        AutoSellThread.clears();
        AutoSellThread.cinitclone();
    }

    /** Runs the game's frame whose counter becomes tick. */
    public static void frameAt(int tick) {
        // nextFrame advances the counter, so storing tick - 1 makes that frame run with counter
        // tick.
        GameCanvas.tickCount = tick - 1;
        canvas.nextFrame();
    }

    public static BaseSprite mob(int id, String name, int x, int y) {
        BaseSprite mob = new BaseSprite();
        mob.mobId = id;
        mob.template.name = name;
        mob.x = x;
        mob.y = y;
        mob.hp = 100;
        mob.state = 2;
        GameScreen.mobs.addElement(mob);
        return mob;
    }

    /** A skill on the skill bar, off cooldown and without cost. */
    public static Skill skill(int slot, int id, int type, int cooldown) {
        Skill skill = new Skill();
        skill.template.id = (short)id;
        skill.template.type = type;
        skill.cooldown = cooldown;
        skill.range = 100;
        GameScreen.skillBar[slot] = skill;
        return skill;
    }

    /** Waits, at most 10 s, until the stand-ins record line; false if they never do. */
    public static boolean waitFor(String line) throws InterruptedException {
        // 1000 polls of 10 ms give the 10 s limit; the lines come from other threads.
        for (int i = 0; i < 1000 && !Recorder.lines.contains(line); i++)
            Thread.sleep(10);
        return Recorder.lines.contains(line);
    }

    /** Waits, at most 10 s, until the walker's route is over. */
    public static void waitForRouteEnd() throws InterruptedException {
        // Returns quietly on timeout; callers check the outcome afterwards.
        for (int i = 0; i < 1000 && PathFinder.running; i++)
            Thread.sleep(10);
    }

    protected void startApp() {
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
