package app.format;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

import bytes.ByteComposer;

/**
 * The header inside a VersionedBlob: a type int, then the length of its data as an int, then the
 * data. parse reads exactly these bytes from the blob's stream.
 */
public class Header {

    public final int type;

    public final byte[] data;

    public Header(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    public static Header parse(Object src) throws IOException {
        if (!(src instanceof DataInputStream)) throw new IllegalArgumentException("cannot parse " + src);
        DataInputStream dataInput = (DataInputStream) src;
        int type = dataInput.readInt();
        byte[] data = new byte[dataInput.readInt()];
        dataInput.readFully(data);
        return new Header(type, data);
    }

    public byte[] getEncoded() {
        ByteComposer composer = ByteComposer.create();
        composer.writeInt(type);
        composer.writeInt(data.length);
        composer.writeBytes(data);
        return composer.toByteArray();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Header.class != o.getClass()) return false;
        Header that = (Header) o;
        return type == that.type && Arrays.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        return 31 * type + Arrays.hashCode(data);
    }
}
