package com.pritazo.inspire.features.profile.fragment;

import app.analytics2.ImmutableMaps;

import java.util.AbstractMap;
import java.util.Map;

public final class MapFactory2 {
    /**
     * Builds a map from five key-value pairs, given in argument order. How null or duplicate keys
     * are treated is left to ImmutableMaps.ofEntries.
     */
    public static Map of5(Object k1, Object v1, Object k2, Object v2, Object k3, Object v3, Object k4, Object v4, Object k5, Object v5) {
        return ImmutableMaps.ofEntries(
                new Map.Entry[]{
                        new AbstractMap.SimpleEntry<>(k1, v1),
                        new AbstractMap.SimpleEntry<>(k2, v2),
                        new AbstractMap.SimpleEntry<>(k3, v3),
                        new AbstractMap.SimpleEntry<>(k4, v4),
                        new AbstractMap.SimpleEntry<>(k5, v5)
                }
        );
    }
}
