/*
 * A presenter with no fields or methods beyond BasePresenter's own.
 */
package app.profile;

import app.mvp.BasePresenter;

public final class PlaceholderPresenter extends BasePresenter {
    PlaceholderPresenter() {
    }


}
