package contracts;

import com.pritazo.inspire.data.db.entities.FeedGroup;
import com.pritazo.inspire.models.api.response.feeds.LikeResponse;
import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem;
import com.pritazo.inspire.models.ui.feeds.FeedNoContent;
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailUi;
import com.pritazo.inspire.models.ui.hospitals.TaskForce;

import java.util.List;

/** The hospital feed screen as presenters2.FeedPresenter drives it. */
public interface FeedsView {
    void onFeedsLoaded(List<AbstractFeedItem> items);

    void onNoContent(FeedNoContent feedNoContent);

    void onGroupFetched(FeedGroup group, String id);

    void onLikeAdded(LikeResponse response);

    void onLikeRemoved(LikeResponse response);

    /** A post of the screen was deleted on the server. */
    void onFeedDeleted();

    /** A post of the screen was flagged on the server. */
    void onFeedHideConfirmed();

    void onTaskForcesLoaded(List<TaskForce> taskForces);

    void onHospitalDetailLoaded(HospitalDetailUi hospitalDetailUi);

    void showError(String message);
}
