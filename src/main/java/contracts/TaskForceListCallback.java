package contracts;

import com.pritazo.inspire.models.ui.hospitals.TaskForce;

import java.util.List;

import app.base.BaseView;

/** Receives a hospital's page of task forces from TaskForceListPresenter. */
public interface TaskForceListCallback extends BaseView {
    void onTaskForcesLoaded(List<TaskForce> taskForces);
}
