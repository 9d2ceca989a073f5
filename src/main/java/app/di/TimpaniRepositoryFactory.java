/*
 * Supplies a TimpaniRepository by taking a TimpaniApi from its provider on every get() call and
 * passing it to TimpaniRepositoryModule.provideTimpaniRepository. checkNotNullFromProvides throws
 * if that returns null. The static provideRepository accepts the api directly.
 */
package app.di;

import com.pritazo.inspire.features.timpani.data.remote.TimpaniApi;
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimpaniRepositoryFactory implements Factory<TimpaniRepository> {
  private final TimpaniRepositoryModule module;

  private final Provider<TimpaniApi> apiProvider;

  public TimpaniRepositoryFactory(TimpaniRepositoryModule module,
      Provider<TimpaniApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public TimpaniRepository get() {
    return provideRepository(module, apiProvider.get());
  }

  public static TimpaniRepository provideRepository(TimpaniRepositoryModule instance,
      TimpaniApi api) {
    return Preconditions.checkNotNullFromProvides(instance.provideTimpaniRepository(api));
  }
}
