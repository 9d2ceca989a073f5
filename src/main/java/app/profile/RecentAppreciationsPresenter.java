package app.profile;

import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.models.api.response.appreciation.AppreciationRecent;
import com.pritazo.inspire.models.ui.search.SearchGlobal;

import java.util.ArrayList;
import java.util.List;

import app.mvp.BasePresenter;
import base.ResultCallback;
import app.rx.RxTransformer;
import app.social.ui.GlobalSearchView;

/**
 * Loads the people, units and places the user appreciated recently (the first page of the
 * server's recent appreciations) and hands them to the attached GlobalSearchView as search rows, or
 * tells it there are none.
 */
public final class RecentAppreciationsPresenter extends BasePresenter implements ResultCallback<List<SearchGlobal>> {

    private static final int RECENT_PAGE_SIZE = 20;

    private final HcaResourceApi api;
    private final RxTransformer schedulers;

    public RecentAppreciationsPresenter(HcaResourceApi api, RxTransformer schedulers) {
        this.api = api;
        this.schedulers = schedulers;
    }

    private GlobalSearchView getView() {
        return (GlobalSearchView) getAttachedView();
    }

    public void loadConnection() {
        api.getRecentAppreciation(0, RECENT_PAGE_SIZE)
                .map(RecentAppreciationsPresenter::toRows)
                .compose(schedulers.applySingle())
                .subscribe(asSingleObserver(this));
    }

    private static List<SearchGlobal> toRows(List<AppreciationRecent> recent) {
        List<SearchGlobal> rows = new ArrayList<>();
        if (recent != null) {
            for (AppreciationRecent r : recent) {
                rows.add(new SearchGlobal(r.getId(), r.getTargetType(), r.getTargetId(), r.getTargetName(),
                        r.getTargetRole(), r.getUrl(), false));
            }
        }
        return rows;
    }

    @Override
    public void onSuccess(List<SearchGlobal> rows) {
        if (getView() == null) return;
        if (rows.isEmpty()) getView().showEmpty();
        else getView().showSearchResults(rows);
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) getView().onError(e);
    }
}
