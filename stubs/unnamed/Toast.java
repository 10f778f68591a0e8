package unnamed;

/**
 * Stand-in for the game client's toast: shows a short text to the player.
 */
public class Toast {
    public void show(String text, int type) {
        Recorder.add("toast: " + text);
    }
}
