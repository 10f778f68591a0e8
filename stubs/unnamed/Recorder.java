package unnamed;

import java.util.Vector;

/**
 * Stand-in helper, not a game-client class: every request the stand-ins send to the game server
 * and everything they show the player is kept here as one line of text and printed.
 */
public final class Recorder {
    public static Vector lines = new Vector();

    public static void add(String line) {
        lines.addElement(line);
        System.out.println(line);
    }

    public static String hex(byte[] data) {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            text.append(' ').append(Integer.toHexString((data[i] & 0xFF) | 0x100).substring(1));
        }
        return text.toString();
    }
}
