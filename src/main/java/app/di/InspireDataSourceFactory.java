/*
 * Supplies an InspireDataSource by fetching an AuthStateManager, a UserProfilePresenter and an
 * AppScope from their providers on each get() call. It passes them, in that order, to
 * InspireDataSourceModule.provideInspireDataSource. The static provideDataSource does the same
 * with ready-made arguments. Its result goes through checkNotNullFromProvides from
 * app.di3.Preconditions, not through the dagger.internal.Preconditions that the other factories
 * here import.
 */
package app.di;

import app.continuation.AppScope;
import app.profile.UserProfilePresenter;

import com.pritazo.inspire.features.timpani.domain.InspireDataSource;

import dagger.internal.Factory;
import app.di3.Preconditions;

import javax.inject.Provider;

import oauth.AuthStateManager;

public final class InspireDataSourceFactory implements Factory<InspireDataSource> {
  private final InspireDataSourceModule module;

  private final Provider<AuthStateManager> authStateProvider;

  private final Provider<UserProfilePresenter> userProvider;

  private final Provider<AppScope> appScopeProvider;

  public InspireDataSourceFactory(InspireDataSourceModule module,
      Provider<AuthStateManager> authStateProvider,
      Provider<UserProfilePresenter> userProvider, Provider<AppScope> appScopeProvider) {
    this.module = module;
    this.authStateProvider = authStateProvider;
    this.userProvider = userProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public InspireDataSource get() {
    return provideDataSource(module, authStateProvider.get(), userProvider.get(), appScopeProvider.get());
  }

  public static InspireDataSource provideDataSource(InspireDataSourceModule instance,
      AuthStateManager authStateManager, UserProfilePresenter userProfilePresenter, AppScope appScope) {
    return Preconditions.checkNotNullFromProvides(instance.provideInspireDataSource(authStateManager, userProfilePresenter, appScope));
  }
}
