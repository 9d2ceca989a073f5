/*
 * Declares a suspending fetch of user flags that may return null.
 */
package app.timpani.remote

import com.pritazo.inspire.features.timpani.domain.TimpaniUserFlags

interface FlagManager {
    suspend fun fetchFlags(): TimpaniUserFlags?
}
