package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/** J17: the messages PacketSender builds with MessageBuffer, and reading one back. */
public class PacketEncodingTest {
    @Before
    public void setUp() {
        Recorder.lines = new Vector();
        GameWorld.tiles = new int[140];
        GameSession.me = new GameSession();
    }

    @Test
    public void sendsMoveTeleportAndCapsuleMessagesAndReadsOneBack() throws Exception {
        PacketSender.prepareMove();
        PacketSender.move(100, 50);
        PacketSender.teleportToChar(5);
        PacketSender.sendByte(300);
        assertEquals("send -7 01 00 64 00 32", Recorder.lines.elementAt(0));
        assertEquals("send 18 00 00 00 05", Recorder.lines.elementAt(1));
        assertEquals("send -91 2c", Recorder.lines.elementAt(2));
        assertEquals(0, GameScreen.cursorState);

        MessageBuffer received = new MessageBuffer((byte)18, new byte[] {0, 0, 1, 2});
        assertEquals(258, received.readInt());
        assertEquals("recv 18 00 00 01 02", Recorder.lines.lastElement());
    }

    @Test
    public void moveLeavesOutAnUnchangedYAndFlagsABlockedTile() {
        GameSession.myChar().posY = 50;
        GameWorld.tiles[2 * GameWorld.tileColumns + 4] = 2;
        PacketSender.move(100, 50);
        assertEquals("send -7 00 00 64", Recorder.lines.elementAt(0));
    }
}
