package views;

import com.pritazo.inspire.data.db.entities.FeedGroup;
import com.pritazo.inspire.models.api.response.feeds.LikeResponse;
import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem;
import com.pritazo.inspire.models.ui.feeds.FeedNoContent;

import java.util.List;

/** The unit (or group) feed screen as presenters.UnitDetailsPresenter drives it. */
public interface UnitDetailsView {
    void onFeedsLoaded(List<AbstractFeedItem> items);

    void onNoContentAdded(FeedNoContent noContent);

    /** The followed group of the unit, null when the unit is not followed. */
    void onFeedGroupLoaded(FeedGroup group, String groupId);

    void onLikeSuccess(LikeResponse response);

    void onLikeUpdated(LikeResponse response);

    /** A post of the screen was deleted on the server. */
    void onPostRemoved();

    /** A post of the screen was flagged on the server. */
    void onPostReported();

    void showError(String message);

    void showProgress();

    void dismissProgress();
}
