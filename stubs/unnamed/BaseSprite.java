package unnamed;

/**
 * Stand-in for the game client's map object and mob class, which Monster extends. Plain state.
 */
public class BaseSprite {
    public static Template[] spriteTypes = new Template[0];

    public int mobId;
    public int x;
    public int y;
    public int savedX;
    public int savedY;
    public int hp;
    public int total;
    public int state;
    public boolean isHidden;
    public long respawnTime;
    public boolean superMob;
    public int holdState;
    public boolean selected;
    public int kind;
    public Template template = new Template();
    public int typeId;
    public int typeIndex;
    public int homeX;
    public int groundY;
    public boolean delayed;
    public short delay;
    public int velocityX;
    public int velocityY;
    public int timer;
    public int facing = 1;
    public GameSession target;
    public int moving;
    public int width;
    public int height;
    public boolean busy;
    public int actionTimer;
    public int statusTimer;

    public Template getTemplate() {
        return template;
    }

    public boolean isSuper() {
        return superMob;
    }
}
