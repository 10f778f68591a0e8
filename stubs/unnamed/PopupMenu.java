package unnamed;

/**
 * Stand-in for the game client's popup menu: shows the captions of its menu items.
 */
public class PopupMenu {
    public boolean isShowing;
    public MenuList items;

    public void show(MenuList items) {
        this.items = items;
        isShowing = true;
        StringBuffer text = new StringBuffer("menu:");
        for (int i = 0; i < items.size(); i++) {
            text.append(i == 0 ? " " : " | ").append(((MenuItem)items.elementAt(i)).caption.replace('\n', ' '));
        }
        Recorder.add(text.toString());
    }

    public void draw(MenuList items, int x, int y) {
        show(items);
    }
}
