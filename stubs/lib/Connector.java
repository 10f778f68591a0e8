package lib;

import java.io.IOException;

import javax.microedition.io.Connection;

/**
 * Stand-in for the connector the trial check uses. There is no licence server here: every
 * connection is refused and nothing is contacted.
 */
public final class Connector {
    public static Connection open(String url) throws IOException {
        throw new IOException("Connector: connection refused");
    }
}
