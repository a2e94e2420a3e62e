/*
 * Runs on the SessionManager executor. Only action 1 does any work, and any other action returns
 * without doing anything.
 */
package app.util;

import java.util.Locale;

/** Work on a stored session, run through SessionManager.post. Action 1 drops a finished session. */
public class SessionTask implements Runnable {
    public final SessionManager manager;
    public final int sessionId;
    public final int action;

    public SessionTask(SessionManager manager, int sessionId, int action) {
        this.manager = manager;
        this.sessionId = sessionId;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 1) {
            // getSession throws for an unknown id before the status is checked. A pack status that
            // isCompact rejects throws as well.
            if (!Utils.isCompact(manager.getSession(sessionId).info.status)) {
                throw new IllegalStateException(String.format(Locale.US,
                        "Could not safely delete session %d because it is not in a terminal state.", sessionId));
            }
            // This is reached only after the checks pass, so a failed check leaves the entry
            // stored.
            manager.sessions.remove(sessionId);
        }
    }
}
