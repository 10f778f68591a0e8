package unnamed;

/**
 * Stand-in for the game client's viewport and the objects in it.
 */
public class Camera {
    public static int x;
    public static int y;
    public static int width = 240;
    public static int height = 320;
    public static MenuList sprites = new MenuList("sprites");
    public static BaseSprite focused;

    public static BaseSprite getFocused() {
        return focused;
    }
}
