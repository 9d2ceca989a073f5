package app.profile;

import javax.inject.Provider;
/**
 * Static creator, since the constructor is package-private.
 */
public final class PlaceholderPresenterFactory implements Provider {
    public static PlaceholderPresenter create() {
        return new PlaceholderPresenter();
    }
}
