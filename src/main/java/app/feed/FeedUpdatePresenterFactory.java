/*
 * Creates a FeedUpdatePresenter, which sends no update requests until setUpdateParams enables them
 * and startPolling starts its timer.
 */
package app.feed;

import com.pritazo.inspire.api.HcaResourceApi;

import app.rx.RxTransformer;

import javax.inject.Provider;
public final class FeedUpdatePresenterFactory {

    public static FeedUpdatePresenter create(final HcaResourceApi hcaApi, final RxTransformer repository) {
        return new FeedUpdatePresenter(hcaApi, repository);
    }
}
