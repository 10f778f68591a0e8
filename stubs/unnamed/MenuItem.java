package unnamed;

/**
 * Stand-in for the game client's menu command: choosing it calls its listener with its id and data.
 */
public class MenuItem {
    public String caption;
    public AutoTickable listener;
    public int actionId;
    public Object data;
    public int x;
    public int y;

    public MenuItem(String caption, AutoTickable listener, int actionId, Object data) {
        this.caption = caption;
        this.listener = listener;
        this.actionId = actionId;
        this.data = data;
    }
}
