package app.nativead;

/** Told when loading an ad resource from a URL fails. */
public interface LoadCallback {
    void onLoadFailed(LoadError error);
}
