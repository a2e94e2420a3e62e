package bytes;

import java.io.ByteArrayOutputStream;

/** Builds a byte array piece by piece; ints are written big-endian, as DataInputStream reads them. */
public class ByteComposer {

    public final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public static ByteComposer create() {
        return new ByteComposer();
    }

    public void writeInt(int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }

    public void writeBytes(byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
