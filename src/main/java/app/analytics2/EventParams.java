/*
 * Wraps one key and value as the single entry passed to ImmutableMaps.ofEntries.
 */
package app.analytics2;

import java.util.AbstractMap;
import java.util.Map;

public final class EventParams {
public static Map of(Object k0, Object v0) {
  return ImmutableMaps.ofEntries(
    new AbstractMap.SimpleEntry(k0, v0));
}
}
