package unnamed;

/**
 * Stand-in for the game client's map exit.
 */
public class Waypoint {
    public short startX;
    public short endX;
    public short y;
    public boolean useExit;
}
