package unnamed;

import java.util.Hashtable;

/**
 * Stand-in for the game client's configuration: its mode, a busy flag and the mob animation tables
 * (type index as text to int[17][]).
 */
public class Config {
    public static byte mode;
    public static boolean enabled;
    public static Hashtable animationSets = new Hashtable();

    public static void setMode(byte value) {
        mode = value;
    }
}
