/*
 * Collects static senders that turn automation actions into network messages. Each one either
 * delegates to NetworkManager or builds a MessageBuffer with a command byte, writes a payload and
 * sends it on the connection. move pairs with prepareMove through GameScreen.cursorState. A lazily
 * created instance is also kept, and clears resets it.
 */
package unnamed;

public final class PacketSender
{
    private static PacketSender instance;
    
    public static PacketSender getInstance() {
        if (PacketSender.instance == null) {
            PacketSender.instance = new PacketSender();
        }
        return PacketSender.instance;
    }
    
    public static void openNpc(final short npcId, final byte option) {
        NetworkManager.getInstance().selectNpcMenu(npcId, option);
    }
    
    public static void sendByte(final int option) {
        // Only the low 8 bits of option are sent; PathFinder passes the capsule menu option index.
        MessageBuffer messageBuffer = null;
        try {
            (messageBuffer = new MessageBuffer((byte)-91)).getWriter().writeByte(option);
            NetworkManager.getInstance().connection.send(messageBuffer);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            // The buffer is closed in finally, both on success and after a printed send error.
            messageBuffer.close();
        }
    }
    
    public static void useItem(final short itemId) {
        // Uses the fixed leading bytes 0, 1 and -1 with the item id.
        NetworkManager.getInstance().useItem((byte)0, (byte)1, (byte)-1, itemId);
    }
    
    public static void sendTarget(final int id) {
        NetworkManager.getInstance().requestTarget(id);
    }
    
    public static void sendAttack(final MenuList mobs, final MenuList chars, final int type) {
        NetworkManager.getInstance().sendMove(mobs, chars, type);
    }
    
    public static void teleportToChar(final int charId) {
        // Command 18 carries the character id as a four-byte int.
        MessageBuffer messageBuffer = null;
        try {
            (messageBuffer = new MessageBuffer((byte)18)).getWriter().writeInt(charId);
            NetworkManager.getInstance().connection.send(messageBuffer);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            messageBuffer.close();
        }
    }
    
    public static void itemAction(final byte action, final byte slot) {
        NetworkManager.getInstance().sendItemBoxAction(action, slot);
    }
    
    /**
     * Marks a move as pending before its -7 message; move clears the mark once the message is sent.
     */
    public static void prepareMove() {
        GameScreen.cursorState = 1;
    }
    
    /**
     * x and y are pixel coordinates; the tile is pixel / tileSize. With a tile size of 24, pixel
     * (100, 50) checks tile (4, 2).
     */
    public static void move(final int x, final int y) {
        try {
            final MessageBuffer messageBuffer = new MessageBuffer((byte)-7);
            // first byte tells whether the target tile is free
            if (GameWorld.tileAt(x / GameWorld.tileSize, y / GameWorld.tileSize) == 0) {
                messageBuffer.getWriter().writeByte(1);
            }
            else {
                messageBuffer.getWriter().writeByte(0);
            }
            // x is written as a short; y follows only when it differs from the player's current
            // posY, so a purely horizontal move omits it.
            messageBuffer.getWriter().writeShort(x);
            if (y != GameSession.myChar().posY) {
                messageBuffer.getWriter().writeShort(y);
            }
            NetworkManager.getInstance().connection.send(messageBuffer);
            // cursorState goes back to 0 only after a successful send; an exception leaves it as
            // prepareMove set it.
            GameScreen.cursorState = 0;
            messageBuffer.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void addPotential(final int stat, final int points) {
        // The stat and the point count go out together as one int pair.
        NetworkManager.getInstance().sendIntPair(stat, points);
    }
    
    static {
        // Registers under id 63; cinitclone is empty.
        Static.regClass(63);
        cinitclone();
    }
    
    public static void cinitclone() {
    }
    
    public static void clears() {
        PacketSender.instance = null;
    }
}
