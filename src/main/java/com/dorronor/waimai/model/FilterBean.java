package com.dorronor.waimai.model;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The filter chips' selection, kept per type key: addSelector selects a value, or unselects it when
 * it is selected already.
 */
public class FilterBean {
    /**
     * Static, so one selection serves the whole app until clear; linked collections keep the order
     * values were chosen in.
     */
    private static final Map<String, Set<String>> selectors = new LinkedHashMap<>();

    public static boolean isSelected(String type, String value) {
        return selectors.containsKey(type) && selectors.get(type).contains(value);
    }

    public static void addSelector(String type, String value) {
        // remove returns false when the value was not selected, so one call toggles it.
        if (!selectors.computeIfAbsent(type, t -> new LinkedHashSet<>()).remove(value)) {
            selectors.get(type).add(value);
        }
    }

    /** The selected values of a type joined with ",", "" when none. */
    public static String getSelector(String type) {
        // For example, choosing "a" then "b" under one type gives "a,b".
        return selectors.containsKey(type) ? String.join(",", selectors.get(type)) : "";
    }

    public static void clear() {
        selectors.clear();
    }
}
