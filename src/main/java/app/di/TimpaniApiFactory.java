/*
 * Supplies a TimpaniApi by collecting five dependencies from providers on each get() call and
 * passing them in a fixed order to NetworkModule.provideTimpaniApi. The static provideTimpaniApi
 * does the same with ready-made arguments. checkNotNullFromProvides makes a null result from the
 * module throw instead of being returned. Whether the returned objects are shared depends on the
 * providers and the module, not on this class.
 */
package app.di;

import app.impersonation.ImpersonationInterceptor;
import app.impersonation.LogoutInterceptor;

import auth.TimpaniAuthenticator;

import com.pritazo.inspire.features.timpani.data.remote.TimpaniApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import oauth.AuthServiceProvider;
import oauth.AuthStateManager;

public final class TimpaniApiFactory implements Factory<TimpaniApi> {
  private final NetworkModule module;

  /**
   * Despite its name, this provider supplies the TimpaniAuthenticator, which becomes the first
   * module argument.
   */
  private final Provider<TimpaniAuthenticator> appClientProvider;

  private final Provider<AuthStateManager> authServiceManagerProvider;

  private final Provider<AuthServiceProvider> authServiceProvider;

  /**
   * Supplies the ImpersonationInterceptor, which becomes the fourth module argument.
   */
  private final Provider<ImpersonationInterceptor> httpInterceptorProvider;

  /**
   * Supplies the LogoutInterceptor, whatever its name says; it becomes the last module argument.
   */
  private final Provider<LogoutInterceptor> impersonationSessionProvider;

  public TimpaniApiFactory(NetworkModule module,
      Provider<TimpaniAuthenticator> appClientProvider,
      Provider<AuthStateManager> authServiceManagerProvider,
      Provider<AuthServiceProvider> authServiceProvider,
      Provider<ImpersonationInterceptor> httpInterceptorProvider,
      Provider<LogoutInterceptor> impersonationSessionProvider) {
    this.module = module;
    this.appClientProvider = appClientProvider;
    this.authServiceManagerProvider = authServiceManagerProvider;
    this.authServiceProvider = authServiceProvider;
    this.httpInterceptorProvider = httpInterceptorProvider;
    this.impersonationSessionProvider = impersonationSessionProvider;
  }

  @Override
  public TimpaniApi get() {
    return provideTimpaniApi(module, appClientProvider.get(), authServiceManagerProvider.get(), authServiceProvider.get(), httpInterceptorProvider.get(), impersonationSessionProvider.get());
  }

  public static TimpaniApi provideTimpaniApi(NetworkModule instance,
      TimpaniAuthenticator appClient, AuthStateManager authServiceManager,
      AuthServiceProvider authServiceProvider, ImpersonationInterceptor httpInterceptor,
      LogoutInterceptor impersonationSession) {
    return Preconditions.checkNotNullFromProvides(instance.provideTimpaniApi(appClient, authServiceManager, authServiceProvider, httpInterceptor, impersonationSession));
  }
}
