package common;

import android.util.Log;

import java.util.Locale;

/** Writes to the Android log under a tag. */
public class Logger {

    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    /** level is an android.util.Log priority (3 = debug); fmt and args as in String.format. */
    public void log(int level, String fmt, Object[] args) {
        Log.println(level, tag, String.format(Locale.US, fmt, args));
    }

    public static void error(String message) {
        Log.e("App", message);
    }
}
