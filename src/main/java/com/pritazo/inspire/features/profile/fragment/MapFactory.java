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
}
