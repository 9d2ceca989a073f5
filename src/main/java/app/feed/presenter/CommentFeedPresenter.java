/*
 * Connects a comment screen to the feed action repository in both directions. Public action
 * methods take UI models, pull out their ids and pass them to the repository. The repository
 * reports back through the PostDetailView callbacks, and each callback forwards to the attached
 * CommentsScreen only when getView() is non-null, so a result that arrives while no screen is
 * attached is dropped. attachViews hands the repository and this presenter to bindPresenter, and
 * errors are turned into screen messages through the ErrorResolver.
 */
package app.feed.presenter;

import app.feed.FeedActionsPresenter;

import app.feeds.view.CommentsScreen;
import app.feeds.view.PostDetailView;

import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.models.api.response.feeds.CommentResponse;
import com.pritazo.inspire.models.api.response.feeds.LikeResponse;
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem;
import com.pritazo.inspire.models.ui.feeds.AbstractCommentItem;
import com.pritazo.inspire.models.ui.feeds.CommentUi;
import com.pritazo.inspire.models.ui.feeds.FeedUi;
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailUi;
import com.pritazo.inspire.models.ui.units.UnitDetailUi;

import errors.ErrorResolver;

import java.util.List;

import mvp.ViewPresenter;

public class CommentFeedPresenter extends ViewPresenter<CommentsScreen> implements PostDetailView {
    /**
     * Every action method below that is not a callback forwards its work to this object.
     */
    private final FeedActionsPresenter repository;
    /**
     * Used only in onError, to turn a Throwable into the value that the screen's onCommentFailed
     * takes.
     */
    private final ErrorResolver feedService;

    CommentFeedPresenter(ErrorResolver feedService,
                         FeedActionsPresenter repository) {
        this.feedService = feedService;
        this.repository = repository;
    }

    @Override
    public void attachViews() {
        bindPresenter(repository, this);
    }

    @Override
    public void showLoading() {
        // The null check covers callbacks that arrive while no screen is attached, and each
        // callback below repeats it.
        if (getView() != null) {
            // A loading signal scrolls the screen to the top and shows no progress indicator.
            getView().scrollToTop();
        }
    }

    @Override
    public void hideLoading() {
        if (getView() != null) {
            // The end of loading reaches the screen as a like error.
            getView().showLikeError();
        }
    }

    @Override
    public void onLikeAdded(LikeResponse response) {
        if (getView() != null) {
            getView().onLikeAdded(response);
        }
    }

    @Override
    public void onLikeRemoved(LikeResponse response) {
        if (getView() != null) {
            getView().onLikeRemoved(response);
        }
    }

    @Override
    public void showEmptyState() {
        if (getView() != null) {
            // An empty state closes the screen's dialog.
            getView().dismissDialog();
        }
    }

    @Override
    public void showError() {
        if (getView() != null) {
            getView().showError();
        }
    }

    @Override
    public void refreshComments() {
        if (getView() != null) {
            // Only clears the comments on screen and loads nothing itself.
            getView().clearComments();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) {
            // Every error reaches the screen as a failed comment, whatever its cause.
            getView().onCommentFailed(feedService.resolve(e));
        }
    }

    @Override
    public void showComments(List<AbstractCommentItem> content) {
        if (getView() != null) {
            getView().showCommentItems(content);
        }
    }

    @Override
    public void showUserProfile(UserProfile userProfile) {
        if (getView() != null) {
            getView().showAuthor(userProfile);
        }
    }

    @Override
    public void addComment(CommentResponse comment) {
        if (getView() != null) {
            getView().onCommentPosted(comment);
        }
    }

    public void deleteComment(CommentUi comment) {
        // Only the id is passed on, and the CommentUi itself is not kept.
        repository.deleteComment(comment.getId());
    }

    public void deleteFeed(FeedUi feed) {
        repository.deleteFeed(feed.getId());
    }

    public void flagComment(CommentUi comment) {
        repository.flagComment(comment.getId());
    }

    public void flagFeed(FeedUi feed) {
        repository.flagFeed(feed.getId());
    }

    public void updateFeedPosition(FeedUi feed, int screenNumber, int position) {
        // The screen number and position go to the repository's comment load unchanged, together
        // with the feed id.
        repository.loadComments(feed.getId(), screenNumber, position);
    }

    public DivisionInfoItem getDivisionInfo(Long id) {
        // These lookups return the repository's result directly, with no view involved.
        return repository.getDivisionInfo(id);
    }

    public HospitalDetailUi getHospitalDetail(Long id) {
        return repository.getHospitalDetail(id);
    }

    public UnitDetailUi getUnitDetail(Long id) {
        return repository.getUnitDetail(id);
    }

    public void refresh() {
        // Reloads only the user profile.
        repository.loadUserProfile();
    }

    public void shareFeed(FeedUi feed) {
        // Sharing is carried out as a like of the feed.
        repository.likeFeed(feed.getId());
    }

    public void addComment(FeedUi feed, String comment) {
        repository.postComment(feed.getId(), comment);
    }

    public void pinFeed(FeedUi feed) {
        // Pinning calls the repository's unlike for the feed.
        repository.unlikeFeed(feed.getId());
    }
}
