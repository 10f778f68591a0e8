package unnamed;

/**
 * Stand-in for the game client's second in-game screen.
 */
public class Profile extends Screen {
    private static Profile instance = new Profile();

    public static Profile getInstance() {
        return instance;
    }
}
