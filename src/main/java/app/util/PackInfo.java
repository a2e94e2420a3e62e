package app.util;

import java.util.List;

/** A pack of a session: name, version, status, download size and slices. */
public class PackInfo {
    public final String packName;
    public final long packVersion;
    public int status;
    public final long totalBytesToDownload;
    public final List<SliceInfo> slices;

    public PackInfo(String packName, long packVersion, int status, long totalBytesToDownload,
                    List<SliceInfo> slices) {
        this.packName = packName;
        this.packVersion = packVersion;
        this.status = status;
        this.totalBytesToDownload = totalBytesToDownload;
        this.slices = slices;
    }
}
