package unnamed;

import java.util.Vector;

/**
 * Stand-in for the game client's class registry: the ids of the classes that have registered.
 */
public class Static {
    public static Vector classes = new Vector();

    public static void regClass(int id) {
        classes.addElement(new Integer(id));
    }
}
