package app.map;

public final class PacketSender {
	private static PacketSender instance;

	/**
	 * Created on first use without synchronization; clears() drops the instance.
	 */
	public static PacketSender getInstance() {
		if (instance == null) {
			instance = new PacketSender();
		}
		return instance;
	}

	public static void sendNpcTalk(short npcId, byte action) {
		ActionSender.getSender().sendNpcTalk(npcId, action);
	}

	public static void sendActionByte(int b) {
		Packet packet = null;
		try {
			packet = new Packet((byte) -91);
			packet.getOutput().writeByte(b);
			ActionSender.getSender().connection.send(packet);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			packet.close();
		}
	}

	public static void sendShort(short value) {
		ActionSender.getSender().sendCommandFull((byte) 0, (byte) 1, (byte) -1, value);
	}

	public static void sendIntValue(int i) {
		ActionSender.getSender().sendIntValue(i);
	}

	public static void sendPath(NamedList verticalList, NamedList horizontalList, int x) {
		ActionSender.getSender().sendPath(verticalList, horizontalList, x);
	}

	public static void sendIntPacket(int i) {
		Packet packet = null;
		try {
			packet = new Packet((byte) 18);
			packet.getOutput().writeInt(i);
			ActionSender.getSender().connection.send(packet);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			packet.close();
		}
	}

	public static void sendBytePair(byte a, byte b) {
		ActionSender.getSender().sendBytePair(a, b);
	}

	public static void sendPosition(int x, int y) {
		try {
			Packet packet = new Packet((byte) -7);
			// Pixel coordinates are divided by tileSize to get the tile. The leading byte is 1
			// when that tile's flag is 0 and 0 otherwise.
			if (MapData.getTileFlag(x / MapData.tileSize, y / MapData.tileSize) == 0) {
				packet.getOutput().writeByte(1);
			} else {
				packet.getOutput().writeByte(0);
			}
			packet.getOutput().writeShort(x);
			// y is written only when it differs from defaultY, so the payload is 3 or 5 bytes.
			if (y != Player.getLocalPlayer().defaultY) {
				packet.getOutput().writeShort(y);
			}
			ActionSender.getSender().connection.send(packet);
			// moveFlag is reset only after a send that did not throw.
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
