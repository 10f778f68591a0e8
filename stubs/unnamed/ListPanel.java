package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * Stand-in for the game client's boss notice list, drawn at the right edge.
 */
public class ListPanel {
    public static Vector notices = new Vector();

    public static void paint(GameGraphics g) {
        for (int i = 0; i < notices.size(); i++) {
            FontRenderer.defaultFont.drawString(g, (String)notices.elementAt(i), GameCanvas.screenWidth - 2, 55 + i * 10, 1);
        }
    }
}
