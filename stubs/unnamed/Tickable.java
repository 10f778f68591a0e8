package unnamed;

/**
 * Stand-in for the game client's map object interface: updated and painted every frame.
 */
public interface Tickable {
    void update();

    void render(GameGraphics g);
}
