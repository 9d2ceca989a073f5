package app.feeds.view;

import app.base.MvpView;

import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.models.api.response.feeds.CommentResponse;
import com.pritazo.inspire.models.api.response.feeds.LikeResponse;
import com.pritazo.inspire.models.ui.feeds.AbstractCommentItem;

import java.util.List;

/**
 * Like failures go to showLikeError, kept apart from the general showError.
 */
public interface CommentsScreen extends MvpView {

    /**
     * Show error message.
     */
    void showError();

    /**
     * Clear comments in list.
     */
    void clearComments();

    /**
     * Show {@code items} in list.
     */
    void showCommentItems(List<AbstractCommentItem> items);

    /**
     * Show author profile in post item.
     */
    void showAuthor(UserProfile author);

    /**
     * Add like.
     */
    void onLikeAdded(LikeResponse likes);

    /**
     * Remove like.
     */
    void onLikeRemoved(LikeResponse likes);

    /**
     * Add comment.
     */
    void onCommentPosted(CommentResponse comment);

    /**
     * Show error when liking post.
     */
    void showLikeError();

    /**
     * Dismiss dialog.
     */
    void dismissDialog();

    /**
     * Scroll top.
     */
    void scrollToTop();

    void onCommentFailed(String error);
}
