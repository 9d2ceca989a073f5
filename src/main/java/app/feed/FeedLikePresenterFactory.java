/*
 * Creates a FeedLikePresenter by passing its nine dependencies through in constructor order.
 * Nothing is cached, so each call returns a new instance of the presenter.
 */
package app.feed;

import com.pritazo.inspire.api.HcaResourceApi;

import app.dao.FeedDao;
import app.dao.CommentDao;
import app.dao.LikeDao;
import app.dao.DivisionDao;
import app.dao.HospitalDao;
import app.dao.UnitDao;
import app.dao.FavouriteDao;

import app.rx.RxTransformer;

import dagger.internal.Factory;
public final class FeedLikePresenterFactory {
    public static FeedLikePresenter create(HcaResourceApi api, FeedDao feedDao, CommentDao commentDao, LikeDao likeDao, DivisionDao divisionDao, HospitalDao hospitalDao, UnitDao unitDao, FavouriteDao favouriteDao, RxTransformer schedulers) {
        return new FeedLikePresenter(api, feedDao, commentDao, likeDao, divisionDao, hospitalDao, unitDao, favouriteDao, schedulers);
    }
}
