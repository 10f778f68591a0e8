package unnamed;

/**
 * Stand-in for the game client's inventory item: its slot, template, quantity and options.
 */
public class Item {
    public int id;
    public int quantity = 1;
    public Template template = new Template();
    public ItemOption[] parts = new ItemOption[0];
}
