/*
 * Builds a two-entry map from alternating keys and values by wrapping each pair in a SimpleEntry
 * and passing both to ImmutableMaps.ofEntries.
 */
package com.pritazo.inspire.features.divisions.fragments;

import app.analytics2.ImmutableMaps;

import java.util.AbstractMap;
import java.util.Map;

public final class MapHelper {
    public static Map mapOf(
            Object key1, Object value1, Object key2, Object value2) {
        return ImmutableMaps.ofEntries(new Map.Entry[]{
                new AbstractMap.SimpleEntry<>(key1, value1),
                new AbstractMap.SimpleEntry<>(key2, value2)});
    }
}
