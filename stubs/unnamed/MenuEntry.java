package unnamed;

/**
 * Stand-in for the game client's on-screen entries and its frame painter.
 */
public class MenuEntry {
    public static MenuList entries = new MenuList("entries");

    public int x;
    public int y;
    public int width;
    public boolean locked;
    public boolean enabled = true;

    public static void drawFrame(GameGraphics g, int x, int y, int width, int height, int style, boolean filled) {
        g.fillRect(x, y, width, height, 0x5A3A1A);
        if (filled)
            g.fillRect(x + 2, y + 2, width - 4, height - 4, 0xF5DEB3);
    }
}
