/*
 * Sends game commands from static methods. Most forward to the CommandSender singleton. sendByte,
 * sendInt and sendMove build a Packet themselves and send it over CommandSender's connection.
 */
package app.bot;

public final class PacketSender {
	private static PacketSender instance;

	static {
		Static.regClass(63);
		cinitclone();
	}

	public static PacketSender getInstance() {
		if (instance == null) {
			instance = new PacketSender();
		}
		return instance;
	}

	public static void sendShortByte(short id, byte sub) {
		CommandSender.getInstance().sendShortByte(id, sub);
	}

	/**
	 * Writes one byte in a type -91 packet. PathWalker uses it to pick a capsule destination by
	 * its menu index.
	 */
	public static void sendByte(int option) {
		CommandSender sender = CommandSender.getInstance();
		Packet msg = null;
		try {
			msg = new Packet((byte) -91);
			msg.getDataOut().writeByte(option);
			sender.connection.send(msg);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			msg.close();
		}
	}

	public static void useItem(short itemId) {
		// Item use goes out as a target action with bytes 0, 1 and -1 ahead of the item id.
		CommandSender.getInstance().sendTargetAction((byte) 0, (byte) 1, (byte) -1, itemId);
	}

	public static void sendUse(int value) {
		CommandSender.getInstance().sendUse(value);
	}

	public static void sendRoute(MenuList list, MenuList extra, int value) {
		CommandSender.getInstance().sendRoute(list, extra, value);
	}

	public static void sendInt(int charId) {
		CommandSender sender = CommandSender.getInstance();
		Packet msg = null;
		try {
			msg = new Packet((byte) 18);
			msg.getDataOut().writeInt(charId);
			sender.connection.send(msg);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			msg.close();
		}
	}

	public static void sendPair(byte action, byte slot) {
		CommandSender.getInstance().sendPair(action, slot);
	}

	/**
	 * The first byte is 1 when the tile under (x, y) is 0, otherwise 0. x is always written, and y
	 * only when it differs from posY, so the body is 3 or 5 bytes.
	 */
	public static void sendMove(int x, int y) {
		try {
			Packet msg = new Packet((byte) -7);
			if (TileMap.getTile(x / TileMap.tileSize,
					y / TileMap.tileSize) == 0) {
				msg.getDataOut().writeByte(1);
			} else {
				msg.getDataOut().writeByte(0);
			}
			msg.getDataOut().writeShort(x);

			if (y != Player.getCurrent().posY) {
				msg.getDataOut().writeShort(y);
			}
			CommandSender.getInstance().connection.send(msg);
			// pendingMove is reset only after a send that succeeds. After an exception it keeps
			// its value.
			Camera.pendingMove = 0;
			msg.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void sendPos(int posX, int posY) {
		CommandSender.getInstance().sendMove(posX, posY);
	}

	public static void cinitclone() {
	}

	public static void clears() {
		// With the singleton dropped, getInstance builds a new one.
		instance = null;
	}
}
