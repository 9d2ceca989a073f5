package app.timpani.remote

import com.pritazo.inspire.features.timpani.domain.Result
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import com.pritazo.inspire.features.timpani.domain.TimpaniUserFlags

class FlagManagerImpl(
    private val timpaniRepository: TimpaniRepository,
) : FlagManager {
    /**
     * Callers can tell a failed request (null) from a successful one that returned no flags.
     */
    override suspend fun fetchFlags(): TimpaniUserFlags? {
        // In case of success, return flags (all disabled when none were returned), else return null.
        return when (val result = timpaniRepository.getUserFlags()) {
            is Result.Success -> {
                // A success without data becomes every flag disabled rather than null.
                result.data ?: TimpaniUserFlags.all(
                    false
                )
            }
            else -> {
                null
            }
        }
    }
}
