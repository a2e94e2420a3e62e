package app.fragments;

import java.util.Comparator;

import filelist.FileItem;
import views.ViewFinder;

/**
 * Sorts FileItem elements newest date first. Elements of any other type fail the cast.
 */
public final class DateComparator2<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // Arguments are swapped to sort in descending order.
        return ViewFinder.compareValues(((FileItem) second).getTimestamp(), ((FileItem) first).getTimestamp());
    }
}
