package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Stand-in for the game client's sprite sheet: frames of one size stacked in one image.
 */
public class SpriteSheet {
    public Image image;
    public int frameWidth;
    public int frameHeight;

    public SpriteSheet(Image image, int frameWidth, int frameHeight) {
        this.image = image;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    /**
     * flip 1 mirrors the frame; anchor 2 puts the frame's bottom centre on (x, y).
     */
    public void draw(GameGraphics g, int frame, int x, int y, int flip, int anchor) {
        g.graphics.drawRegion(image, 0, frame * frameHeight, frameWidth, frameHeight, flip == 1 ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE, x, y, anchor == 2 ? 1 | 32 : 4 | 16);
    }
}
