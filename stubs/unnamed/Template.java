package unnamed;

/**
 * Stand-in for the game client's templates: of an item, a skill, an NPC, a mob type (with its
 * sprite sheet and walking speed).
 */
public class Template {
    public short id;
    public int type;
    public String name = "";
    public int moveType;
    public int manaType;
    public SpriteSheet sprite;
    public int speed;
}
