package com.tortemex.news2.util;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe emptiness checks for text, collections, maps, arrays and plain references.
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    public static boolean isBlank(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isBlank(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isBlank(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isBlank(Object object) {
        if (object instanceof CharSequence) return isBlank((CharSequence) object);
        if (object instanceof Collection) return isBlank((Collection<?>) object);
        if (object instanceof Map) return isBlank((Map<?, ?>) object);
        if (object instanceof Object[]) return isBlank((Object[]) object);
        return object == null;
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }

    public static boolean isNotBlank(Collection<?> collection) {
        return !isBlank(collection);
    }

    public static boolean isNotBlank(Map<?, ?> map) {
        return !isBlank(map);
    }

    public static boolean isNotBlank(Object[] array) {
        return !isBlank(array);
    }

    public static boolean isNotBlank(Object object) {
        return !isBlank(object);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return isBlank(collection);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isBlank(collection);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isBlank(map);
    }

    /**
     * True when the list holds at least one element.
     */
    public static boolean check(Collection<?> collection) {
        return !isBlank(collection);
    }
}
