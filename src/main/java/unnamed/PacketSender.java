package unnamed;

/**
 * Static helpers that each send one request, either through NetworkManager or as a MessageBuffer
 * with a fixed command byte.
 */
public final class PacketSender
{
    private static PacketSender instance;
    
    /**
     * Created on first call; clears() drops it so the next call builds a new one.
     */
    public static PacketSender getInstance() {
        if (PacketSender.instance == null) {
            PacketSender.instance = new PacketSender();
        }
        return PacketSender.instance;
    }
    
    public static void openNpc(final short a, final byte b) {
        NetworkManager.getInstance().selectNpcMenu(a, b);
    }
    
    public static void sendByte(final int n) {
        final NetworkManager instance = NetworkManager.getInstance();
        // Only the low 8 bits of n are sent; PathFinder passes the capsule menu option index.
        final byte b = (byte)n;
        MessageBuffer messageBuffer = null;
        try {
            (messageBuffer = new MessageBuffer((byte)-91)).getWriter().writeByte(b);
            instance.connection.send(messageBuffer);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            messageBuffer.close();
        }
    }
    
    public static void useItem(final short n) {
        NetworkManager.getInstance().useItem((byte)0, (byte)1, (byte)-1, n);
    }
    
    public static void sendTarget(final int n) {
        NetworkManager.getInstance().requestTarget(n);
    }
    
    public static void sendAttack(final MenuList gameVector, final MenuList gameVector2, final int n) {
        NetworkManager.getInstance().sendMove(gameVector, gameVector2, n);
    }
    
    public static void teleportToChar(final int n) {
        final NetworkManager instance = NetworkManager.getInstance();
        MessageBuffer messageBuffer = null;
        try {
            (messageBuffer = new MessageBuffer((byte)18)).getWriter().writeInt(n);
            instance.connection.send(messageBuffer);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            messageBuffer.close();
        }
    }
    
    public static void itemAction(final byte a, final byte b) {
        NetworkManager.getInstance().sendItemBoxAction(a, b);
    }
    
    /**
     * Marks a move as pending before its -7 message; move clears the mark once the message is sent.
     */
    public static void prepareMove() {
        GameScreen.cursorState = 1;
    }
    
    /**
     * n and n2 are pixel coordinates; the tile is pixel / tileSize. With a tile size of 24, pixel
     * (100, 50) checks tile (4, 2).
     */
    public static void move(final int n, final int n2) {
        try {
            final MessageBuffer messageBuffer = new MessageBuffer((byte)-7);
            // first byte tells whether the target tile is free
            if (GameWorld.tileAt(n / GameWorld.tileSize, n2 / GameWorld.tileSize) == 0) {
                messageBuffer.getWriter().writeByte(1);
            }
            else {
                messageBuffer.getWriter().writeByte(0);
            }
            messageBuffer.getWriter().writeShort(n);
            // Y is written only when it differs from the player's posY, so the message holds one
            // byte and either one or two shorts.
            if (n2 != GameSession.myChar().posY) {
                messageBuffer.getWriter().writeShort(n2);
            }
            NetworkManager.getInstance().connection.send(messageBuffer);
            // Cursor state is reset only after a send that threw nothing.
            GameScreen.cursorState = 0;
            messageBuffer.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void addPotential(final int n, final int n2) {
        NetworkManager.getInstance().sendIntPair(n, n2);
    }
    
    static {
        Static.regClass(63);
        cinitclone();
    }
    
    public static void cinitclone() {
    }
    
    public static void clears() {
        PacketSender.instance = null;
    }
}
