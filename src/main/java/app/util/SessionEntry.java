package app.util;

/** A stored session: its id, the app version it was made for and its pack. */
public class SessionEntry {
    public final int sessionId;
    public final int appVersionCode;
    public final PackInfo info;

    public SessionEntry(int sessionId, int appVersionCode, PackInfo info) {
        this.sessionId = sessionId;
        this.appVersionCode = appVersionCode;
        this.info = info;
    }
}
