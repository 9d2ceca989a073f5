package quickfacts;

import com.pritazo.inspire.api.HcaResourceApi;

import app.feeds.base.BaseFeedView;
import app.rx.RxTransformer;
import base.ResultCallback;
import mvp.ViewPresenter;
import retrofit2.Response;

/**
 * Presenter of the quick facts card: once the card shows a fact, the fact is marked read on the
 * server (PUT api/facts/{id}). A failure goes to the view's showError.
 */
public class QuickFactsPresenter extends ViewPresenter<BaseFeedView> implements ResultCallback<Response<Void>> {
    private final HcaResourceApi api;
    private final RxTransformer scheduler;

    public QuickFactsPresenter(HcaResourceApi api, RxTransformer scheduler) {
        this.api = api;
        this.scheduler = scheduler;
    }

    public void loadQuickFacts(int factId) {
        api.markQuickFactAsRead(factId).compose(scheduler.<Response<Void>>schedulers()).subscribe(createObserver(this));
    }

    @Override
    public void onSuccess(Response<Void> response) {
        if (!response.isSuccessful() && getView() != null) {
            getView().showError(response.message());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (getView() != null) {
            getView().showError(throwable.getMessage());
        }
    }
}
