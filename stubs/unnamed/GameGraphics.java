package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Stand-in for the game client's graphics wrapper around javax.microedition.lcdui.Graphics.
 */
public class GameGraphics {
    public Graphics graphics;

    public GameGraphics(Graphics graphics) {
        this.graphics = graphics;
    }

    public void setColor(int color) {
        graphics.setColor(color);
    }

    public void translate(int x, int y) {
        graphics.translate(x, y);
    }

    public void setClip(int x, int y, int width, int height) {
        graphics.setClip(x, y, width, height);
    }

    public void fillRect(int x, int y, int width, int height) {
        graphics.fillRect(x, y, width, height);
    }

    public void fillRect(int x, int y, int width, int height, int color) {
        graphics.setColor(color);
        graphics.fillRect(x, y, width, height);
    }

    public void drawImage(Image image, int x, int y, int anchor) {
        graphics.drawImage(image, x, y, anchor);
    }
}
