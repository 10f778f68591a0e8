package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import main.GameCanvas;
import org.junit.Before;
import org.junit.Test;

/** J1, J7, J8: the training bot, run frame by frame. */
public class TrainingTest {
    private GameSession me;

    @Before
    public void setUp() throws Exception {
        Emulator.reset();
        me = GameSession.myChar();
        me.currentSkill = Emulator.skill(0, 1, 1, 500);
    }

    private void hunt(String filter) {
        AutoPlayer.getInstance().onMenuAction(20005, filter);
    }

    @Test
    public void walksToTheNearestMobOfTheChosenNameAndAttacksIt() {
        Emulator.mob(1, "Mob B", 110, 200);
        Emulator.mob(2, "Mob A", 300, 200);
        BaseSprite chosen = Emulator.mob(3, "Mob A", 160, 200);
        hunt("Mob A");
        Emulator.frameAt(20);
        assertSame(chosen, me.focusedMob);
        assertEquals(160, me.target.x);
        assertTrue(Recorder.lines.contains("GameScreen.attackMob 3"));
    }

    @Test
    public void attacksNothingWhenNoMobHasTheChosenName() {
        Emulator.mob(1, "Mob B", 110, 200);
        hunt("Mob A");
        Emulator.frameAt(20);
        assertNull(me.focusedMob);
        assertFalse(Recorder.lines.toString().contains("attackMob"));
    }

    @Test
    public void skipsHiddenDeadDyingSuperAndTooStrongMobs() {
        Settings.saveString("maxHpMob", "500");
        AutoPlayer.cinitclone();
        Emulator.mob(1, "Mob", 105, 200).isHidden = true;
        Emulator.mob(2, "Mob", 106, 200).hp = 0;
        Emulator.mob(3, "Mob", 107, 200).state = 1;
        Emulator.mob(4, "Mob", 108, 200).superMob = true;
        Emulator.mob(5, "Mob", 109, 200).hp = 501;
        BaseSprite valid = Emulator.mob(6, "Mob", 400, 200);
        hunt("");
        Emulator.frameAt(20);
        assertSame(valid, me.focusedMob);
    }

    @Test
    public void mobTypeFilterKeepsOnlyFlyingOrOnlySuperMobs() {
        Emulator.mob(1, "Mob", 105, 200);
        BaseSprite flying = Emulator.mob(2, "Mob", 300, 200);
        flying.template = new Template();
        flying.template.moveType = 4;
        BaseSprite boss = Emulator.mob(3, "Mob", 400, 200);
        boss.superMob = true;
        AutoPlayer.getInstance().onMenuAction(150000, "2");
        hunt("");
        Emulator.frameAt(20);
        assertSame(flying, me.focusedMob);

        me.focusedMob = null;
        AutoPlayer.getInstance().onMenuAction(150000, "3");
        Emulator.frameAt(40);
        assertSame(boss, me.focusedMob);
    }

    @Test
    public void waitsAtTheMobThatRespawnsFirstWhenNoHpFilterIsSet() {
        Emulator.mob(1, "Mob", 105, 200).respawnTime = 9000;
        BaseSprite first = Emulator.mob(2, "Mob", 300, 200);
        first.respawnTime = 5000;
        for (int i = 0; i < GameScreen.mobs.size(); i++)
            ((BaseSprite)GameScreen.mobs.elementAt(i)).hp = 0;
        hunt("");
        Emulator.frameAt(20);
        assertEquals(300, me.target.x);
    }

    @Test
    public void choosesTheUsableListedSkillWithTheLongestCooldown() {
        Skill cooling = Emulator.skill(1, 2, 1, 1000);
        cooling.lastUse = System.currentTimeMillis();
        Skill chosen = Emulator.skill(2, 3, 1, 800);
        Skill shorter = Emulator.skill(3, 4, 1, 600);
        Skill tooCostly = Emulator.skill(4, 5, 1, 2000);
        tooCostly.template.manaType = 1;
        tooCostly.manaCost = 200;
        AutoPlayer player = AutoPlayer.getInstance();
        player.onMenuAction(30000, cooling);
        player.onMenuAction(30000, chosen);
        player.onMenuAction(30000, shorter);
        player.onMenuAction(30000, tooCostly);
        Emulator.mob(1, "Mob", 120, 200);
        hunt("");
        Emulator.frameAt(20);
        assertSame(chosen, me.currentSkill);
        assertTrue(Recorder.lines.contains("GameScreen.attackMob 1"));
    }

    @Test
    public void usesABeanAtTheHpThresholdAndTheBetterStaminaItem() {
        Settings.saveInt("hpBuff", 50);
        AutoPlayer.cinitclone();
        me.bag[1] = item(6, 13, 1);
        me.bag[2] = item(0, 211, 1);
        me.bag[3] = item(0, 212, 1);
        me.maxStamina = 1000;
        me.stamina = 49;
        me.hp = 501;
        hunt("");
        Emulator.frameAt(20);
        assertFalse(Recorder.lines.contains("GameScreen.useBean"));
        assertTrue(Recorder.lines.contains("NetworkManager.useItem 0 1 -1 212"));
        me.hp = 500;
        Emulator.frameAt(40);
        assertTrue(Recorder.lines.contains("GameScreen.useBean"));
    }

    @Test
    public void teleportsToTheMobAndSendsTheAttackWhenSkillEffectsAreHidden() {
        AutoPlayer.getInstance().onMenuAction(20006, null);
        AutoPlayer.onMenuSelect(3);
        AutoPlayer.onMenuSelect(4);
        Emulator.mob(2, "Mob", 300, 200);
        hunt("");
        Emulator.frameAt(20);
        assertEquals(300, me.x);
        assertEquals(3, count("send -7 "));
        assertTrue(Recorder.lines.contains("NetworkManager.sendMove [mob 2] [] 1"));
        assertFalse(Recorder.lines.contains("GameScreen.attackMob 2"));
    }

    @Test
    public void buysTheTrainingItemFromTheShopThenUsesIt() {
        AutoPlayer.getInstance().onMenuAction(20006, null);
        AutoPlayer.onMenuSelect(8);
        AutoPlayer.onMenuSelect(9);
        GameCanvas.panel.close();
        me.trainLevel = 2;
        hunt("");
        Emulator.frameAt(20);
        assertTrue(Recorder.lines.contains("NetworkManager.openNpcMenu 7"));
        GameCanvas.menu.isShowing = true;
        Emulator.frameAt(40);
        assertTrue(Recorder.lines.contains("NetworkManager.selectNpcMenu 7 0"));
        GameCanvas.panel.isShowing = true;
        Emulator.frameAt(60);
        assertTrue(Recorder.lines.contains("NetworkManager.buy 1 521"));

        Item potion = item(0, 521, 1);
        potion.parts = new ItemOption[] {new ItemOption()};
        potion.parts[0].name = "Remaining time is 30 mins";
        me.bag[4] = potion;
        GameCanvas.menu.isShowing = GameCanvas.panel.isShowing = false;
        Emulator.frameAt(80);
        assertTrue(Recorder.lines.contains("NetworkManager.useItem 0 1 -1 521"));
        assertEquals(1, count("NetworkManager.buy"));
    }

    @Test
    public void storesFullStacksInTheChestAtHome() {
        AutoPlayer.getInstance().onMenuAction(20006, null);
        AutoPlayer.onMenuSelect(10);
        GameWorld.currentMapId = 21;
        me.bag[0] = item(0, 22, 99);
        me.bag[3] = item(0, 20, 99);
        me.bag[4] = item(0, 21, 98);
        hunt("");
        Emulator.frameAt(20);
        assertEquals(2, count("NetworkManager.sendItemBoxAction"));
        assertTrue(Recorder.lines.contains("NetworkManager.sendItemBoxAction 1 3"));
        assertTrue(Recorder.lines.contains("NetworkManager.sendItemBoxAction 1 0"));
    }

    @Test
    public void autoAttackWaitsForTheCooldownPlusTheAttackDelay() {
        AutoPlayer.getInstance().onMenuAction(11001, null);
        me.focusedMob = Emulator.mob(4, "Mob", 150, 200);
        me.currentSkill.lastUse = System.currentTimeMillis() - 500 - 30;
        Emulator.frameAt(1);
        assertEquals(0, count("NetworkManager.sendMove"));
        me.currentSkill.lastUse = System.currentTimeMillis() - 500 - 100;
        Emulator.frameAt(2);
        assertTrue(Recorder.lines.contains("NetworkManager.sendMove [mob 4] [] 1"));

        me.focusedMob = null;
        GameSession enemy = player(7, "Enemy", 150);
        enemy.enemy = true;
        me.focusedChar = enemy;
        Emulator.frameAt(3);
        assertTrue(Recorder.lines.contains("NetworkManager.sendMove [] [char 7] 2"));
    }

    @Test
    public void yardratOptionAttacksTheNumberedCharactersInTurn() {
        player(10, "Yardrat-0", 150).enemy = true;
        player(11, "Yardrat-1", 160).enemy = true;
        AutoPlayer.getInstance().onMenuAction(11000, null);
        Emulator.frameAt(20);
        Emulator.frameAt(40);
        assertEquals(2, count("NetworkManager.sendMove"));
        assertTrue(Recorder.lines.contains("NetworkManager.sendMove [] [char 10] 2"));
        assertTrue(Recorder.lines.contains("NetworkManager.sendMove [] [char 11] 2"));
    }

    @Test
    public void trapSkillIsSelectedThenThrownAtTheNearestMobOfTheType() {
        me.planet = 2;
        Skill trap = Emulator.skill(1, 23, 1, 500);
        Emulator.mob(1, "Mob", 110, 200).superMob = true;
        Emulator.mob(2, "Mob", 150, 200);
        AutoPlayer.getInstance().onMenuAction(11005, "0");
        Emulator.frameAt(10);
        assertSame(trap, me.currentSkill);
        Emulator.frameAt(20);
        assertTrue(Recorder.lines.contains("NetworkManager.sendMove [mob 2] [] 1"));
    }

    @Test
    public void picksUpOwnAndFreeItemsNearestLastAndGivesUpAfterFiftyTries() {
        me.state = 1;
        me.charId = 5;
        MapItem far = mapItem(7, 300, -1, 100);
        mapItem(8, 110, 99, 100);
        mapItem(6, 110, -1, 76);
        MapItem near = mapItem(9, 110, 5, 100);
        AutoPlayer.getInstance().onMenuAction(9888, null);
        Emulator.frameAt(20);
        assertEquals("NetworkManager.pickItem 9", Recorder.lines.lastElement());
        GameScreen.mapItems.removeElement(near);
        Emulator.frameAt(40);
        Emulator.frameAt(60);
        assertEquals(3, count("send -7 "));
        assertEquals("NetworkManager.pickItem 7", Recorder.lines.lastElement());
        assertEquals(2, count("NetworkManager.pickItem"));
        for (int tick = 80; GameScreen.mapItems.contains(far) && tick < 2000; tick += 20)
            Emulator.frameAt(tick);
        assertEquals(51, count("NetworkManager.pickItem 7"));
        assertFalse(GameScreen.mapItems.contains(far));
    }

    @Test
    public void lockedTargetStaysFocusedUntilItLeavesTheMap() {
        GameSession locked = player(3, "Rival", 150);
        AutoPlayer.getInstance().onMenuAction(22000, locked);
        Emulator.frameAt(15);
        assertSame(locked, me.focusedChar);
        GameScreen.chars.removeElement(locked);
        me.focusedChar = null;
        Emulator.frameAt(30);
        assertFalse(AutoPlayer.hasLockedTarget());
        assertTrue(((String)Recorder.lines.lastElement()).startsWith("toast: "));
    }

    @Test
    public void castsTheListedSelfSkillsThatAreOffCooldownEveryFiftyFrames() {
        Skill cooling = Emulator.skill(1, 30, 3, 1000);
        cooling.lastUse = System.currentTimeMillis();
        Skill ready = Emulator.skill(2, 31, 3, 1000);
        AutoPlayer.getInstance().onMenuAction(55000, cooling);
        AutoPlayer.getInstance().onMenuAction(55000, ready);
        Emulator.frameAt(49);
        assertEquals(0, count("GameScreen.castSelfSkill"));
        Emulator.frameAt(50);
        assertEquals("GameScreen.castSelfSkill 31", Recorder.lines.lastElement());
        assertEquals(1, count("GameScreen.castSelfSkill"));
    }

    static GameSession player(int id, String name, int x) {
        GameSession player = new GameSession();
        player.charId = id;
        player.name = name;
        player.x = x;
        player.y = 200;
        GameScreen.chars.addElement(player);
        return player;
    }

    static MapItem mapItem(int id, int x, int ownerId, int templateId) {
        MapItem item = new MapItem();
        item.id = id;
        item.x = x;
        item.y = 200;
        item.ownerId = ownerId;
        item.template.id = (short)templateId;
        GameScreen.mapItems.addElement(item);
        return item;
    }

    static Item item(int type, int id, int quantity) {
        Item item = new Item();
        item.template.type = type;
        item.template.id = (short)id;
        item.quantity = quantity;
        return item;
    }

    static int count(String start) {
        int n = 0;
        for (int i = 0; i < Recorder.lines.size(); i++)
            if (((String)Recorder.lines.elementAt(i)).startsWith(start))
                n++;
        return n;
    }
}
