package unnamed;

import java.util.Vector;

/**
 * Stand-in for the game client's named vector.
 */
public class MenuList extends Vector {
    public String name;

    public MenuList(String name) {
        this.name = name;
    }
}
