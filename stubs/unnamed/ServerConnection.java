package unnamed;

/**
 * Stand-in for the game client's server connection: a message is recorded with its type and
 * payload bytes instead of sent.
 */
public final class ServerConnection {
    public void send(MessageBuffer message) {
        Recorder.add("send " + message.type + Recorder.hex(message.toBytes()));
    }
}
