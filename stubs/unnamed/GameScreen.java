package unnamed;

import main.GameCanvas;

/**
 * Stand-in for the game client's main in-game screen: the lists of what is on the map, the skill
 * bars and the player's actions, each action recorded as the request the game would send.
 */
public class GameScreen extends Screen {
    public static GameScreen instance = new GameScreen();
    public static MenuList mobs = new MenuList("mobs");
    public static MenuList chars = new MenuList("chars");
    public static MenuList npcs = new MenuList("npcs");
    public static MenuList mapItems = new MenuList("mapItems");
    public static Skill[] skillBar = new Skill[10];
    public static Skill[] altSkillBar = new Skill[5];
    public static int beanCount;
    public static boolean autoTrainActive;
    public static boolean actionLocked;
    public static boolean showServerNotice;
    public static boolean skipPickWhileTraining;
    public static int cursorState;
    public static Toast toast = new Toast();

    public int attackWait;
    public int targetState;
    public BeanTree beanTree = new BeanTree();

    public static GameScreen getInstance() {
        return instance;
    }

    public static boolean isInView(BaseSprite sprite) {
        return sprite.x >= Camera.x && sprite.x <= Camera.x + Camera.width && sprite.y >= Camera.y && sprite.y <= Camera.y + Camera.height;
    }

    public void useBean() {
        Recorder.add("GameScreen.useBean");
    }

    public void selectSkill(Skill skill) {
        GameSession.myChar().currentSkill = skill;
    }

    public void attackMob(BaseSprite mob) {
        Recorder.add("GameScreen.attackMob " + mob.mobId);
    }

    public void castSelfSkill(Skill skill) {
        Recorder.add("GameScreen.castSelfSkill " + skill.template.id);
    }

    public void paint(GameGraphics g) {
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight, 0x7EC0EE);
    }
}
