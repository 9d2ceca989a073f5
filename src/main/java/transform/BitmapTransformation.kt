package transform

import android.graphics.Bitmap
import pool.BitmapPool

/**
 * Applies a transformation to a [Bitmap].
 *
 * All implementations should be effectively immutable (thread safe) and have proper [equals] and
 * hashCode.
 */
interface BitmapTransformation {

    /** The cache key for the transformation. */
    val cacheKey: String

    /** Returns a mapped bitmap for the current input. */
    suspend fun transform(bitmap: Bitmap, pool: BitmapPool): Bitmap
}
