/*
 * Builds a cache key from a file's path, appending its last-modified time when enabled so changed
 * files get new keys.
 */
package app.cache.key

import request.EventType
import java.io.File

class FileCacheKeyFactory(private val useModifiedTime: Boolean) : CacheKeyFactory<File> {
    override fun key(model: File, options: EventType): String {
        return if (useModifiedTime) {
            model.path + ':' + model.lastModified()
        } else {
            model.path
        }
    }


}
