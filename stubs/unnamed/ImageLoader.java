package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Stand-in for the game client's image loader: an image from the resources, or null.
 */
public class ImageLoader {
    public static Image loadImage(String path) {
        try {
            return Image.createImage(path);
        } catch (IOException e) {
            return null;
        }
    }
}
