package unnamed;

import java.util.Hashtable;

/**
 * Stand-in for the game client's named hashtable.
 */
public class MapTable extends Hashtable {
    public String name;

    public MapTable(String name) {
        this.name = name;
    }
}
