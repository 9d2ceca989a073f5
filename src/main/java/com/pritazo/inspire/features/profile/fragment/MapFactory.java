package com.pritazo.inspire.features.profile.fragment;

import app.analytics2.ImmutableMaps;

import java.util.AbstractMap;
import java.util.Map;

/**
 * A class that creates maps from four or five key-value pairs.
 */
final public class MapFactory {
  /**
   * Arguments alternate key and value, giving exactly four entries. For example, mapOf("a", 1,
   * "b", 2, "c", 3, "d", 4) pairs "a" with 1 and "d" with 4.
   */
  public static Map mapOf(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4,
      Object arg5, Object arg6, Object arg7) {
    return ImmutableMaps.ofEntries(
        new Map.Entry[]{
          new AbstractMap.SimpleEntry(arg0, arg1),
          new AbstractMap.SimpleEntry(arg2, arg3),
          new AbstractMap.SimpleEntry(arg4, arg5),
          new AbstractMap.SimpleEntry(arg6, arg7)
        }
    );
  }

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
