package unnamed;

/**
 * Stand-in for the game client's connection state (2 = connected) and exit mode.
 */
public class Mode {
    public static int value;
    public static boolean alternateExit;

    public static void onDisconnect() {
        value = 0;
        Recorder.add("Mode.onDisconnect");
    }
}
