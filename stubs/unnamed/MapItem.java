package unnamed;

/**
 * Stand-in for the game client's item lying on the map.
 */
public class MapItem {
    public int id;
    public int x;
    public int y;
    public int ownerId = -1;
    public Template template = new Template();
}
