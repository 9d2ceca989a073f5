/*
 * Declares the callbacks a post detail screen receives: loading on and off, the comment list, a
 * refresh request, like changes, a new comment, empty and error states, and a user profile.
 */
package app.feeds.view;

import app.base.BaseView;

import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.models.api.response.feeds.CommentResponse;
import com.pritazo.inspire.models.api.response.feeds.LikeResponse;
import com.pritazo.inspire.models.ui.feeds.AbstractCommentItem;

import java.util.List;

public interface PostDetailView extends BaseView {

    void showLoading();

    void hideLoading();

    void showComments(List<AbstractCommentItem> items);

    void refreshComments();

    void onLikeAdded(LikeResponse postLikes);

    void onLikeRemoved(LikeResponse postLikes);

    /**
     * Receives a single comment response, unlike showComments, which takes the whole list.
     */
    void addComment(CommentResponse comment);

    void showEmptyState();

    void showError();

    void showUserProfile(UserProfile userProfile);
}
