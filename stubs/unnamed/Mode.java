package unnamed;

/**
 * Stand-in for the game client's connection state (2 = connected) and exit mode.
 */
public class Mode {
    public static int value;
    public static boolean alternateExit;

    public static void onDisconnect() {
        Recorder.add("Mode.onDisconnect");
    }
}
