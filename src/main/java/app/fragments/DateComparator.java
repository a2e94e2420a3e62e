/*
 * Orders path strings by file last-modified time. The arguments are swapped, so the second file's
 * time is compared against the first's. A missing file reports time 0, because File.lastModified
 * returns 0L for it.
 */
package app.fragments;

import app.dialog.UriPathHelper;

import views.ViewFinder;

import java.io.File;
import java.util.Comparator;

public final class DateComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T var1, T var2) {
      Long newer = (new File(UriPathHelper.parseUriPath((String) var2, "parse(this)"))).lastModified();
      return ViewFinder.compareValues(newer, (new File(UriPathHelper.parseUriPath((String) var1, "parse(this)"))).lastModified());
   }
}
