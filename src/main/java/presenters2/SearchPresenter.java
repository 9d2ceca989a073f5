/*
 * Runs task force searches through a TaskForceListPresenter. register passes that presenter
 * together with this object to the inherited attach, and the callback methods hand loaded lists
 * and resolved errors to the view.
 */
package presenters2;

import app.hospitals.TaskForceListPresenter;

import com.pritazo.inspire.models.ui.hospitals.TaskForce;
import com.pritazo.inspire.models.ui.search.SearchGlobal;

import errors.ErrorResolver;

import contracts.TaskForceListCallback;
import contracts.TaskForceListView;

import mvp.ViewPresenter;

import java.util.List;

/**
 * Forwards task force results from a TaskForceListPresenter to TaskForceListView. Results are dropped
 * when no view is attached.
 */
public class SearchPresenter extends ViewPresenter<TaskForceListView> implements TaskForceListCallback
{
    private final TaskForceListPresenter searchRepository;
    private final ErrorResolver errorMapper;

    SearchPresenter(TaskForceListPresenter repo, ErrorResolver errorResolver)
    {
        searchRepository = repo;
        errorMapper = errorResolver;
    }

    @Override
    public void register()
    {
        attach(searchRepository, this);
    }

    /**
     * Forwards hospitalId, offset and limit to loadTaskForces in that order.
     */
    public void searchHospitals(Long hospitalId, int offset, int limit, List<SearchGlobal> searchGlobals){
        searchRepository.loadTaskForces(hospitalId, offset, limit);
    }

    @Override
    public void onTaskForcesLoaded(List<TaskForce> taskForces)
    {
        if(getView() == null)
            return;
        getView().onTaskForcesLoaded(taskForces);
    }

    @Override
    public void onError(Throwable throwable)
    {
        // Errors pass through the ErrorResolver before reaching the view and, like results, are
        // dropped when no view is attached.
        if(getView() == null)
            return;
        getView().showError(errorMapper.resolve(throwable));
    }
}
