package unnamed;

/**
 * Stand-in for the game client's bean tree at home.
 */
public class BeanTree {
    public boolean isGrowing;
    public int beansReady;
}
