/*
 * Bitmap cache contract: lookup and storage by ImageCache.Key with metadata, plus trim-memory
 * handling.
 */
package imagecache

import android.graphics.Bitmap

interface LegacyBitmapCache {

    fun get(key: ImageCache.Key): ImageCache.Result2?

    fun put(
         key: ImageCache.Key,
         bitmap: Bitmap,
         metadata: Map<String, Any>,
    )
    fun onTrimMemory(level: Int)

}
