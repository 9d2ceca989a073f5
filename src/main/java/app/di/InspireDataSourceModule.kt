/*
 * Builds the InspireDataSource by passing the auth state manager, user profile presenter and
 * coroutine scope straight into InspireDataSourceImpl, and returns it under its interface type.
 */
package app.di

import app.profile.UserProfilePresenter
import app.timpani.data.InspireDataSourceImpl
import com.pritazo.inspire.features.timpani.domain.InspireDataSource
import kotlinx.coroutines.CoroutineScope
import oauth.AuthStateManager

class InspireDataSourceModule {

    fun provideInspireDataSource(
        authStateManager: AuthStateManager,
        userProfileInteractor: UserProfilePresenter,
        coroutineScope: CoroutineScope
    ): InspireDataSource {
        return InspireDataSourceImpl(
            authStateManager,
            userProfileInteractor,
            coroutineScope
        )
    }
}
