package callback;

/** Receives the result of a load; null when there is none. */
public interface ResultCallback {
    void onResult(Object result);
}
