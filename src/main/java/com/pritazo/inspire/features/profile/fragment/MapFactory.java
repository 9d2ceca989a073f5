/*
 * Builds a map from four or five key-value pairs. Each pair is wrapped in an
 * AbstractMap.SimpleEntry, and the array of entries is passed to ImmutableMaps.ofEntries in
 * argument order.
 */
package com.pritazo.inspire.features.profile.fragment;

import app.analytics2.ImmutableMaps;

import java.util.AbstractMap;
import java.util.Map;

/**
 * A class that creates maps from four or five key-value pairs.
 */
final public class MapFactory {
  /**
   * Pairs are matched by position, so key1 goes with value1 and so on. The raw Map return type
   * leaves callers to cast keys and values themselves.
   */
  public static Map mapOf(Object key1, Object value1, Object key2, Object value2, Object key3,
      Object value3, Object key4, Object value4) {
    return ImmutableMaps.ofEntries(
        new Map.Entry[]{
          new AbstractMap.SimpleEntry(key1, value1),
          new AbstractMap.SimpleEntry(key2, value2),
          new AbstractMap.SimpleEntry(key3, value3),
          new AbstractMap.SimpleEntry(key4, value4)
        }
    );
  }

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
