package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import main.GameCanvas;
import org.junit.Before;
import org.junit.Test;

/** J5 walking to a map, J4 auto-sell, and PageLink's tables and cursor helpers. */
public class WalkAndSellTest {
    private GameSession me;

    @Before
    public void setUp() throws Exception {
        Emulator.reset();
        me = GameSession.myChar();
        GameWorld.mapNames = new String[140];
        for (int i = 0; i < GameWorld.mapNames.length; i++)
            GameWorld.mapNames[i] = "Map " + i;
        GameWorld.waypoints.removeAllElements();
        for (int i = 0; i < 3; i++) {
            Waypoint exit = new Waypoint();
            exit.startX = (short)(100 * i + 50);
            exit.endX = (short)(100 * i + 90);
            exit.y = 300;
            GameWorld.waypoints.addElement(exit);
        }
        me.weapon.id = 40;
        me.bag = new Item[4];
    }

    /** Plays the game server: the map changes when the walker asks for it. */
    private static void serve(String request, int map) throws InterruptedException {
        assertTrue(request, Emulator.waitFor(request));
        GameWorld.currentMapId = map;
    }

    @Test
    public void walksAChosenMapOfAGroupHopByHop() throws Exception {
        GameWorld.currentMapId = 2;
        AutoPlayer.getInstance().onMenuAction(10002, null);
        assertEquals(8, AutoPlayer.getMenuItems().length);
        AutoPlayer.onMenuSelect(2);
        assertEquals("Map 43", AutoPlayer.getMenuItems()[0]);
        AutoPlayer.onMenuSelect(4);
        assertTrue(PathFinder.running);
        serve("NetworkManager.requestChangeMap", 24);
        assertEquals(270, me.x);
        serve("NetworkManager.selectNpcMenu 10 0", 25);
        assertTrue(Recorder.lines.contains("NetworkManager.openNpcMenu 10"));
        Emulator.waitForRouteEnd();
        assertFalse(PathFinder.running);
        assertFalse(GameCanvas.panel.isShowing);
    }

    @Test
    public void routeAvoidsTheNpcShortcutFrom28Through102To24() throws Exception {
        GameWorld.currentMapId = 28;
        PathFinder.goToMap(24);
        serve("NetworkManager.requestChangeMap", 27);
        assertEquals(70, me.x);
        me.hp = 0;
        Emulator.waitForRouteEnd();
        assertFalse(Recorder.lines.contains("NetworkManager.openNpcMenu 38"));
    }

    @Test
    public void refusesGatedMapsAndMapsOutsideTheTables() {
        GameWorld.currentMapId = 2;
        me.weapon.id = 15;
        PathFinder.goToMap(84);
        assertEquals("toast: H\u00e3y ho\u00e0n th\u00e0nh nhi\u1ec7m v\u1ee5 tr\u01b0\u1edbc", Recorder.lines.lastElement());
        me.weapon.id = 24;
        PathFinder.goToMap(95);
        assertEquals(2, TrainingTest.count("toast: H\u00e3y"));
        PathFinder.goToMap(139);
        assertEquals("toast: Kh\u00f4ng th\u1ec3 th\u1ef1c hi\u1ec7n", Recorder.lines.lastElement());
        assertFalse(PathFinder.running);
    }

    @Test
    public void usesTheCapsuleWhenTheServerListsTheTarget() throws Exception {
        GameWorld.currentMapId = 2;
        me.bag[0] = TrainingTest.item(0, 194, 1);
        AutoPlayer.getInstance().onMenuAction(20010, null);
        PathFinder.goToMap(25);
        assertTrue(Emulator.waitFor("NetworkManager.useItem 0 1 -1 194"));
        GameCanvas.panel.options = new String[] {"V\u1ec1 nh\u00e0", "Map 25"};
        serve("send -91 01", 25);
        Emulator.waitForRouteEnd();
        assertFalse(PathFinder.running);
        assertFalse(Recorder.lines.contains("NetworkManager.requestChangeMap"));
    }

    @Test
    public void endsTheRouteWhenBusyWhileLockedOrWhenLandingOnTheTargetEarly() throws Exception {
        GameWorld.currentMapId = 2;
        GameSession.isLocked = true;
        PathFinder.goToMap(24);
        me.hp = 0;
        Emulator.waitForRouteEnd();
        me.hp = 1000;
        GameSession.isLocked = false;
        Thread.sleep(1500);
        assertFalse(Recorder.lines.contains("NetworkManager.requestChangeMap"));

        PathFinder.goToMap(25);
        serve("NetworkManager.requestChangeMap", 25);
        Emulator.waitForRouteEnd();
        assertFalse(PathFinder.running);
    }

    @Test
    public void blockedFirstHopFrom105To80EndsTheWalkUnlessTheCapsuleOpensAnotherWay() throws Exception {
        GameWorld.currentMapId = 105;
        me.weapon.id = 30;
        PathFinder.goToMap(79);
        Emulator.waitForRouteEnd();
        assertFalse(PathFinder.running);
        assertFalse(Recorder.lines.contains("NetworkManager.requestChangeMap"));

        me.bag[0] = TrainingTest.item(0, 194, 1);
        AutoPlayer.getInstance().onMenuAction(20010, null);
        PathFinder.goToMap(79);
        assertTrue(Emulator.waitFor("NetworkManager.useItem 0 1 -1 194"));
        GameCanvas.panel.options = new String[] {"V\u1ec1 ch\u1ed7 c\u0169: Map 83"};
        serve("send -91 00", 83);
        serve("NetworkManager.requestChangeMap", 79);
        Emulator.waitForRouteEnd();
        assertFalse(PathFinder.running);
    }

    @Test(timeout = 5000)
    public void replacingAKeyWithATextThatHoldsItEnds() {
        assertEquals("Map 8: Map 8", TrialClient.replaceAllOccurrences("8", "8: Map 8", "Map 8"));
    }

    private static Item gear(int id, int code, int value, String prefix) {
        Item item = TrainingTest.item(1, 300 + id, 1);
        item.id = id;
        item.parts = new ItemOption[] {new ItemOption()};
        item.parts[0].name = "option";
        item.parts[0].attribute.code = code;
        item.parts[0].attribute.prefix = prefix;
        item.parts[0].value = value;
        return item;
    }

    private void sellWhileTraining() {
        AutoPlayer.getInstance().onMenuAction(55100, null);
        AutoPlayer.getInstance().onMenuAction(20005, "");
        Emulator.frameAt(20);
        assertTrue(AutoSellThread.running);
    }

    @Test
    public void sellsTheJunkThenStoresTheKeptItemsInTheChestAtHome() throws Exception {
        Quest shop = new Quest();
        shop.template.id = 7;
        shop.x = 120;
        shop.y = 203;
        GameScreen.npcs.addElement(shop);
        me.bag[0] = gear(0, 107, 1, "");
        me.bag[1] = gear(1, 0, 0, "");
        me.bag[3] = gear(3, 72, 1, "");
        AutoPlayer.getInstance().onMenuAction(55101, null);
        sellWhileTraining();
        assertTrue(Emulator.waitFor("NetworkManager.sendItemSale 1 1 1"));
        assertEquals(120, me.x);
        assertTrue(Emulator.waitFor("NetworkManager.sendItemSale 1 1 3"));
        assertEquals(4, TrainingTest.count("NetworkManager.sendItemSale"));
        serve("NetworkManager.requestChangeMap", 21);
        assertTrue(Emulator.waitFor("toast: OK"));
        me.bag[1] = me.bag[3] = null;
        assertTrue(Emulator.waitFor("NetworkManager.sendItemBoxAction 1 0"));
        for (int i = 0; i < 100 && AutoSellThread.running; i++)
            Thread.sleep(10);
        assertFalse(AutoSellThread.running);
    }

    @Test
    public void keepsSkilledKindAndMarkedItemsAndStopsWhenTheChestOptionIsOff() throws Exception {
        me.bag[0] = gear(0, 72, 2, "");
        me.bag[1] = gear(1, 0, 0, "#");
        me.bag[2] = gear(2, 0, 0, "");
        me.bag[3] = TrainingTest.item(5, 10, 1);
        sellWhileTraining();
        for (int i = 0; i < 300 && AutoSellThread.running; i++)
            Thread.sleep(10);
        assertFalse(AutoSellThread.running);
        assertEquals(2, TrainingTest.count("NetworkManager.sendItemSale"));
        assertTrue(Recorder.lines.contains("NetworkManager.sendItemSale 0 1 2"));
        assertFalse(Recorder.lines.contains("NetworkManager.requestChangeMap"));
    }

    @Test
    public void linkTablesFollowThePlanetOfTheCharacter() {
        me.planet = 1;
        PageLink.buildPageMaps();
        assertEquals(22, PageLink.allPageIds[0]);
        assertEquals(84, PageLink.allPageIds.length);
        MenuList home = (MenuList)PageLink.pageMaps.get(new Integer(22));
        assertEquals(7, ((PageLink)home.elementAt(0)).targetId);
        assertEquals(null, PageLink.pageMaps.get(new Integer(21)));
        MenuList seven = (MenuList)PageLink.pageMaps.get(new Integer(7));
        assertEquals(3, seven.size());
        assertEquals(2, ((PageLink)seven.elementAt(1)).slot);
        MenuList thirtySix = (MenuList)PageLink.pageMaps.get(new Integer(36));
        assertEquals(37, ((PageLink)thirtySix.elementAt(1)).targetId);
    }

    @Test
    public void cursorHelpersFollowTheFocusTheEntriesAndTheSprites() {
        GameCanvas.cursorVisible = true;
        Camera.focused = Emulator.mob(1, "Mob", 50, 60);
        PageLink.resetCursor();
        assertEquals(50, PageLink.cursorX);
        assertEquals(1, PageLink.focusMode);

        MenuEntry entry = new MenuEntry();
        entry.x = 10;
        entry.y = 20;
        entry.width = 40;
        MenuEntry.entries.addElement(entry);
        PageLink.selectItem(1);
        assertEquals(50, PageLink.cursorX);
        PageLink.selectItem(0);
        assertEquals(30, PageLink.cursorX);
        assertEquals(50, PageLink.cursorY);
        assertTrue(PageLink.drawHighlight);

        BaseSprite plain = Emulator.mob(2, "Mob", 70, 80);
        BaseSprite npc = Emulator.mob(3, "Npc", 90, 100);
        npc.kind = 1;
        Camera.sprites.addElement(plain);
        Camera.sprites.addElement(npc);
        PageLink.advanceSelection();
        assertTrue(npc.selected);
        PageLink.advanceSelection();
        assertEquals(90, PageLink.cursorX);
        assertEquals(105, PageLink.cursorY);
        MenuEntry.entries.removeAllElements();
        Camera.sprites.removeAllElements();
        Camera.focused = null;
    }
}
