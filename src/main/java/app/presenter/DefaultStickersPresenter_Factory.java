/*
 * Static factory that builds a DefaultStickersPresenter from its API, sticker DAO and scheduler
 * transformer through the package-private constructor.
 */
package app.presenter;

import com.pritazo.inspire.api.HcaResourceApi;

import app.dao.StickerDao;

import app.rx.RxTransformer;

import dagger.internal.Provider;

public final class DefaultStickersPresenter_Factory {
	public static DefaultStickersPresenter create(
			HcaResourceApi api,
			StickerDao stickerRepository,
			RxTransformer scheduler
	)
	{
		return new DefaultStickersPresenter(api, stickerRepository, scheduler);
	}
}
