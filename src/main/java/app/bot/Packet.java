/*
 * Holds one message as a type byte plus a byte stream. The type-only constructor gives a 1024-byte
 * write buffer, and the type-and-data constructor gives a read stream over the given bytes and
 * reports it to PacketTrace. The no-argument form has neither stream.
 */
package app.bot;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Packet {
	public byte type;

	private ByteArrayOutputStream outBuffer = null;
	private DataOutputStream dataOut = null;
	private ByteArrayInputStream inBuffer = null;
	private DataInputStream dataIn = null;

	public Packet() {
	}
	public Packet(byte type) {
		this.type = type;
		this.outBuffer = new ByteArrayOutputStream(1024);
		this.dataOut = new DataOutputStream(this.outBuffer);
	}

	public Packet(byte type, byte[] data) {
		this.type = type;
		this.inBuffer = new ByteArrayInputStream(data);
		this.dataIn = new DataInputStream(this.inBuffer);
		PacketTrace.onReceive(type, data);
	}

	/**
	 * Needs the type-only constructor. On other packets outBuffer is null.
	 */
	public final byte[] toBytes() {
		return this.outBuffer.toByteArray();
	}

	public final int readInt() throws IOException {
		return this.dataIn.readInt();
	}

	public final DataInputStream getDataIn() {
		return this.dataIn;
	}
	public final DataOutputStream getDataOut() {
		return this.dataOut;
	}
	/**
	 * Closes whichever streams exist and ignores IOException.
	 */
	public final void close() {
		try {
			if (this.dataIn != null) {
				this.dataIn.close();
			}
			if (this.dataOut == null) {
				return;
			}
			this.dataOut.close();
		} catch (IOException e) {
		}
	}
}
