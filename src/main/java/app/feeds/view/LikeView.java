/*
 * Declares callbacks for an added or removed like, plus empty and error states.
 */
package app.feeds.view;

import app.base.BaseView;

import com.pritazo.inspire.models.api.response.feeds.LikeResponse;

public interface LikeView extends BaseView {

    void onLikeAdded(LikeResponse likeResponse);

    void onLikeRemoved(LikeResponse likeResponse);

    void showEmptyState();

    void showError();
}
