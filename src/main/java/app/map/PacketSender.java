/*
 * Static front for outgoing messages. Most methods forward to ActionSender.getSender(), while
 * sendActionByte, sendIntPacket and sendPosition build a Packet with a fixed type, write their
 * fields and send it over that sender's connection. getInstance lazily creates a single instance,
 * which clears resets.
 */
package app.map;

public final class PacketSender {
	private static PacketSender instance;

	public static PacketSender getInstance() {
		if (instance == null) {
			instance = new PacketSender();
		}
		return instance;
	}

	public static void sendNpcTalk(short npcId, byte action) {
		ActionSender.getSender().sendNpcTalk(npcId, action);
	}

	/**
	 * writeByte keeps only the low byte of option; the finally block closes the packet even when
	 * sending fails.
	 */
	public static void sendActionByte(int option) {
		Packet packet = null;
		try {
			packet = new Packet((byte) -91);
			packet.getOutput().writeByte(option);
			ActionSender.getSender().connection.send(packet);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			packet.close();
		}
	}

	/**
	 * Passes the id to sendCommandFull after the fixed bytes 0, 1 and -1; AutoTravel uses it to
	 * use capsule items 193 and 194.
	 */
	public static void sendShort(short itemId) {
		ActionSender.getSender().sendCommandFull((byte) 0, (byte) 1, (byte) -1, itemId);
	}

	public static void sendIntValue(int i) {
		ActionSender.getSender().sendIntValue(i);
	}

	public static void sendPath(NamedList mobs, NamedList chars, int type) {
		ActionSender.getSender().sendPath(mobs, chars, type);
	}

	public static void sendIntPacket(int charId) {
		Packet packet = null;
		try {
			packet = new Packet((byte) 18);
			packet.getOutput().writeInt(charId);
			ActionSender.getSender().connection.send(packet);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			packet.close();
		}
	}

	public static void sendBytePair(byte action, byte slot) {
		ActionSender.getSender().sendBytePair(action, slot);
	}

	/**
	 * The leading byte is 1 when the tile under the point has flag 0, otherwise 0. x is always
	 * written, but y only when it differs from the player's defaultY, so a point at defaultY sends
	 * 3 bytes. A successful send resets World.moveFlag to 0.
	 */
	public static void sendPosition(int x, int y) {
		try {
			Packet packet = new Packet((byte) -7);
			if (MapData.getTileFlag(x / MapData.tileSize, y / MapData.tileSize) == 0) {
				packet.getOutput().writeByte(1);
			} else {
				packet.getOutput().writeByte(0);
			}
			packet.getOutput().writeShort(x);
			if (y != Player.getLocalPlayer().defaultY) {
				packet.getOutput().writeShort(y);
			}
			ActionSender.getSender().connection.send(packet);
			World.moveFlag = 0;
			packet.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void sendMove(int x, int y) {
		ActionSender.getSender().sendMove(x, y);
	}

	public static void cinitclone() {

	}

	public static void clears() {
		instance = null;
	}

	static {
		Static.regClass(63);
		cinitclone();
	}
}
