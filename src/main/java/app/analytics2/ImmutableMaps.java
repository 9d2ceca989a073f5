/*
 * Entries are copied into a LinkedHashMap in argument order and wrapped read-only. A repeated key
 * keeps its first position, but the later value wins.
 */
package app.analytics2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Builds read-only maps, keeping the entries' order. */
public final class ImmutableMaps {
  private ImmutableMaps() {}

  @SafeVarargs
  public static <K, V> Map<K, V> ofEntries(Map.Entry<? extends K, ? extends V>... entries) {
    Map<K, V> map = new LinkedHashMap<>();
    for (Map.Entry<? extends K, ? extends V> entry : entries) {
      map.put(entry.getKey(), entry.getValue());
    }
    return Collections.unmodifiableMap(map);
  }
}
