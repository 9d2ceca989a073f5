package contracts;

import com.pritazo.inspire.models.ui.hospitals.TaskForce;

import java.util.List;

/** The task force list screen, as SearchPresenter drives it. */
public interface TaskForceListView {
    void onTaskForcesLoaded(List<TaskForce> taskForceList);

    void showProgress();

    void hideProgress();

    void showError(String message);
}
