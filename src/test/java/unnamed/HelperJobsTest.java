package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import main.GameCanvas;
import org.junit.Before;
import org.junit.Test;

/** J2 go back after death, J3 beans, J6 pet and earrings, J10 buy many, J11 add potential, J13 reconnect. */
public class HelperJobsTest {
    private GameSession me;
    private AutoPlayer player;

    @Before
    public void setUp() throws Exception {
        Emulator.reset();
        me = GameSession.myChar();
        player = AutoPlayer.getInstance();
        // Bean requests, waypoints and Mode are static and untouched by Emulator.reset, so they
        // are cleared here.
        Bullet.all.removeAllElements();
        GameWorld.waypoints.removeAllElements();
        Mode.value = 0;
        Mode.alternateExit = false;
    }

    @Test
    public void goesHomeAfterDeathThenWalksBackToTheSavedMapZoneAndPlace() throws Exception {
        Waypoint exit = new Waypoint();
        exit.endX = 40;
        exit.y = 300;
        GameWorld.waypoints.addElement(exit);
        GameWorld.zoneId = 3;
        me.x = 150;
        me.y = 250;
        // Dead with goback switched on: two frames must ask for returnHome exactly once.
        me.hp = 0;
        player.onMenuAction(10005, null);
        Emulator.frameAt(50);
        Emulator.frameAt(100);
        assertEquals(1, TrainingTest.count("NetworkManager.returnHome"));

        // Alive on map 21 the next frame picks items; the route then runs on another thread, hence
        // waitFor.
        me.hp = 1000;
        me.x = 60;
        GameWorld.currentMapId = 21;
        GameWorld.zoneId = 0;
        Emulator.frameAt(150);
        assertTrue(Recorder.lines.contains("NetworkManager.pickItem -1"));
        Emulator.frameAt(200);
        assertTrue(Emulator.waitFor("NetworkManager.requestChangeMap"));
        assertEquals(18, me.x);
        GameWorld.currentMapId = 0;
        Emulator.waitForRouteEnd();
        // Back on map 0 but in zone 0, the saved zone 3 is requested; once in zone 3 the character
        // returns to 150, 250.
        Emulator.frameAt(250);
        assertEquals("NetworkManager.changeZone 3", Recorder.lines.lastElement());
        GameWorld.zoneId = 3;
        Emulator.frameAt(300);
        assertEquals(150, me.x);
        assertEquals(250, me.y);
    }

    @Test
    public void deathOnAMapOutsideTheTablesAsksNothing() {
        GameWorld.currentMapId = 200;
        me.hp = 0;
        player.onMenuAction(10005, null);
        Emulator.frameAt(50);
        assertEquals(0, TrainingTest.count("NetworkManager.returnHome"));
    }

    @Test
    public void harvestsStoresGivesAndAsksForBeans() {
        GameWorld.currentMapId = 21;
        GameScreen.getInstance().beanTree.beansReady = 5;
        GameScreen.beanCount = 3;
        me.bag[0] = TrainingTest.item(6, 13, 1);
        me.bag[2] = TrainingTest.item(6, 13, 1);
        me.bag[3] = TrainingTest.item(0, 20, 1);
        me.box[0] = TrainingTest.item(6, 13, 10);
        me.clan = "clan";
        me.charId = 5;
        // Requests come from player 5, the character's own id, player 6 at 5 of 5 and player 7 at
        // 1 of 5; only a bean for 7 is checked.
        request(5, 0, 5);
        request(6, 5, 5);
        request(7, 1, 5);
        player.onMenuAction(88000, null);
        player.onMenuAction(88001, null);
        player.onMenuAction(88002, null);
        Emulator.frameAt(50);
        assertTrue(Recorder.lines.contains("NetworkManager.openNpcMenu 4"));
        assertTrue(Recorder.lines.contains("NetworkManager.selectNpcMenu 4 0"));
        assertEquals(1, TrainingTest.count("NetworkManager.sendItemBoxAction"));
        assertTrue(Recorder.lines.contains("NetworkManager.sendItemBoxAction 1 2"));
        assertTrue(Recorder.lines.contains("NetworkManager.giveBean 7"));
        assertTrue(Recorder.lines.contains("NetworkManager.requestBean 1  -1"));

        // While the tree is growing the second frame must not open the menu or ask for beans
        // again.
        GameScreen.getInstance().beanTree.isGrowing = true;
        Emulator.frameAt(100);
        assertEquals(1, TrainingTest.count("NetworkManager.openNpcMenu 4"));
        assertEquals(1, TrainingTest.count("NetworkManager.requestBean"));
    }

    private static void request(int playerId, int count, int maxCount) {
        Bullet request = new Bullet();
        request.type = 1;
        request.playerId = playerId;
        request.count = count;
        request.maxCount = maxCount;
        Bullet.all.addElement(request);
    }

    private GameSession pet() {
        // The pet is the player whose id is the negative of me.charId.
        me.charId = 5;
        me.hasPet = true;
        GameSession pet = TrainingTest.player(-5, "Pet", 110);
        pet.hp = pet.maxHp = 900;
        pet.mp = pet.maxMp = 900;
        pet.maxStamina = 1000;
        pet.stamina = 1000;
        GameSession.pet = pet;
        return pet;
    }

    @Test
    public void petGetsABeanAndAttacksTheFarthestMobAfterItsChat() {
        GameSession pet = pet();
        // Stamina 49 with one bean makes the pet eat it; the attack goes to mob 2 at x 400,
        // farther from x 100 than mob 1.
        pet.stamina = 49;
        GameScreen.beanCount = 1;
        Emulator.skill(0, 1, 1, 500);
        Emulator.mob(1, "Mob", 120, 200);
        Emulator.mob(2, "Mob", 400, 200);
        player.onMenuAction(33000, null);
        AutoPlayer.onChatMessage("Why are you not attacking?");
        Emulator.frameAt(50);
        assertTrue(Recorder.lines.contains("GameScreen.useBean"));
        assertTrue(Recorder.lines.contains("NetworkManager.sendMove [mob 2] [] 1"));
        Emulator.frameAt(100);
        // The chat message triggers only one attack; the next frame sends nothing more.
        assertEquals(1, TrainingTest.count("NetworkManager.sendMove"));
    }

    @Test
    public void healsAWeakPetWithSkillSevenOnPlanetOne() {
        GameSession pet = pet();
        me.planet = 1;
        Skill heal = Emulator.skill(1, 7, 3, 500);
        player.onMenuAction(33001, null);
        Emulator.frameAt(50);
        assertEquals(0, TrainingTest.count("NetworkManager.sendMove"));
        // At 900 of 900 HP nothing is sent; at 299 the heal skill is chosen and aimed at the pet.
        pet.hp = 299;
        Emulator.frameAt(100);
        assertSame(heal, me.currentSkill);
        assertTrue(Recorder.lines.contains("NetworkManager.sendMove [] [char -5] 2"));
    }

    @Test
    public void jigglesWhenThePetIsFarAway() {
        GameSession pet = pet();
        pet.x = 300;
        player.onMenuAction(33002, null);
        Emulator.frameAt(50);
        assertEquals(2, TrainingTest.count("NetworkManager.sendPosition"));
        // The jiggle moves one pixel up and then back to y 200: exactly two position sends.
        assertTrue(Recorder.lines.contains("NetworkManager.sendPosition 100 199"));
        assertEquals("NetworkManager.sendPosition 100 200", Recorder.lines.lastElement());
    }

    @Test
    public void positionAndZoneLocksBringTheCharacterBack() {
        pet();
        GameWorld.zoneId = 2;
        player.onMenuAction(33003, null);
        player.onMenuAction(33005, null);
        me.x = 300;
        Emulator.frameAt(50);
        assertEquals(100, me.x);
        // Calling 33003 again toggles that lock; the lock still active must ask for zone 2.
        player.onMenuAction(33003, null);
        GameWorld.zoneId = 4;
        Emulator.frameAt(100);
        assertEquals("NetworkManager.changeZone 2", Recorder.lines.lastElement());
    }

    @Test
    public void followsTheNearestMobOfTheChosenTypeAboveIt() {
        BaseSprite boss = Emulator.mob(1, "Boss", 120, 200);
        boss.superMob = true;
        Emulator.mob(2, "Mob", 300, 260);
        player.onMenuAction(33101, "skill2");
        player.onMenuAction(33200, "0");
        Emulator.frameAt(30);
        assertEquals(300, me.target.x);
        me.x = 290;
        me.y = 260;
        Emulator.frameAt(60);
        assertEquals(300, me.x);
        // The character is placed 50 pixels above the chosen mob at y 260, and the closer super
        // mob is passed over.
        assertEquals(210, me.y);
    }

    @Test
    public void powerLimitPutsThePetInFollowModeThenLeavesTheGame() {
        GameSession pet = pet();
        pet.power = 990;
        pet.petStatus = 1;
        // Pet power 990 against a 1000 limit: the pet is set to status 0 first, and only once it
        // reports 0 does the game exit.
        AutoPlayer.handleCommand("1000", "Gi\u1edbi h\u1ea1n s\u1ee9c m\u1ea1nh \u0111\u1ec7@");
        Emulator.frameAt(50);
        assertEquals("NetworkManager.setPetStatus 0", Recorder.lines.lastElement());
        pet.petStatus = 0;
        Emulator.frameAt(100);
        assertTrue(Recorder.lines.contains("LoginTask.prepareExit"));
        assertSame(GameCanvas.screenOther, GameCanvas.currentScreen);
    }

    @Test
    public void earringsFuseBelowTheHpPercentWithTheBestItem() throws Exception {
        me.hasPet = true;
        me.bag[1] = TrainingTest.item(0, 454, 1);
        me.hp = 600;
        // 600 of 1000 HP uses nothing and 499 does, so the threshold lies between.
        player.onMenuAction(45001, new Integer(0));
        Emulator.frameAt(20);
        assertEquals(0, TrainingTest.count("NetworkManager.useItem"));
        me.hp = 499;
        Emulator.frameAt(40);
        assertEquals("NetworkManager.useItem 0 1 -1 454", Recorder.lines.lastElement());
        me.bag[2] = TrainingTest.item(0, 921, 1);
        me.isFused = true;
        // The 1.1 s wait lets the next use through; the 921 item is then chosen over 454.
        Thread.sleep(1100);
        Emulator.frameAt(60);
        assertEquals("NetworkManager.useItem 0 1 -1 921", Recorder.lines.lastElement());
    }

    @Test
    public void buysTheCountEverySeventyFiveHundredthsWhileTheShopIsOpen() throws Exception {
        Item item = TrainingTest.item(0, 200, 1);
        MenuList shopMenu = new MenuList("shop");
        player.onChatTrigger(13000, shopMenu, item);
        MenuItem buyMany = (MenuItem)shopMenu.elementAt(0);
        player.onMenuAction(buyMany.actionId, buyMany.data);
        assertTrue(AutoPlayer.handleValueInput("2"));
        GameCanvas.panel.show();
        Emulator.frameAt(1);
        Emulator.frameAt(2);
        assertEquals(1, TrainingTest.count("Panel.buyItem 3000 200"));
        // Each 800 ms sleep exceeds the 750 ms gap between buys; a count of 2 stops after the
        // second buy.
        Thread.sleep(800);
        Emulator.frameAt(3);
        Thread.sleep(800);
        Emulator.frameAt(4);
        assertEquals(2, TrainingTest.count("Panel.buyItem 3000 200"));

        assertTrue(AutoPlayer.handleValueInput("5"));
        // With the panel closed the pending count of 5 ends in a toast and no more buys.
        GameCanvas.panel.close();
        Thread.sleep(800);
        Emulator.frameAt(5);
        assertTrue(((String)Recorder.lines.lastElement()).startsWith("toast: "));
        Thread.sleep(800);
        Emulator.frameAt(6);
        assertEquals(2, TrainingTest.count("Panel.buyItem"));
    }

    @Test
    public void spendsPendingPotentialOnMpWhenNoHpIsPending() {
        me.potential = 12000;
        me.baseHp = 20000;
        me.baseMp = 100;
        player.onMenuAction(17002, "MP220");
        player.onMenuAction(17002, "HP40");
        Emulator.frameAt(50);
        // The HP request cannot be met, so it is dropped with a toast while the MP request goes on
        // in two sends, 10 and then 1.
        assertEquals("toast: Not enough for HP", Recorder.lines.lastElement());
        Emulator.frameAt(100);
        assertEquals("NetworkManager.sendIntPair 1 10", Recorder.lines.lastElement());
        Emulator.frameAt(150);
        assertEquals("NetworkManager.sendIntPair 1 1", Recorder.lines.lastElement());
        Emulator.frameAt(200);
        assertEquals(2, TrainingTest.count("NetworkManager.sendIntPair"));
    }

    @Test
    public void reconnectsAfterTwentyFiveSecondsWhenTheConnectionIsBack() {
        player.onMenuAction(20011, null);
        Emulator.frameAt(1);
        GameCanvas.screenMain.show();
        Emulator.frameAt(2);
        assertTrue(AutoPlayer.idleStarted);
        // Moving idleStart back stands in for waiting: 15 s reports the disconnect, and no login
        // comes before Mode.value is 2.
        AutoPlayer.idleStart -= 15000;
        Emulator.frameAt(3);
        assertEquals("Mode.onDisconnect", Recorder.lines.lastElement());
        AutoPlayer.idleStart -= 10000;
        Emulator.frameAt(4);
        assertFalse(Recorder.lines.contains("LoginTask.login"));
        AutoPlayer.idleStart -= 15000;
        Emulator.frameAt(5);
        Mode.value = 2;
        AutoPlayer.idleStart -= 10000;
        Emulator.frameAt(6);
        assertTrue(Recorder.lines.contains("LoginTask.init"));
        assertEquals("LoginTask.login", Recorder.lines.lastElement());
    }

    @Test
    public void staysLoggedOutWithoutAutoReconnectOrTraining() {
        // Without reconnect or training switched on, the idle timer never starts.
        Emulator.frameAt(1);
        GameCanvas.screenOther.show();
        Emulator.frameAt(2);
        assertFalse(AutoPlayer.idleStarted);
    }
}
