package app.presenter;

import app.mvp.BasePresenter;

import base.ResultCallback;

import android.content.Context;

import app.media.GalleryMediaItem;
import app.media.MediaStoreQuery;

import app.social.ui.GroupItemsView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public final class StickerCollectionPresenter extends BasePresenter
		implements ResultCallback<List<GalleryMediaItem>>
{
	private final MediaStoreQuery repository;
	/**
	 * onSuccess reads this when a result arrives, so it holds the page of the latest loadPage
	 * call.
	 */
	private int page = 0;

	StickerCollectionPresenter(Context context)
	{
		this.repository = new MediaStoreQuery(context);
	}

	private GroupItemsView getView()
	{
		return (GroupItemsView) getAttachedView();
	}

	/**
	 * Fetch one page of media items.
	 *
	 * @param page     The page index; page 0 gets a leading placeholder item.
	 * @param pageSize The size of the page for each iteration.
	 */
	public void loadPage(int page, int pageSize)
	{
		this.page = page;
		repository.queryMediaAsync(page, pageSize)
				// Run the query on a background scheduler.
				.subscribeOn(Schedulers.io())
				// Propagate result on UI Thread.
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(asSingleObserver(this));
	}


	@Override public void onSuccess(List<GalleryMediaItem> items)
	{
		if(getView() != null)
		{
			// Only page 0 gets a leading placeholder. For example, 20 items on page 0 show as 21
			// entries. Later pages are passed through as they are.
			if(page == 0)
			{
				final List<GalleryMediaItem> result = new ArrayList<>();
				result.add(GalleryMediaItem.createPlaceholder());
				result.addAll(items);
				getView().showGroupItems(result);
			}
			else
			{
				getView().showGroupItems(items);
			}
		}
	}

	@Override public void onError(Throwable throwable)
	{
		if(getView() != null)
			getView().onError(throwable);
	}
}
