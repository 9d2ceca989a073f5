package com.pritazo.inspire.features.profile.fragment;

import app.analytics2.ImmutableMaps;

import java.util.AbstractMap;
import java.util.Map;

/**
 * A class that creates maps from four key-value pairs.
 */
final public class MapFactory {
  /**
   * Arguments alternate key and value, giving exactly four entries. For example, mapOf("a", 1,
   * "b", 2, "c", 3, "d", 4) pairs "a" with 1 and "d" with 4.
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
}
