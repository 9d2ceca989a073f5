package badges;

import com.caverock.androidsvg.SVG;
import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.models.api.request.BadgeUnclaimRequest;
import com.pritazo.inspire.models.api.request.ClaimBadgeRequest;

import app.badges.BadgeUiMapper;
import app.feed.FeedDetailPresenter;
import app.feeds.view.ActionView;
import app.rx.RxTransformer;
import errors.ErrorResolver;
import io.reactivex.Single;
import loaders.BadgeImageLoader;
import mvp.ViewPresenter;
import views.BadgeDialogView;

/**
 * Presenter of the badge dialogs: draws the badge's image (the reclaimable one carries the claim
 * count), claims a badge for the user (PUT api/users/badges), undoes a claim (PUT
 * api/users/badges/{id}) and opens the post a claim made.
 */
public class BadgeDialogPresenter extends ViewPresenter<BadgeDialogView> implements ActionView {

    private final HcaResourceApi api;
    private final BadgeImageLoader imageLoader;
    private final RxTransformer schedulers;
    private final ErrorResolver errorResolver;
    private final FeedDetailPresenter feedDetail;

    /** The last image asked for, loaded again by the retry calls. */
    private String lastPath;
    private int lastClaimCount = -1;
    private boolean retried;

    public BadgeDialogPresenter(HcaResourceApi api, BadgeImageLoader imageLoader,
                                RxTransformer schedulers, ErrorResolver errorResolver, FeedDetailPresenter feedDetail) {
        this.api = api;
        this.imageLoader = imageLoader;
        this.schedulers = schedulers;
        this.errorResolver = errorResolver;
        this.feedDetail = feedDetail;
    }

    @Override
    public void bindDependencies() {
        bindPresenter(feedDetail, this);
    }

    public void loadBadgeImage(String path) {
        lastPath = path;
        lastClaimCount = -1;
        load(Single.fromCallable(() -> imageLoader.getBadgeSvg(path)));
    }

    public void loadReclaimableImage(String path, int claimCount) {
        lastPath = path;
        lastClaimCount = claimCount;
        load(Single.fromCallable(() -> imageLoader.getReclaimableBadgeSvg(path, claimCount)));
    }

    /** Loads the last image again. */
    public void retryBadgeImage() {
        if (lastPath == null) return;
        if (lastClaimCount >= 0) loadReclaimableImage(lastPath, lastClaimCount);
        else loadBadgeImage(lastPath);
    }

    public void retrySvg() {
        retryBadgeImage();
    }

    /** The drawn image could not be shown: it is loaded once more, then the view is told. */
    public void onBadgeLoadFailed() {
        if (!retried) {
            retried = true;
            retryBadgeImage();
        } else if (getView() != null) {
            getView().onFailedToLoad();
        }
    }

    private void load(Single<SVG> image) {
        image.compose(schedulers.<SVG>applySchedulers())
                .subscribe(svg -> {
                    if (getView() != null) getView().setSvg(svg);
                }, error -> {
                    if (getView() != null) getView().onFailedToLoad();
                });
    }

    public void claimBadge(long badgeId, Long userId) {
        api.claimBadge(ClaimBadgeRequest.newBuilder().setBadgeId(badgeId).build())
                .map(response -> BadgeUiMapper.toClaimedBadge(response, userId))
                .compose(schedulers.applySchedulers())
                .subscribe(claimed -> {
                    if (getView() != null) getView().onBadgeClaimed(claimed);
                }, error -> {
                    if (getView() != null) getView().showClaimError(errorResolver.resolve(error));
                });
    }

    /** Undoes a claim together with the post it made; the dialog closes once it is done. */
    public void removeBadge(Long claimId, Long feedItemId) {
        api.undoBadgeClaim(claimId, BadgeUnclaimRequest.newBuilder()
                        .setFeedItemId(feedItemId == null ? 0L : feedItemId).build())
                .compose(schedulers.applySchedulers())
                .subscribe(response -> {
                    if (getView() == null) return;
                    if (response.isSuccessful()) getView().onDismiss(null);
                    else getView().onErrorMessage(errorResolver.resolve(new retrofit2.HttpException(response)));
                }, error -> {
                    if (getView() != null) getView().onErrorMessage(errorResolver.resolve(error));
                });
    }

    public void removeClaimedBadge(Long claimId, Long feedItemId) {
        removeBadge(claimId, feedItemId);
    }

    /**
     * Loads the post a claim made (GET api/feed/{id}); the dialog opens the post screen on it, or on
     * the notice that it was removed.
     */
    public void openFeed(Long feedItemId) {
        if (getView() != null && feedItemId != null) {
            feedDetail.loadFeedDetail(feedItemId);
        }
    }

    /** The loaded post (FeedDetailPresenter's answer). */
    @Override
    public void updateItem(int position, Object data) {
        if (getView() != null) getView().onFeedSelected(position, data);
    }

    /** The post could not be loaded (FeedDetailPresenter's answer). */
    @Override
    public void showMessage(int messageResId, String message) {
        if (getView() != null) getView().onFeedNoResult(messageResId, message);
    }

    @Override
    public void onError(Throwable e) {
        showMessage(0, errorResolver.resolve(e));
    }

    public void openFeedItem(Long feedItemId) {
        openFeed(feedItemId);
    }
}
