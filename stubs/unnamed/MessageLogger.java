package unnamed;

/**
 * Stand-in for the game client's packet logger: records each received message.
 */
public final class MessageLogger {
    public static void log(byte type, byte[] data) {
        Recorder.add("recv " + type + Recorder.hex(data));
    }
}
