package common;

/** Keys of the values of a pack (and of its slices) in a session status Bundle. */
public final class Delays {

    /** key("status", "p") is "status:p". */
    public static String key(String name, String pack) {
        return name + ":" + pack;
    }

    /** chunkKey("chunk_intents", "p", "s") is "chunk_intents:p:s". */
    public static String chunkKey(String name, String pack, String slice) {
        return name + ":" + pack + ":" + slice;
    }

    private Delays() {
    }
}
