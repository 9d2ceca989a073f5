/*
 * Builds a FeedActionsPresenter by passing its eleven dependencies through in the constructor's
 * order. The constructor is package-private, so code outside app.feed obtains instances through
 * create.
 */
package app.feed;

import app.json.AppPreferences;

import com.pritazo.inspire.api.HcaResourceApi;

import app.dao.UserProfileDao;
import app.dao.FeedDao;
import app.dao.HospitalDao;
import app.dao.LikeDao;
import app.dao.CommentDao;
import app.dao.UnitDao;
import app.dao.FavouriteDao;
import app.dao.DivisionDao;

import dagger.internal.Factory;
import app.rx.RxTransformer;

public final class FeedActionsPresenterFactory {
    /**
     * Nothing is cached: each call returns a new presenter.
     */
    public static FeedActionsPresenter create(HcaResourceApi api, AppPreferences appPreferences, FeedDao feedDao, CommentDao commentDao, LikeDao likeDao, UserProfileDao userProfileDao, DivisionDao divisionDao, HospitalDao hospitalDao, FavouriteDao favouriteDao, UnitDao unitDao, RxTransformer schedulers) {
        return new FeedActionsPresenter(api, appPreferences, feedDao, commentDao, likeDao, userProfileDao, divisionDao, hospitalDao, favouriteDao, unitDao, schedulers);
    }
}
