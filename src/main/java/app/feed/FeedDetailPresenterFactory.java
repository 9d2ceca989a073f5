/*
 * Creates a FeedDetailPresenter from its six dependencies. Because the constructor populates the
 * badge cache, each call triggers that populate.
 */
package app.feed;

import android.content.Context;

import com.pritazo.inspire.api.HcaResourceApi;

import app.dao.UserProfileDao;
import app.dao.FeedDao;

import app.rx.RxTransformer;

import app.cache.BadgeCache;

import dagger.internal.Factory;
public final class FeedDetailPresenterFactory {
    public static FeedDetailPresenter create(RxTransformer schedulers, Context appContext, UserProfileDao userProfileDao, HcaResourceApi api, BadgeCache badgeRepository, FeedDao feedDao) {
        return new FeedDetailPresenter(schedulers, appContext, userProfileDao, api, badgeRepository, feedDao);
    }
}
