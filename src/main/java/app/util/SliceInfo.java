package app.util;

import java.util.List;

/** One slice of a pack, with its chunks; it has either a compression or a patch format. */
public class SliceInfo {
    public final String sliceId;
    public final String sha256;
    public final long uncompressedSize;
    public final List<ChunkInfo> chunks;
    public final int compressionFormat;
    public final int patchFormat;

    public SliceInfo(String sliceId, String sha256, long uncompressedSize, List<ChunkInfo> chunks,
                     int compressionFormat, int patchFormat) {
        this.sliceId = sliceId;
        this.sha256 = sha256;
        this.uncompressedSize = uncompressedSize;
        this.chunks = chunks;
        this.compressionFormat = compressionFormat;
        this.patchFormat = patchFormat;
    }
}
