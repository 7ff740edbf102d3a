/*
 * Helpers for lists and arrays that accept null. The checks and sizes treat null as empty or out
 * of range instead of throwing, and removeIf filters a collection in place through its iterator.
 */
package com.calnolor.android.utils;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ListUtils {

    public interface Predicate<T> {
        boolean test(T input);
    }

    private ListUtils() {
    }

    /**
     * Converts null to an immutable empty list, otherwise returns the given list.
     */
    public static <T> List<T> nullToEmpty(List<T> list) {
        // The empty list is immutable, so callers must not add to the result when the input was
        // null.
        return list != null ? list : Collections.<T>emptyList();
    }

    public static <T> List<T> singletonList(T element) {
        // Returns a mutable ArrayList holding the one element, unlike the immutable
        // Collections.singletonList.
        List<T> list = new ArrayList<T>();
        list.add(element);
        return list;
    }

    public static <T> boolean isNullOrEmpty(Collection<T> collection) {
        return collection == null || collection.size() == 0;
    }

    public static <T> boolean isIndexOutOfBoundsArray(int index, @Nullable T[] array) {
        // Example: index 3 on a 3-element array is out of bounds because valid indexes run from 0
        // to 2.
        return array == null || index < 0 || index >= array.length;
    }

    public static <T> boolean isIndexOutOfBoundsList(int index, @Nullable Collection<T> list) {
        return list == null || index < 0 || index >= list.size();
    }

    public static <T> int size(Collection<T> list) {
        return list == null ? 0 : list.size();
    }

    public static <T> void removeIf(Collection<T> collection, Predicate<T> predicate) {
        // Calls iterator() directly, so a null collection throws NullPointerException, and an
        // iterator without remove support throws UnsupportedOperationException.
        Iterator<T> iterator = collection.iterator();
        while (iterator.hasNext()) {
            T t = iterator.next();
            if (predicate.test(t)) {
                iterator.remove();
            }
        }
    }
}
