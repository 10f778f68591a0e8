/*
 * Wraps a one-byte packet type together with either a buffer for building a message or a stream
 * over received bytes. The type-only constructor prepares writing through getOutput and toBytes.
 * The type-plus-data constructor prepares reading and also hands the bytes to PacketCodec.decode.
 * The no-argument constructor leaves both streams null.
 */
package app.map;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Packet {
	private ByteArrayOutputStream outBuffer = null;
	private DataOutputStream outStream = null;
	private ByteArrayInputStream inBuffer = null;
	private DataInputStream inStream = null;
	public byte type;

	public Packet() {
	}

	public Packet(byte type) {
		this.type = type;
		outBuffer = new ByteArrayOutputStream(1024);
		outStream = new DataOutputStream(outBuffer);
	}

	public Packet(byte type, byte[] data) {
		this.type = type;
		inBuffer = new ByteArrayInputStream(data);
		inStream = new DataInputStream(inBuffer);
		PacketCodec.decode(type, data);
	}

	/**
	 * Works only on packets made with the type-only constructor; otherwise outBuffer is null.
	 */
	public final byte[] toBytes() {
		return outBuffer.toByteArray();
	}

	public final int readInt() throws IOException {
		return inStream.readInt();
	}

	public final DataInputStream getInput() {
		return inStream;
	}

	public final DataOutputStream getOutput() {
		return outStream;
	}

	/**
	 * Closes whichever stream exists and ignores any IOException.
	 */
	public final void close() {
		try {
			if (inStream != null)
				inStream.close();
			if (outStream != null)
				outStream.close();
		} catch (IOException ioe) {
		}
	}
}
