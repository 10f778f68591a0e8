package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Stand-in for the game client's fonts: a colour over an lcdui Font. Anchors 0 left, 1 right,
 * 2 and 3 centred.
 */
public class FontRenderer {
    public static FontRenderer titleFont = new FontRenderer(0x000000, Font.STYLE_BOLD);
    public static FontRenderer descFont = new FontRenderer(0x404040, Font.STYLE_PLAIN);
    public static FontRenderer menuFont = new FontRenderer(0x000000, Font.STYLE_PLAIN);
    public static FontRenderer defaultFont = new FontRenderer(0xFFFFFF, Font.STYLE_PLAIN);
    public static FontRenderer infoFont = new FontRenderer(0xFFFF00, Font.STYLE_PLAIN);
    public static FontRenderer borderFont = new FontRenderer(0x000000, Font.STYLE_PLAIN);
    public static FontRenderer normalFont = new FontRenderer(0xFFFFFF, Font.STYLE_PLAIN);
    public static FontRenderer bossFont = new FontRenderer(0xFF8000, Font.STYLE_BOLD);
    public static FontRenderer enemyFont = new FontRenderer(0xFF0000, Font.STYLE_PLAIN);
    public static FontRenderer font = new FontRenderer(0x000000, Font.STYLE_BOLD);
    public static FontRenderer smallFont = new FontRenderer(0x404040, Font.STYLE_PLAIN);

    public int color;
    public Font face;

    public FontRenderer(int color, int style) {
        this.color = color;
        this.face = Font.getFont(Font.FACE_SYSTEM, style, Font.SIZE_SMALL);
    }

    public void drawString(GameGraphics g, String text, int x, int y, int anchor) {
        g.graphics.setFont(face);
        g.graphics.setColor(color);
        g.graphics.drawString(text, x, y, Graphics.TOP | (anchor == 0 ? Graphics.LEFT : anchor == 1 ? Graphics.RIGHT : Graphics.HCENTER));
    }

    public void drawBorderedString(GameGraphics g, String text, int x, int y, int anchor, FontRenderer border) {
        border.drawString(g, text, x - 1, y, anchor);
        border.drawString(g, text, x + 1, y, anchor);
        border.drawString(g, text, x, y - 1, anchor);
        border.drawString(g, text, x, y + 1, anchor);
        drawString(g, text, x, y, anchor);
    }

    public int getStringWidth(String text) {
        return face.stringWidth(text);
    }

    /**
     * Breaks the text into lines no wider than width, at spaces.
     */
    public String[] splitToFit(String text, int width) {
        Vector lines = new Vector();
        String line = "";
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf(' ', start);
            String word = text.substring(start, end < 0 ? text.length() : end);
            start = end < 0 ? text.length() : end + 1;
            if (line.length() > 0 && getStringWidth(line + " " + word) > width) {
                lines.addElement(line);
                line = word;
            } else {
                line = line.length() == 0 ? word : line + " " + word;
            }
        }
        lines.addElement(line);
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
