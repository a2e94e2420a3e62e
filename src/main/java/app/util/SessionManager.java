package app.util;

import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;

import common.Logger;
import supply.Supplier;

/** The store of asset-pack download sessions, by session id. */
public class SessionManager {

    public static final Logger LOG = new Logger("SessionManager");

    /** The service that keeps the packs' files. */
    public interface SplitService {
        void acknowledgePack(int sessionId, String pack);

        void delete(int sessionId);

        void deleteFiles(List<String> packs);
    }

    /** Told when a pack of a finished session is gone from the store. */
    public interface PackListener {
        void notifyRemoved(String pack);
    }

    public final Map<Integer, SessionEntry> sessions = new HashMap<>();
    public final Supplier<SplitService> splitService;
    public final PackListener listener;
    private final Executor executor;

    public SessionManager(Supplier<SplitService> splitService, PackListener listener, Executor executor) {
        this.splitService = splitService;
        this.listener = listener;
        this.executor = executor;
    }

    public SessionEntry getSession(int sessionId) {
        SessionEntry entry = sessions.get(sessionId);
        if (entry == null) {
            throw new IllegalStateException(String.format(Locale.US,
                    "Could not find session %d while trying to get it", sessionId));
        }
        return entry;
    }

    public void post(SessionTask task) {
        executor.execute(task);
    }

    /** The pack of a status Bundle: the first of its "pack_names". */
    public static String getPackName(Bundle data) {
        List<String> names = data.getStringArrayList("pack_names");
        if (names == null || names.isEmpty()) {
            throw new IllegalStateException("Session without pack received.");
        }
        return names.get(0);
    }
}
