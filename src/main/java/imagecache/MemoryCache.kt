package imagecache

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import androidx.annotation.VisibleForTesting
import java.lang.ref.WeakReference

/**
 * Thread-safe cache that holds [Bitmap]s through weak references. Each key keeps a list of
 * entries ordered by descending generation; entries whose bitmap was collected are removed
 * periodically.
 */
class MemoryCache : BitmapCache {

    private val cache = LinkedHashMap<ImageCache.Key, ArrayList<Entry>>()
    private var operationsSinceCleanUp = 0

    @Synchronized
    override fun get2(key: ImageCache.Key): ImageCache.Result2? {
        // A miss on an unknown key returns here and does not count toward the clean-up interval.
        val entries = cache[key] ?: return null

        // Return the first entry whose bitmap is still reachable.
        var result: ImageCache.Result2? = null
        for (index in entries.indices) {
            val entry = entries[index]
            val value = entry.bitmap.get()?.let { ImageCache.Result2(it, entry.metadata) }
            if (value != null) {
                result = value
                break
            }
        }

        cleanUpIfNecessary()
        return result
    }

    @Synchronized
    override fun put(
        key: ImageCache.Key,
        bitmap: Bitmap,
        metadata: Map<String, Any>,
        generation: Int,
    ) {
        val entries = cache.getOrPut(key) { ArrayList() }

        // The identity hash lets put reject most non-matching entries without dereferencing the
        // weak reference. Bitmaps are matched by instance, never by content.
        val identityHashCode = System.identityHashCode(bitmap)
        val newEntry = Entry(identityHashCode, WeakReference(bitmap), metadata, generation)

        // Insert before the first entry with a lower or equal generation; an entry for the
        // same bitmap at that position is replaced instead.
        run {
            for (index in entries.indices) {
                val entry = entries[index]
                if (generation >= entry.generation) {
                    // Only the entry at the insertion point is checked. The same bitmap stored
                    // elsewhere in the list stays as a second entry.
                    if (entry.identityHashCode == identityHashCode && entry.bitmap.get() === bitmap) {
                        entries[index] = newEntry
                    } else {
                        entries.add(index, newEntry)
                    }
                    return@run
                }
            }
            entries.add(newEntry)
        }

        cleanUpIfNecessary()
    }

    @Synchronized
    override fun onTrimMemory(level: Int) {
        // UI_HIDDEN is numerically above RUNNING_LOW but is excluded, so hiding the UI alone never
        // clears entries.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW &&
            level != ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
        ) {
            cleanUp()
        }
    }

    private fun cleanUpIfNecessary() {
        // The check uses the pre-increment value, so a clean-up runs on the eleventh counted call
        // after a reset.
        if (operationsSinceCleanUp++ >= CLEAN_UP_INTERVAL) {
            cleanUp()
        }
    }

    /** Removes entries whose bitmap has been garbage collected, and keys left without entries. */
    @VisibleForTesting
    fun cleanUp() {
        operationsSinceCleanUp = 0
        val iterator = cache.values.iterator()
        while (iterator.hasNext()) {
            val entries = iterator.next()

            // With zero or one entry, the whole key is dropped when nothing reachable is left.
            if (entries.size <= 1) {
                if (entries.firstOrNull()?.bitmap?.get() == null) {
                    iterator.remove()
                }
                continue
            }

            var removed = 0
            for (index in entries.indices) {
                // Each removal shifts later items left, so subtracting the removals keeps the
                // index on the next unchecked entry.
                val adjustedIndex = index - removed
                if (entries[adjustedIndex].bitmap.get() == null) {
                    entries.removeAt(adjustedIndex)
                    removed++
                }
            }

            if (entries.isEmpty()) {
                iterator.remove()
            }
        }
    }

    @VisibleForTesting
    class Entry(
        val identityHashCode: Int,
        val bitmap: WeakReference<Bitmap>,
        val metadata: Map<String, Any>,
        val generation: Int,
    )

    companion object {
        private const val CLEAN_UP_INTERVAL = 10
    }
}
