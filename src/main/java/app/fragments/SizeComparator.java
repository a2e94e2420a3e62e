/*
 * Compares path strings by file length in bytes, first argument against second, each resolved
 * through UriPathHelper.parseUriPath. A missing file has length 0, so it compares like an empty
 * file.
 */
package app.fragments;

import app.dialog.UriPathHelper;

import views.ViewFinder;

import java.io.File;
import java.util.Comparator;

public final class SizeComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T var1, T var2) {
      Long var3 = (new File(UriPathHelper.parseUriPath((String) var1, "parse(this)"))).length();
      return ViewFinder.compareValues(var3, (new File(UriPathHelper.parseUriPath((String) var2, "parse(this)"))).length());
   }
}
