package unnamed;

/**
 * Stand-in for the game client's clan message list entry (a bean request).
 */
public class Bullet {
    public static MenuList all = new MenuList("clanMessages");

    public int type;
    public int count;
    public int maxCount;
    public int playerId;
}
