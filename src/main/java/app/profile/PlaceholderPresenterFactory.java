/*
 * Each call to create returns a new PlaceholderPresenter.
 */
package app.profile;

public final class PlaceholderPresenterFactory {
    public static PlaceholderPresenter create() {
        return new PlaceholderPresenter();
    }
}
