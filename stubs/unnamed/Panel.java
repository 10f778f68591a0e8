package unnamed;

/**
 * Stand-in for the game client's side panel: its tabs, its list geometry, the shop's buy request
 * and its text input.
 */
public class Panel {
    public boolean isShowing;
    public int x;
    public int y = 40;
    public int width = 170;
    public int height = 240;
    public int scrollY;
    public int itemHeight = 24;
    public int selected;
    public String[] options = new String[0];
    public InputDialog dialog;

    public void initSelfTab() {
        Recorder.add("panel: self tab");
    }

    public void initCustomTab() {
        Recorder.add("panel: " + AutoPlayer.getMenuTitle());
    }

    public void show() {
        isShowing = true;
    }

    public void close() {
        isShowing = false;
    }

    public void buyItem(int type, Item item) {
        Recorder.add("Panel.buyItem " + type + " " + item.template.id);
    }

    public void paintScroll(GameGraphics g) {
        g.fillRect(x + width - 2, y, 2, height, 0x808080);
    }
}
