package unnamed;

/**
 * Stand-in for the game client's item option: its text, value and option template.
 */
public class ItemOption {
    public String name = "";
    public int value;
    public OptionTemplate attribute = new OptionTemplate();

    public String getName() {
        return name;
    }
}
