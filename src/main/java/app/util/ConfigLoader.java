package app.util;

import android.content.Context;

/** A loader built for a context with its options. */
public class ConfigLoader {
    public final Context context;
    public final LoaderOptions options;

    public ConfigLoader(Context context, LoaderOptions options) {
        this.context = context;
        this.options = options;
    }
}
