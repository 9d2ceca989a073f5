package contracts;

import com.pritazo.inspire.data.db.entities.FeedGroup;
import com.pritazo.inspire.models.ui.hospitals.TaskForce;

import java.util.List;

import app.base.BaseView;

/** Receives a hospital's feed group and task forces from HospitalTaskForcePresenter. */
public interface HospitalTaskForceCallback extends BaseView {
    void onGroupFetched(FeedGroup group, String groupName);

    void onTaskForcesLoaded(List<TaskForce> taskForces);
}
