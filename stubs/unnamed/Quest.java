package unnamed;

/**
 * Stand-in for the game client's NPC on the map.
 */
public class Quest {
    public Template template = new Template();
    public int x;
    public int y;
}
