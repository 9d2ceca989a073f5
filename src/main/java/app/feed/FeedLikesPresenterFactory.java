/*
 * Creates a FeedLikesPresenter from its api, feed DAO and scheduler transformer, a new instance on
 * each call.
 */
package app.feed;

import com.pritazo.inspire.api.HcaResourceApi;

import app.dao.FeedDao;

import dagger.internal.Factory;
import app.rx.RxTransformer;

public final class FeedLikesPresenterFactory {
    public static FeedLikesPresenter create(HcaResourceApi api, FeedDao feedDao, RxTransformer schedulers) {
        return new FeedLikesPresenter(api, feedDao, schedulers);
    }
}
