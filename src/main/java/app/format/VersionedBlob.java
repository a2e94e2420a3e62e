/*
 * Reads and writes a binary record made of an int version, an encoded Header, an int parameter id,
 * and a run of fixed-size byte blocks. The count and size of those blocks come from the KdfParams
 * looked up by that id. parse accepts several kinds of source and funnels them all into its
 * DataInputStream branch. getEncoded writes the same fields in the order parse reads them. equals
 * and hashCode compare blocks by content.
 */
package app.format;

import bytes.ByteComposer;
import org.bouncycastle.util.Encodable;
import org.bouncycastle.util.io.Streams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class VersionedBlob implements Encodable {

  public final int version;

  public final Header header;

  public final KdfParams params;

  public final byte[][] blocks;

  /**
   * Dispatches by source type. An existing blob is returned as is. A byte array is wrapped in a
   * DataInputStream, and any other InputStream is first read fully into a byte array. Anything
   * else throws IllegalArgumentException. DataInputStream is itself an InputStream, so its branch
   * must come before the generic InputStream one.
   */
  public static VersionedBlob parse(final Object src) throws IOException {
    if (src instanceof VersionedBlob) return (VersionedBlob) src;
    else if (src instanceof DataInputStream) {
      final DataInputStream dataInput = (DataInputStream) src;
      int version = dataInput.readInt();
      // Header.parse is handed the same stream, so the params id is read from wherever the header
      // stops.
      Header header = Header.parse(src);
      KdfParams kdfParams = KdfParams.forId(dataInput.readInt());
      if (kdfParams == null) throw new IOException("unknown params id");

      // Example: id 6 gives 10 blocks of 32 bytes, so 320 bytes must follow the id. readFully
      // throws EOFException if the stream ends early.
      byte[][] blocks = new byte[kdfParams.saltLength][];
      for (int i = 0; i < blocks.length; i++) {
        blocks[i] = new byte[kdfParams.keyLength];
        dataInput.readFully(blocks[i]);
      }
      return new VersionedBlob(version, header, kdfParams, blocks);
    } else if (src instanceof byte[]) {
      DataInputStream dataInput = null;
      try {
        dataInput = new DataInputStream(new ByteArrayInputStream((byte[]) src));
        return parse(dataInput);
      } finally {
        // The stream wraps only the caller's array. Closing it in finally runs whether the nested
        // parse returns or throws.
        if (dataInput != null) dataInput.close();
      }
    } else if (src instanceof InputStream) {
      return parse(Streams.readAll(((InputStream) src)));
    } else throw new IllegalArgumentException("cannot parse " + src);
  }

  @Override
  public byte[] getEncoded() {
    ByteComposer dataOutput = ByteComposer.create();
    dataOutput.writeInt(version);
    dataOutput.writeBytes(header.getEncoded());
    dataOutput.writeInt(params.id);

    // Blocks are written raw, with no length prefix, because parse derives their count and size
    // from the params id. There must be params.saltLength blocks of params.keyLength bytes each
    // for the output to be read back.
    for (byte[] block : blocks) {
      try {
        ((ByteArrayOutputStream) dataOutput.out).write(block);
      } catch (Exception e) {
        // Any failure from the write surfaces as an unchecked RuntimeException with the original
        // as its cause.
        throw new RuntimeException(e.getMessage(), e);
      }
    }

    return dataOutput.toByteArray();
  }

  public VersionedBlob(final int version, final Header header, final KdfParams params, final byte[][] blocks) {
    this.version = version;
    this.header = header;
    this.params = params;
    this.blocks = blocks;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Requires an exact class match, so an instance of a subclass is never equal to a
    // VersionedBlob.
    if (o == null || VersionedBlob.class != o.getClass()) return false;

    VersionedBlob that = (VersionedBlob) o;

    if (version != that.version) return false;
    if (header != null ? !header.equals(that.header) : that.header != null) return false;
    if (params != null ? !params.equals(that.params) : that.params != null) return false;
    // deepEquals compares the contents of the blocks. Plain equals on the outer array would
    // compare references only.
    return Arrays.deepEquals(blocks, that.blocks);
  }

  @Override
  public int hashCode() {
    int result = version;
    result = 31 * result + (header != null ? header.hashCode() : 0);
    result = 31 * result + (params != null ? params.hashCode() : 0);
    // deepHashCode keeps the hash consistent with the content-based equals.
    result = 31 * result + Arrays.deepHashCode(blocks);
    return result;
  }
}
