package unnamed;

/**
 * Stand-in for the game client's menu command listener.
 */
public interface AutoTickable {
    void onMenuAction(int action, Object data);
}
