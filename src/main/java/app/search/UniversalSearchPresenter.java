/*
 * Each call to search disposes the request before it, calls globalSearch, and keeps the new
 * Disposable in pending so that clear can cancel it. Answers arrive on the main scheduler through
 * createObserver. They are turned into SearchGlobal rows before they reach the view bound by
 * attach. If no view is attached, the answer is dropped.
 */
package app.search;

import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.models.api.response.collections.CollectionResource;
import com.pritazo.inspire.models.api.response.search.GlobalSearchResponse;
import com.pritazo.inspire.models.ui.search.SearchGlobal;

import java.util.ArrayList;
import java.util.List;

import app.mvp.BasePresenter;
import io.reactivex.disposables.Disposable;
import app.rx.RxTransformer;
import base.ResultCallback;

/**
 * Universal search (GET api/search/universal) for people, units, hospitals and divisions; the hits
 * reach the attached SearchFilterListener as SearchGlobal rows (id, type, target, title, subtitle).
 */
public class UniversalSearchPresenter extends BasePresenter<SearchFilterListener> {

    private final HcaResourceApi api;
    private final RxTransformer schedulers;
    /**
     * Set in doOnSubscribe and left in place after the request ends. Disposing a subscription that
     * has already finished does nothing, so clear is harmless at that point.
     */
    private Disposable pending;

    public UniversalSearchPresenter(HcaResourceApi api, RxTransformer schedulers) {
        this.api = api;
        this.schedulers = schedulers;
    }

    public void attach(SearchFilterListener listener) {
        attachView(listener);
    }

    /** The API pages by size only, so page is not sent; type null searches every kind. */
    public void search(int page, int size, String query, Integer type) {
        // Cancelling first keeps a slower earlier reply from replacing the results of a newer
        // query.
        clear();
        api.globalSearch(size, query, type)
                .compose(schedulers.<CollectionResource<GlobalSearchResponse>>singleTransformer())
                .doOnSubscribe(d -> pending = d)
                .subscribe(createObserver(new ResultCallback<CollectionResource<GlobalSearchResponse>>() {
                    @Override
                    public void onSuccess(CollectionResource<GlobalSearchResponse> result) {
                        List<SearchGlobal> items = new ArrayList<>();
                        // A null body, embedded part or resource list yields an empty list, so the
                        // view still receives onSearchResults with no rows.
                        if (result != null && result.getEmbedded() != null && result.getEmbedded().getResources() != null) {
                            for (GlobalSearchResponse hit : result.getEmbedded().getResources()) {
                                // The hit id fills both the id and the target fields, and the
                                // entity type is widened to long.
                                items.add(new SearchGlobal(hit.getId(), (long) hit.getEntityType(), hit.getId(),
                                        hit.getName(), hit.getParentName(), null, false));
                            }
                        }
                        // The view may have detached while the request was running, so it is
                        // checked before delivery.
                        if (getAttachedView() != null) {
                            getAttachedView().onSearchResults(items);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Errors are passed to the view as they are, with no mapping to a message.
                        if (getAttachedView() != null) {
                            getAttachedView().onError(error);
                        }
                    }
                }));
    }

    /** Drops the answers still on their way. */
    public void clear() {
        if (pending != null) {
            pending.dispose();
        }
    }
}
