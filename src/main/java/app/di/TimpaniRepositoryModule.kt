/*
 * Supplies the TimpaniRepository implementation, wired to the given TimpaniApi, so callers depend
 * only on the repository interface.
 */
package app.di

import com.pritazo.inspire.features.timpani.data.remote.TimpaniApi
import com.pritazo.inspire.features.timpani.data.remote.TimpaniRepositoryImpl
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository

class TimpaniRepositoryModule {

    fun provideTimpaniRepository(
        timpaniApi: TimpaniApi
    ): TimpaniRepository {
        return TimpaniRepositoryImpl(
            api = timpaniApi,
        )
    }
}
