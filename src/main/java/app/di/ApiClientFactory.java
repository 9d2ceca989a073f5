/*
 * Supplies a TimpaniAuthenticator by passing a Context and AppPreferences from their providers to
 * NetworkModule.provideTimpaniAuthenticator. get() asks the providers and the module again on
 * every call, so whether instances are shared is decided there. The static method takes ready-made
 * arguments, and checkNotNullFromProvides throws if the module returns null.
 */
package app.di;

import android.content.Context;

import app.json.AppPreferences;

import auth.TimpaniAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientFactory implements Factory<TimpaniAuthenticator> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> prefsProvider;

  public ApiClientFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<AppPreferences> prefsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public TimpaniAuthenticator get() {
    return provideApiClient(module, contextProvider.get(), prefsProvider.get());
  }

  public static TimpaniAuthenticator provideApiClient(NetworkModule instance, Context context,
      AppPreferences prefs) {
    return Preconditions.checkNotNullFromProvides(instance.provideTimpaniAuthenticator(context, prefs));
  }
}
