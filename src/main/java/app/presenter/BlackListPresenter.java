package app.presenter;

import app.mvp.BasePresenter;

import base.ResultCallback;

import mvp.ResultObserver;

import app.json.CollectionUtils;

import app.json.StringHelper;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.data.db.entities.BlackListedSticker;
import com.pritazo.inspire.data.db.entities.Sticker;
import com.pritazo.inspire.models.api.response.appreciation.BlackListedStickerResponse;
import com.pritazo.inspire.models.api.response.appreciation.StickerResponse;
import com.pritazo.inspire.models.ui.appreciation.EmojiUi;

import app.dao.BlackListedStickerDao;
import app.dao.StickerDao;

import app.social.ui.EmojiPickerView;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.rx.RxTransformer;

import rx.DisposableObserverAdapter;

/**
 * Presenter for the emoji picker. It loads the black-listed stickers as recent emojis and all
 * stored stickers, and it creates new stickers.
 */
public final class BlackListPresenter extends BasePresenter
{
	private final HcaResourceApi api;
	private final StickerDao stickerRepository;
	private final RxTransformer scheduler;

	private final BlackListedStickerDao blackListRepository;

	BlackListPresenter(
			HcaResourceApi api,
			StickerDao stickerRepository,
			BlackListedStickerDao blackListRepository,
			RxTransformer scheduler
	)
	{
		this.api = api;
		this.stickerRepository = stickerRepository;
		this.blackListRepository = blackListRepository;
		this.scheduler = scheduler;
	}

	/**
	 * Map the database entity to Ui entity.
	 *
	 * @param stickers The stored black-listed stickers.
	 *
	 * @return The list of Ui information to display.
	 */
	@NonNull
	private List<EmojiUi> toUiList(List<BlackListedSticker> stickers)
	{
		final List<EmojiUi> emojiList = new ArrayList<>();
		// A null or empty input gives an empty list.
		if(!CollectionUtils.isNullOrEmpty(stickers))
		{
			for(final BlackListedSticker sticker : stickers)
			{
				emojiList.add(BlackListedSticker.transformToUi(sticker));
			}

		}

		return emojiList;
	}

	private EmojiPickerView view()
	{
		return (EmojiPickerView) getAttachedView();
	}

	@NonNull
	private DisposableObserverAdapter<List<EmojiUi>> createObserver()
	{
		// With concat, this receives two lists in turn: the stored one first, then the reloaded
		// one. Each replaces the recent emojis on the view.
		return asSubscriber(new ResultObserver<List<EmojiUi>>()
		{
			@Override
			public void onNext(List<EmojiUi> emojis)
			{
				if(view() != null)
					view().showRecentEmojis(emojis);
			}

			@Override
			public void onComplete()
			{
			}

			@Override
			public void onError(Throwable e)
			{
				if(view() != null)
					view().onError(e);
			}
		});
	}

	/**
	 * Map the database entity to Ui entity.
	 *
	 * @param stickers The stored stickers.
	 *
	 * @return The list of Ui information to display.
	 */
	@NonNull
	private List<EmojiUi> toStickerUiList(List<Sticker> stickers)
	{
		final List<EmojiUi> emojiList = new ArrayList<>();
		if(!CollectionUtils.isNullOrEmpty(stickers))
		{
			for(final Sticker sticker : stickers)
			{
				emojiList.add(Sticker.transformToUi(sticker, false));
			}
		}
		return emojiList;
	}

	public void createSticker(EmojiUi emoji)
	{
		// The unicode is escaped before it is sent. The name is sent as it is.
		final StickerResponse request = new StickerResponse(
				StringHelper.escapeUnicode(emoji.getUnicode()),
				emoji.getName()
				);

		// The created sticker is saved locally before it is shown, so a later loadStickers
		// includes it.
		api.createNewSticker(request)
				// Save into database.
				.flatMap(response -> stickerRepository.save(StickerResponse.transformToDbEntity(response)))
				// Transform into UI.
				.map(sticker -> Sticker.transformToUi(sticker, false))
				// Apply the scheduler transformer.
				.compose(scheduler.singleTransformer())
				// Select on success.
				.subscribe(asSingleObserver(new ResultCallback<EmojiUi>()
				{
					@Override public void onSuccess(EmojiUi emoji)
					{
						if(view() != null)
						{
							// Marked as selected so the picker shows the new sticker as the
							// current choice.
							emoji.setSelected(true);
							view().showSelectedEmoji(emoji);
						}
					}

					@Override public void onError(Throwable error)
					{
						if(view() != null)
							view().onError(error);
					}
				}));
	}

	/**
	 * 1. Emit the black-listed stickers stored in the local database.
	 * 2. Load the black-listed stickers from the server and save them.
	 * 3. Emit the stickers reloaded from the local database.
	 */
	@SuppressLint("CheckResult")
	public void loadBlackListedStickers()
	{
		// 1. Load stickers from server.
		final Single<List<BlackListedSticker>> stickerLoader =
				api.getBlackListedStickers(0, 4096)
						// 2. Reformat so we can save into database.
						.map(r -> {
							// A missing embedded block or an empty resource list becomes an empty
							// list, which is still saved before the reload. Recent emojis keep the
							// order loadAll returns, with no sorting.
							if(r.getEmbedded() != null && !CollectionUtils.isNullOrEmpty(r.getEmbedded().getResources()))
							{
								final List<BlackListedSticker> stickers = new ArrayList<>();
								for(final BlackListedStickerResponse stickerResponse : r.getEmbedded().getResources())
								{
									stickers.add(BlackListedStickerResponse.transformBlackListedStickerToDbEntity(stickerResponse));
								}
								return stickers;
							}
							return Collections.<BlackListedSticker>emptyList();
						})
						// 3. Save it into the local database.
						.flatMap(blackListRepository::saveAll)
						// 4. Reload everything from the local database.
						.flatMap(i -> blackListRepository.loadAll());

		// 5. Emit the local database first, then the reloaded stickers.
		Single.concat(
				blackListRepository.loadAll(),
				stickerLoader
		)
				// 6. Transform to ui data.
				.map(this::toUiList)
				// 7. Apply the scheduler transformer.
				.compose(scheduler.flowableTransformer())
				// 8. Subscribe.
				.toObservable()
				.subscribeWith(createObserver());
	}

	/**
	 * Fetch the stickers from the local database.
	 */
	public void loadStickers()
	{
		// 1. Fetch everything and transform to ui.
		stickerRepository.loadAll()
				.map(this::toStickerUiList)
				.map(emojis -> {
					// This sorts in place on the new list that toStickerUiList returns.
					Collections.sort(emojis, new EmojiUi.NameComparator());
					return emojis;
				})
				.compose(scheduler.singleTransformer())
				.subscribe(asSingleObserver(new ResultCallback<List<EmojiUi>>()
				{
					@Override
					public void onSuccess(List<EmojiUi> result)
					{
						if(view() != null)
							view().showAllEmojis(result);
					}

					@Override
					public void onError(Throwable error)
					{

					}
				}));
	}
}
