package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import main.GameCanvas;
import org.junit.Before;
import org.junit.Test;

/** The mod menu, the panel tab, text input and saved settings (J1, J6-J9, J11, J12). */
public class MenuTest {
    private GameSession me;
    private AutoPlayer player;

    @Before
    public void setUp() throws Exception {
        Emulator.reset();
        me = GameSession.myChar();
        player = AutoPlayer.getInstance();
    }

    private static String last() {
        return (String)Recorder.lines.lastElement();
    }

    @Test
    public void mainMenuAndItsSubMenusListTheirChoices() {
        player.openMainMenu();
        assertEquals("menu: B\u1ea3n th\u00e2n | Di chuy\u1ec3n | S\u00e1t th\u00fa l\u1ec7nh | Tu\u1ef3 ch\u1ecdn t\u1ef1 \u0111\u00e1nh | Ch\u1ee9c n\u0103ng \u0111\u1ec7 t\u1eed | Giao di\u1ec7n game | Goback T\u1eaft | Ch\u1ee9c n\u0103ng kh\u00e1c", last());
        Emulator.mob(1, "Mob A", 0, 0);
        Emulator.mob(2, "Mob B", 0, 0);
        Emulator.mob(3, "Mob A", 0, 0);
        player.onMenuAction(20001, null);
        // One leading entry, then each mob name once in first-seen order; the second "Mob A" adds
        // nothing.
        assertEquals("menu: T\u1ea5t c\u1ea3 | Mob A | Mob B", last());
        TrainingTest.player(4, "Rival", 0);
        player.onMenuAction(22002, null);
        assertEquals("menu: Rival", last());
        Emulator.skill(0, 1, 1, 500);
        player.onMenuAction(20004, null);
        assertEquals("menu: ", last().substring(0, 6));
        player.onMenuAction(85000, null);
        assertTrue(last().startsWith("alert: "));
        // Each of these actions must open a submenu.
        int[] subMenus = {10003, 10004, 10006, 10008, 11004, 20002, 20022, 22003, 33006, 50000};
        for (int i = 0; i < subMenus.length; i++) {
            player.onMenuAction(subMenus[i], null);
            assertTrue(subMenus[i] + ": " + last(), last().startsWith("menu: "));
        }
        player.onMenuAction(60000, null);
        assertTrue(last().startsWith("toast: "));
    }

    @Test
    public void togglesSayItAndSettingsReadThemBack() {
        // Each toggle turns its default off into on and saves 1 under the key at the same index;
        // both arrays must stay aligned.
        int[] toggles = {9888, 10005, 20010, 33000, 50002, 50003, 55100, 55101, 88000, 88001, 88002};
        String[] keys = {"autoPick", "autoGoback", "useCapsule", "autoPet", "hideEff", "hideGra", "autoSell", "autoSellChest", "isXindau", "isChodau", "isThudau"};
        for (int i = 0; i < toggles.length; i++) {
            player.onMenuAction(toggles[i], null);
            assertEquals(keys[i], 1, Settings.loadInt(keys[i]));
        }
        // 9888 ran first, yet the first line is the goback toast, so that toggle records nothing.
        assertEquals("toast: \u0110\u00e3 b\u1eadt t\u1ef1 \u0111\u1ed9ng goback", Recorder.lines.elementAt(0));
        player.onMenuAction(60002, "1");
        AutoPlayer.getInstance().onMenuAction(20006, null);
        AutoPlayer.onMenuSelect(4);

        // Reloading from the record store proves the toggles were saved.
        AutoPlayer.clears();
        AutoPlayer.cinitclone();
        assertTrue(AutoPlayer.autoPet && AutoPlayer.hideEffects && AutoPlayer.hideGraphics && AutoPlayer.teleportAttack);
        assertEquals(1, AutoPlayer.paintListMode);
        AutoPlayer.getInstance().openMainMenu();
        assertTrue(last().indexOf("Goback B\u1eadt") > 0);
        AutoPlayer.getInstance().onMenuAction(22003, null);
        assertEquals("menu: Xin \u0111\u1eadu [B\u1eadt] | Cho \u0111\u1eadu [B\u1eadt] | Thu \u0111\u1eadu [B\u1eadt]", last());
    }

    @Test
    public void startSavesTheMapAndZoneAndStopEndsTraining() {
        GameWorld.zoneId = 5;
        // Starting saves zone 5; after a move to zone 6 the next frame asks for zone 5 again.
        player.onMenuAction(20005, "Mob A");
        assertTrue(AutoPlayer.mobHunting);
        GameWorld.zoneId = 6;
        Emulator.frameAt(20);
        assertEquals("NetworkManager.changeZone 5", last());
        player.onMenuAction(20003, null);
        assertFalse(AutoPlayer.mobHunting);
    }

    @Test
    public void numberDialogsStoreTheirValuesAndRefuseText() {
        player.onMenuAction(11002, null);
        assertEquals("input: \u0110\u1ed9 tr\u1ec5 t\u1ef1 \u0111\u00e1nh", last());
        // Commands are matched by the dialog title ending in '@'; text keeps the old value with a
        // toast, and an empty value returns false.
        assertTrue(AutoPlayer.handleCommand("120", "\u0110\u1ed9 tr\u1ec5 t\u1ef1 \u0111\u00e1nh@"));
        assertEquals("120", Settings.loadString("delayAtk"));
        assertTrue(AutoPlayer.handleCommand("40", "C\u00e0i \u0111\u1eb7t HP s\u1eed d\u1ee5ng b\u00f4ng tai@"));
        assertEquals(40, Settings.loadInt("HPPotara"));
        assertTrue(last().startsWith("toast: "));
        assertTrue(AutoPlayer.handleCommand("2000000", "Gi\u1edbi h\u1ea1n s\u1ee9c m\u1ea1nh \u0111\u1ec7@"));
        // Large values are shown with dots as thousands separators.
        assertTrue(last().startsWith("alert: ") && last().indexOf("2.000.000") > 0);
        assertTrue(AutoPlayer.handleCommand("abc", "C\u00e0i \u0111\u1eb7t HP s\u1eed d\u1ee5ng b\u00f4ng tai@"));
        assertEquals("toast: Th\u00f4ng tin kh\u00f4ng h\u1ee3p l\u1ec7", last());
        assertEquals(40, Settings.loadInt("HPPotara"));
        assertFalse(AutoPlayer.handleCommand("", "\u0110\u1ed9 tr\u1ec5 t\u1ef1 \u0111\u00e1nh@"));

        player.onMenuAction(10004, null);
        assertTrue(last().indexOf("\u0110\u1ed9 tr\u1ec5 120ms") > 0);
        me.hasPet = true;
        player.onMenuAction(10007, null);
        assertTrue(last().indexOf("SM \u0111\u1ec7 2.000.000") > 0);
    }

    @Test
    public void panelTabAsksForTrainingValuesAndRefusesANonNumber() {
        player.onMenuAction(20006, null);
        assertEquals("Tu\u1ef3 ch\u1ecdn \u0111\u00e1nh qu\u00e1i", AutoPlayer.getMenuTitle());
        assertEquals(12, AutoPlayer.getMenuItems().length);
        AutoPlayer.onMenuSelect(0);
        assertTrue(AutoPlayer.handleValueInput("10"));
        assertEquals("\u0110\u1ed9 tr\u1ec5 \u0111\u00e1nh qu\u00e1i: 10", AutoPlayer.getMenuItems()[0]);
        AutoPlayer.onMenuSelect(1);
        // A non-number is refused with a toast but keeps the selection, so "30" still lands on
        // item 1.
        assertFalse(AutoPlayer.handleValueInput("many"));
        assertEquals("toast: Th\u00f4ng tin kh\u00f4ng h\u1ee3p l\u1ec7", last());
        assertTrue(AutoPlayer.handleValueInput("30"));
        AutoPlayer.onMenuSelect(6);
        assertTrue(AutoPlayer.handleValueInput("900"));
        AutoPlayer.onMenuSelect(7);
        assertTrue(AutoPlayer.handleValueInput("100"));
        AutoPlayer.onMenuSelect(5);
        assertTrue(last().startsWith("menu: Ch\u1ec9 qu\u00e1i th\u01b0\u1eddng"));
        player.onMenuAction(150000, "2");
        String[] items = AutoPlayer.getMenuItems();
        assertEquals("D\u00f9ng \u0111\u1eadu khi HP <= 30%", items[1]);
        assertTrue(items[5].endsWith("bay"));
        assertEquals("\u0110\u00e1nh qu\u00e1i c\u00f3 HP <= 900HP", items[6]);
        assertEquals("\u0110\u00e1nh qu\u00e1i c\u00f3 HP >= 100HP", items[7]);
        // After a reload the item text is unchanged, which shows the panel values are saved.
        AutoPlayer.clears();
        AutoPlayer.cinitclone();
        AutoPlayer.menuMode = 1;
        assertEquals(items[6], AutoPlayer.getMenuItems()[6]);

        Image image = Image.createImage(240, 320);
        GameCanvas.panel.selected = 1;
        AutoPlayer.paintSkillMenu(new GameGraphics(image.getGraphics()));
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, 100, GameCanvas.panel.y + GameCanvas.panel.itemHeight + 20, 1, 1);
        assertEquals(16383818, pixel[0] & 0xFFFFFF);
    }

    @Test
    public void displayTogglesSwitchTheFlagsTheGameReads() {
        player.onMenuAction(50001, null);
        assertTrue(last().startsWith("confirm: "));
        player.onMenuAction(50005, null);
        // Hiding the map must refresh GameMidlet and save 1.
        assertTrue(AutoPlayer.hideMap);
        assertEquals("GameMidlet.refresh", last());
        assertEquals(1, Settings.loadInt("hideMap"));
        boolean notices = GameScreen.showServerNotice;
        player.onMenuAction(50006, null);
        assertEquals(!notices, GameScreen.showServerNotice);
        assertEquals(notices ? 1 : 0, Settings.loadInt("serverChat"));
        player.onMenuAction(60002, "-1");
        assertEquals(-1, AutoPlayer.paintListMode);
    }

    @Test
    public void addManyPotentialAsksTheAmountThenConfirmsIt() {
        MenuList potentialMenu = new MenuList("potential");
        player.onChatTrigger(17000, potentialMenu, "HP");
        MenuItem addMany = (MenuItem)potentialMenu.elementAt(0);
        player.onMenuAction(addMany.actionId, addMany.data);
        assertTrue(AutoPlayer.handleValueInput("100"));
        assertEquals("confirm: B\u1ea1n c\u00f3 ch\u1eafc mu\u1ed1n c\u1ed9ng 100HP | C\u00f3 | Kh\u00f4ng", last());
        // With enough potential the confirmed HP100 is sent as one pair.
        player.onMenuAction(17002, "HP100");
        me.potential = 100000;
        Emulator.frameAt(50);
        assertEquals("NetworkManager.sendIntPair 0 1", Recorder.lines.elementAt(Recorder.lines.size() - 1));
    }

    @Test
    public void teleportWearsTheCostumeThenTheOldOneAgain() {
        me.body[5] = TrainingTest.item(5, 100, 1);
        me.bag[3] = TrainingTest.item(5, 592, 1);
        // The costume in bag slot 3 is put on, the teleport is sent, then a third line follows;
        // three lines in all.
        AutoPlayer.useTeleport(9);
        assertEquals("NetworkManager.sendItemBoxAction 4 3", Recorder.lines.elementAt(0));
        assertEquals("send 18 00 00 00 09", Recorder.lines.elementAt(1));
        assertEquals(3, Recorder.lines.size());

        me.body[5] = me.bag[3];
        me.bag[3] = null;
        // Already wearing it only the teleport is sent; with nothing worn only a toast follows.
        AutoPlayer.useTeleport(9);
        assertEquals("send 18 00 00 00 09", last());
        me.body[5] = null;
        AutoPlayer.useTeleport(9);
        assertTrue(last().startsWith("toast: "));
    }

    @Test
    public void recordedMobPositionsAreTheOnlyTrainingTargets() {
        Emulator.mob(1, "Mob", 110, 200);
        BaseSprite recorded = Emulator.mob(2, "Mob", 300, 200);
        player.onMenuAction(40001, null);
        me.focusedMob = recorded;
        // Recording the same mob twice counts it once.
        AutoPlayer.recordMobName();
        AutoPlayer.recordMobName();
        player.onMenuAction(20002, null);
        assertTrue(last().startsWith("menu: T\u00e0n s\u00e1t SL: 1"));
        me.focusedMob = null;
        player.onMenuAction(20005, "trainPos");
        // Only the recorded mob is targeted, though mob 1 is closer; 40002 clears the list back to
        // none.
        Emulator.frameAt(20);
        assertEquals(recorded, me.focusedMob);
        player.onMenuAction(40002, null);
        player.onMenuAction(20002, null);
        assertTrue(last().startsWith("menu: T\u00e0n s\u00e1t SL: 0"));
    }
}
