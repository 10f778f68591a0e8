package unnamed;

/**
 * Stand-in for the game client's character class: the player's own character, the pet and the
 * other players on the map. Plain state, set by the game (or a test).
 */
public class GameSession {
    public static GameSession me = new GameSession();
    public static GameSession pet = new GameSession();
    public static boolean inTransition;
    public static boolean isAutoMode;
    public static boolean inCutscene;
    public static boolean inDialog;
    public static boolean isLocked;

    public String name = "";
    public int charId;
    public int planet;
    public int x;
    public int y;
    public int targetX;
    public int targetY;
    public int posY;
    public int direction = 1;
    public int state;
    public int speed;
    public int hp;
    public int maxHp;
    public int mp;
    public int maxMp;
    public int stamina;
    public int maxStamina;
    public long potential;
    public int baseHp;
    public int baseMp;
    public int baseDamage;
    public long power;
    public int petStatus;
    public boolean hasPet;
    public boolean isFused;
    public boolean enemy;
    public boolean busy;
    public boolean stunned;
    public boolean frozen;
    public boolean inMenu;
    public boolean blocked;
    public boolean isTrading;
    public int trainLevel;
    public Item[] bag = new Item[20];
    public Item[] box = new Item[20];
    public Item[] body = new Item[6];
    public Object clan;
    public Template weapon = new Template();
    public Target target;
    public BaseSprite focusedMob;
    public GameSession focusedChar;
    public Skill currentSkill;
    public int[] skillFrames;
    public int frameIndex;
    public Object attackEffect;
    public Object skillEffect;
    public Object pendingItem;
    public Object pendingSkill;
    public int hits;

    public static GameSession myChar() {
        return me;
    }

    public static GameSession myPet() {
        return pet;
    }

    public static boolean isEnemy(GameSession other) {
        return other != null && other.enemy;
    }

    public boolean isBusy() {
        return busy;
    }

    public int[] getSkillFrames() {
        return skillFrames;
    }

    public int getTrainLevel() {
        return trainLevel;
    }

    public void focus(Object object) {
        focusedMob = object instanceof BaseSprite ? (BaseSprite)object : null;
        focusedChar = object instanceof GameSession ? (GameSession)object : null;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * A mob's hit on this character: counted, shown by the game as an effect.
     */
    public void perform(int damage, int type, boolean critical, boolean miss) {
        hits++;
    }
}
