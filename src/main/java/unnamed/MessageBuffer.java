package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Đại diện cho message đọc/ghi của game.
 */
public final class MessageBuffer
{

    public byte type;
    private ByteArrayOutputStream byteOut;
    private DataOutputStream writer;
    private ByteArrayInputStream byteIn;
    private DataInputStream reader;

    public MessageBuffer()
    {
        this.byteOut = null;
        this.writer = null;
        this.byteIn = null;
        this.reader = null;
    }

    /**
     * class constuctor Khởi tạo khi bắt đầu một message mới, khởi tạo bufferWriter
     *
     * @param type loại message được tạo
     */
    public MessageBuffer(byte type)
    {
        this.byteOut = null;
        this.writer = null;
        this.byteIn = null;
        this.reader = null;
        this.type = type;
        // Writer mode only: the buffer starts at 1024 bytes and grows as needed. The reader stays
        // null, so readInt on this instance throws NullPointerException.
        byteOut = new ByteArrayOutputStream(1024);
        writer = new DataOutputStream(byteOut);
    }

    /**
     * class constuctor Khởi tạo khi nhận một message từ server về, khởi tạo bufferReader
     *
     * @param type loại message nhận về
     */
    public MessageBuffer(byte type, byte[] arr)
    {
        this.byteOut = null;
        this.writer = null;
        this.byteIn = null;
        this.reader = null;
        this.type = type;
        byteIn = new ByteArrayInputStream(arr);
        reader = new DataInputStream(byteIn);
        // Each received payload is logged once here, before anything reads from it.
        MessageLogger.log(type, arr);
    }

    /**
     * @return Trả về byte[] của bufferWriter
     */
    public final byte[] toBytes()
    {
        // Works only on instances made with the type-only constructor. Otherwise byteOut is null.
        return this.byteOut.toByteArray();
    }

    public final int readInt() throws IOException
    {
        return this.reader.readInt();
    }

    public final DataInputStream getReader()
    {
        return this.reader;
    }

    public final DataOutputStream getWriter()
    {
        return this.writer;
    }

    /**
     * Đóng các luồng đọc/ghi của message.
     */
    public final void close()
    {
        // Close errors are swallowed. If closing the reader throws, the writer is never closed.
        try
        {
            if (reader != null)
                reader.close();
            if (writer == null)
                return;
            writer.close();
        } catch (IOException ex)
        {
            return;
        }
    }
}
