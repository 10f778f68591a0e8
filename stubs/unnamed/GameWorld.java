package unnamed;

/**
 * Stand-in for the game client's tile map and current-map info. A tile value is a set of flag
 * bits; outside the map every tile is 0.
 */
public class GameWorld {
    public static int currentMapId;
    public static int zoneId;
    public static String currentMapName = "";
    public static String[] mapNames = new String[0];
    public static int mapWidth = 240;
    public static int height = 320;
    public static byte tileSize = 24;
    public static int tileColumns = 10;
    public static int tileRows = 14;
    public static int[] tiles = new int[140];
    public static MenuList waypoints = new MenuList("waypoints");

    public static int tileAt(int column, int row) {
        if (column < 0 || row < 0 || column >= tileColumns || row >= tileRows)
            return 0;
        return tiles[row * tileColumns + column];
    }

    public static int tileTypeAt(int x, int y) {
        return tileAt(x / tileSize, y / tileSize);
    }

    public static boolean isBlocked(int x, int y, int mask) {
        return (tileTypeAt(x, y) & mask) != 0;
    }
}
