/*
 * Base for mutable entry sets: contains always delegates to containsEntry, and subclasses must
 * implement both it and remove.
 */
package app.collections

import kotlin.collections.Map.Entry

internal abstract class MapEntrySet<E : Entry<out K, out V>, K, V> : AbstractMutableSet<E>() {

    final override operator fun contains(element: E): Boolean {
        return containsEntry(element)
    }

    abstract override fun remove(element: E): Boolean

    abstract fun containsEntry(entry: Entry<K, V>): Boolean
}
