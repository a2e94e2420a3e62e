package app.util;

/** One chunk of a slice; hasIntent once a status update brought an intent with data for it. */
public class ChunkInfo {
    public boolean hasIntent;

    public ChunkInfo(boolean hasIntent) {
        this.hasIntent = hasIntent;
    }
}
