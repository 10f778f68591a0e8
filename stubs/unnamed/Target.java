package unnamed;

/**
 * Stand-in for the game client's walk target of the character.
 */
public class Target {
    public int x;
    public int y;

    public Target(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
