/*
 * Presenter for a feed's list of likes: init binds it to the likes loader, updateLikes asks that
 * loader for a page, and results or errors come back through showLikes and onError, which reach
 * the LikeListView only while one is attached. Errors are turned into messages by ErrorResolver
 * first.
 */
package app.feed.presenter;

import app.feeds.view.LikeListView;
import app.feeds.view.LikesView;

import app.feed.FeedLikesPresenter;

import mvp.ViewPresenter;

import errors.ErrorResolver;

import com.pritazo.inspire.models.ui.feeds.Likes;

import java.util.List;

public class LikesPresenter extends ViewPresenter<LikeListView> implements LikesView {

    private final FeedLikesPresenter likesRepo;
    private final ErrorResolver errorMapper;

    LikesPresenter(ErrorResolver errorMapper, FeedLikesPresenter likesRepo) {
        this.errorMapper = errorMapper;
        this.likesRepo = likesRepo;
    }

    @Override
    public void init() {
        bindPresenter(likesRepo, this);
    }

    /**
     * The feed id, page and total item count are forwarded unchanged for paging.
     */
    public void updateLikes(final Long feedId, int page, int totalItemsCount) {
        likesRepo.loadLikes(feedId, page, totalItemsCount);
    }

    @Override
    public void onError(final Throwable error) {
        if (getView() != null) {
            getView().onError(errorMapper.getErrorMessage(error));
        }
    }

    @Override
    public void showLikes(final List<Likes> response) {
        if (getView() != null) {
            getView().showLikeList(response);
        }
    }
}
