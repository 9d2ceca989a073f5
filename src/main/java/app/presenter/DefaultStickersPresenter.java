package app.presenter;

import app.mvp.BasePresenter;

import mvp.ResultObserver;

import app.json.CollectionUtils;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.data.db.entities.Sticker;
import com.pritazo.inspire.models.api.response.appreciation.StickerResponse;
import com.pritazo.inspire.models.ui.appreciation.EmojiUi;

import app.dao.StickerDao;

import app.social.ui.EmojiListView;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.rx.RxTransformer;

/**
 * Shows the default stickers: the stored list first, then the list refreshed from the server, each
 * sorted by name.
 */
public final class DefaultStickersPresenter extends BasePresenter
        implements ResultObserver<List<EmojiUi>>
{
	private final HcaResourceApi api;
	private final StickerDao stickerRepository;
	private final RxTransformer scheduler;

	DefaultStickersPresenter(
			HcaResourceApi api,
			StickerDao stickerRepository,
			RxTransformer scheduler
	)
	{
		this.api = api;
		this.stickerRepository = stickerRepository;
		this.scheduler = scheduler;
	}

	private EmojiListView getView()
	{
		return (EmojiListView) getAttachedView();
	}

	/**
	 * Map the database entity to Ui entity.
	 *
	 * @param stickers The stored stickers.
	 *
	 * @return The list of Ui information to display.
	 */
	@NonNull
	private List<EmojiUi> toUiList(List<Sticker> stickers)
	{
		final List<EmojiUi> emojiList = new ArrayList<>();
		// A null or empty input gives an empty, mutable list. Sorting and onNext change this list
		// in place.
		if(!CollectionUtils.isNullOrEmpty(stickers))
		{
			for(final Sticker sticker : stickers)
			{
				emojiList.add(Sticker.transformToUi(sticker, false));
			}
		}
		return emojiList;
	}

	@Override
	public void onComplete()
	{

	}

	@Override
	public void onError(Throwable e)
	{
		// The view is null once it is detached, so late results are dropped.
		if(getView() != null)
			getView().onError(e);
	}

	/**
	 * 1. Emit the stickers stored in the local database.
	 * 2. Load the default stickers from the server and save them into the local database.
	 * 3. Emit the stickers reloaded from the local database.
	 */
	@SuppressLint("CheckResult")
	public void loadStickers()
	{
		// 1. Load stickers from server.
		final Single<List<Sticker>> stickerLoader =
				api.getDefaultStickers(0, 4096)
						.map(r -> {
							// A missing embedded block or an empty resource list becomes an empty
							// list, which still goes through saveAll before the reload.
							if(r.getEmbedded() != null && !CollectionUtils.isNullOrEmpty(r.getEmbedded().getResources()))
							{
								final List<Sticker> stickers = new ArrayList<>();
								for(final StickerResponse stickerResponse : r.getEmbedded().getResources())
								{
									stickers.add(StickerResponse.transformToDbEntity(stickerResponse));
								}
								return stickers;
							}
							return Collections.<Sticker>emptyList();
						})
						// 2. Save it into the local database.
						.flatMap(stickerRepository::saveAll)
						// 3. Reload everything from the local database.
						.flatMap(i -> stickerRepository.loadAll());

		// 4. Emit the local database first, then the reloaded stickers.
		Single.concat(
				stickerRepository.loadAll(),
				stickerLoader
		)
				// 5. Transform to ui data.
				.map(this::toUiList)
				// 6. Sort it by name.
				.map(emojis -> {
					// This sorts in place. That works because toUiList always returns a new
					// ArrayList.
					Collections.sort(emojis, new EmojiUi.NameComparator());
					return emojis;
				})
				// 7. Apply the scheduler transformer.
				.compose(scheduler.flowableTransformer())
				// 8. Subscribe.
				.toObservable()
				.subscribeWith(asSubscriber(this));
	}


	@Override
	public void onNext(List<EmojiUi> emojis)
	{
		// An empty result is never shown, so the view keeps what it last showed. This includes an
		// empty database on the first emission.
		if(getView() != null && !CollectionUtils.isNullOrEmpty(emojis))
		{
			// Extra entry of type TYPE_ADD appended after the stickers
			emojis.add(new EmojiUi(EmojiUi.TYPE_ADD, "", "", null, false));
			getView().showEmojis(emojis);
		}
	}
}
