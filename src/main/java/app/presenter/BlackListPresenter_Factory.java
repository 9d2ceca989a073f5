/*
 * Static factory that builds a BlackListPresenter from its API, two DAOs and scheduler
 * transformer, calling the package-private constructor.
 */
package app.presenter;

import com.pritazo.inspire.api.HcaResourceApi;

import app.dao.BlackListedStickerDao;
import app.dao.StickerDao;

import app.rx.RxTransformer;

import dagger.internal.Provider;

public final class BlackListPresenter_Factory {
	public static BlackListPresenter create(
			HcaResourceApi api,
			StickerDao stickerRepository,
			BlackListedStickerDao blackListRepository,
			RxTransformer scheduler
	)
	{
		return new BlackListPresenter(api, stickerRepository, blackListRepository, scheduler);
	}
}
