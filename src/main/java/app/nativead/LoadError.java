package app.nativead;

/** Why loading an ad resource failed; its text goes into the failure log. */
public class LoadError extends Exception {
    public LoadError(String message) {
        super(message);
    }
}
