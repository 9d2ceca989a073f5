package imagecache

import android.graphics.Bitmap

interface BitmapCache  {


    /**
     * Returns null when no entry for key still holds a reachable bitmap.
     */
    fun get2(key: ImageCache.Key): ImageCache.Result2?

    /**
     * Stores [bitmap] plus its [metadata] for [key]. Entries of a key are kept ordered by
     * [generation], highest first.
     */
    fun put(
         key: ImageCache.Key,
         bitmap: Bitmap,
         metadata: Map<String, Any>,
         generation: Int,
    )

    fun onTrimMemory(level: Int)

}
