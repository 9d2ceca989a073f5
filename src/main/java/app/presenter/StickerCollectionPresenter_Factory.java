/*
 * Static factory that creates a StickerCollectionPresenter for a given Context.
 */
package app.presenter;

import android.content.Context;

import dagger.internal.Provider;

public final class StickerCollectionPresenter_Factory {
	public static StickerCollectionPresenter create(Context context)
	{
		return new StickerCollectionPresenter(context);
	}
}
