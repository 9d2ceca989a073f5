package app.feeds.view;

import app.base.MvpView;

import com.pritazo.inspire.models.api.response.feeds.LikeResponse;

/**
 * Interface to listen events in Like state.
 *
 */
public interface LikeStateView extends MvpView {

    /**
     * Show error.
     */
    void showError();

    /**
     * Clear likes.
     */
    void clearLikes();

    /**
     * Add like in UI.
     */
    void onLikeAdded(LikeResponse likeResponse);

    /**
     * Remove like in UI.
     */
    void onLikeRemoved(LikeResponse likeResponse);

    void showLoading();

    void dismissLoading();

    void showErrorMessage(String message);

    /** After a delete; a view showing one post has no list to empty. */
    default void showEmptyState() {
    }

}
