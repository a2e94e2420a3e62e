/*
 * Compares path strings by file name, ignoring case. Each string is resolved through
 * UriPathHelper.parseUriPath and reduced to its last segment with File.getName. Both names are
 * lowercased before being handed to ViewFinder.compareValues. Example: A.pdf becomes a.pdf, so it
 * compares equal to a.pdf and is not ordered apart from it by case.
 */
package app.fragments;

import app.dialog.UriPathHelper;

import checks.KotlinChecks;

import views.ViewFinder;

import java.io.File;
import java.util.Comparator;
import java.util.Locale;

public final class NameComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T a, T b) {
      String var3 = (new File(UriPathHelper.parseUriPath((String) a, "parse(this)"))).getName();
      KotlinChecks.checkExpression(var3, "File(it.toUri().path!!).name");
      // Locale.ROOT keeps lowercasing independent of the device language, avoiding rules such as
      // the Turkish dotted and dotless I.
      Locale locale = Locale.ROOT;
      String firstName = var3.toLowerCase(locale);
      KotlinChecks.checkExpression(firstName, "(this as java.lang.Strin\u2026.toLowerCase(Locale.ROOT)");
      var3 = (new File(UriPathHelper.parseUriPath((String) b, "parse(this)"))).getName();
      KotlinChecks.checkExpression(var3, "File(it.toUri().path!!).name");
      String secondName = var3.toLowerCase(locale);
      KotlinChecks.checkExpression(secondName, "(this as java.lang.Strin\u2026.toLowerCase(Locale.ROOT)");
      return ViewFinder.compareValues(firstName, secondName);
   }
}
