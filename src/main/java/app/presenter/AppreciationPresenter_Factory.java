/*
 * Static factory that builds an AppreciationPresenter from its four dependencies, since the
 * presenter's constructor is package-private.
 */
package app.presenter;

import com.pritazo.inspire.api.HcaResourceApi;

import app.dao.UserProfileDao;
import app.dao.FeedDao;

import app.rx.RxTransformer;

import dagger.internal.Provider;

public final class AppreciationPresenter_Factory {
	public static AppreciationPresenter create(
			HcaResourceApi api,
			UserProfileDao profileRepository,
			FeedDao feedRepository,
			RxTransformer scheduler
	)
	{
		return new AppreciationPresenter(api, profileRepository, feedRepository, scheduler);
	}
}
