package unnamed;

/**
 * Stand-in for the game client's box painter.
 */
public class Drawer {
    public static void drawBox(int x, int y, int width, int height, GameGraphics g) {
        MenuEntry.drawFrame(g, x, y, width, height, 0, true);
    }
}
