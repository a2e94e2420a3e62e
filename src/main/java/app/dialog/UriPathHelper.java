/*
 * Parses a string as a Uri and returns its path; a null path fails the checkNotNull instead of
 * being returned.
 */
package app.dialog;

import android.net.Uri;

import checks.KotlinChecks;

public final class UriPathHelper {
    public static String parseUriPath(String str, String exceptionMessage) {
        Uri parse = Uri.parse(str);
        KotlinChecks.checkNotNullExpressionValue(parse, exceptionMessage);
        String path = parse.getPath();
        KotlinChecks.checkNotNull(path);
        return path;
    }
}
