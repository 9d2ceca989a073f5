/*
 * Feeds a search list screen from four helpers: a connection loader, a task force list loader, a
 * recent appreciations loader and a universal search. Request methods forward to these helpers,
 * and the callbacks turn their results into SearchGlobal rows for the view. Two callbacks can put
 * a header row first, and the shared hasShownHeader flag stops onTaskForcesLoaded from adding one
 * once either has done so. searchResults, stored by loadResults, is the other input to that header
 * decision.
 */
package app.mitetra.presenter;

import android.content.Context;

import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.models.ui.hospitals.TaskForce;
import com.pritazo.inspire.models.ui.profile.MyHcaConnection;
import com.pritazo.inspire.models.ui.search.SearchFilter;
import com.pritazo.inspire.models.ui.search.SearchGlobal;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import app.hospitals.TaskForceListPresenter;
import app.json.AppPreferences;
import app.json.CollectionUtils;
import mvp.ViewPresenter;
import app.profile.MyHcaConnectionPresenter;
import app.profile.RecentAppreciationsPresenter;
import app.profile.callback.ConnectionRetainedView;
import app.search.UniversalSearchPresenter;
import contracts.TaskForceListCallback;
import app.search.SearchFilterListener;
import app.social.ui.SearchListView;
import app.social.ui.GlobalSearchView;
import errors.ErrorResolver;

public class SearchPresenter extends ViewPresenter<SearchListView> implements GlobalSearchView, TaskForceListCallback,
        ConnectionRetainedView, SearchFilterListener {

    private final MyHcaConnectionPresenter connectionRepository;
    private final UniversalSearchPresenter universalSearch;
    private final RecentAppreciationsPresenter recentAppreciations;
    private final TaskForceListPresenter taskForceList;
    /**
     * Read once from preferences under "user_hospital_id" at construction, defaulting to -1L;
     * later changes to that preference are not picked up.
     */
    private final Long userHospitalId;

    private List<SearchGlobal> searchResults;

    private final ErrorResolver errorMapper;
    private final Context context;
    /**
     * This class only ever sets the flag to true, so once a header has been shown the task force
     * path adds no further header for the presenter's lifetime.
     */
    private boolean hasShownHeader = false;

    SearchPresenter(Context context, AppPreferences preferences, ErrorResolver errorMapper,
                       MyHcaConnectionPresenter connectionRepository,
                    UniversalSearchPresenter universalSearch,
                    TaskForceListPresenter taskForceList,
                    RecentAppreciationsPresenter recentAppreciations) {
        this.context = context;
        this.errorMapper = errorMapper;

        this.connectionRepository = connectionRepository;
        this.universalSearch = universalSearch;
        this.taskForceList = taskForceList;
        this.userHospitalId = preferences.getLong("user_hospital_id", -1L);
        this.recentAppreciations = recentAppreciations;
    }

    private void showLoadingState() {
        if(getView() != null) {
            getView().showProgress();
        }
    }


    @Override
    public void bindDependencies() {
        bindPresenter(connectionRepository, this);
        bindPresenter(taskForceList, this);
        bindPresenter(recentAppreciations, this);
        bindPresenter(universalSearch, this);
    }
    public void submitAppreciation(int currentHospital, int currentDivision, String text, Integer groupId) {
        universalSearch.search(currentHospital, currentDivision, text, groupId);
    }

    @Override
    public void showEmpty() {
        if (getView() != null) {
            getView().showQuery("No recent appreciation found.");
        }
    }

    public void clearSearch() {
        recentAppreciations.loadConnection();
    }

    public void refreshConnection() {
        // Progress is shown before the refresh request is sent.
        showLoadingState();
        connectionRepository.refresh();
    }

    /**
     * Stores the caller's current results for onTaskForcesLoaded, then requests task forces for
     * the stored userHospitalId with the given page and type.
     */
    public void loadResults(Long hospitalId, int page, int type, List<SearchGlobal> mGlobalResults) {
        this.searchResults = mGlobalResults;
        taskForceList.loadTaskForces(userHospitalId, page, type);
    }
    public void loadConnection() {
        connectionRepository.loadConnection();
    }

    @Override
    public void showSearchResults(List<SearchGlobal> local) {
        if(getView() != null) {
            getView().showGroups(local);
        }
    }

    @Override
    public void onSearchResults(List<SearchGlobal> global) {
        if(getView() != null) {
            getView().showTags(global);
        }
    }

    @Override
    public void onFiltersLoaded(List<SearchFilter> filters) {
    }

    @Override
    public void showUserProfile(UserProfile userProfle) {
        if(getView() != null) {
            getView().showUserProfile(userProfle);
        }
    }

    /**
     * A header row is added only when no stored results exist and no header has been shown yet;
     * its text comes from the string resource id passed to getString. Each task force becomes a
     * type 4 row with its id in both id slots, its role as subtitle and its profile image.
     * Example: with no stored results and two task forces, the first call yields three rows and a
     * second call yields two.
     */
    @Override
    public void onTaskForcesLoaded(List<TaskForce> taskForces) {
        if(getView() != null) {
            List<SearchGlobal> searchResults = new ArrayList<>();
            if (CollectionUtils.isNullOrEmpty(this.searchResults) && !hasShownHeader) {
                String header = context.getString(2131952412);
                searchResults.add(new SearchGlobal(header));
                hasShownHeader = true;
            }
            for (TaskForce taskforce : taskForces) {
                // StringUtils.join with varargs joins with no separator of its own and writes null
                // parts as empty, so a first name "Ann" with a null last name gives "Ann ".
                searchResults.add(new SearchGlobal(taskforce.getId(), 4L,
                        taskforce.getId(), StringUtils.join(taskforce.getFirstName(), " ", taskforce.getLastName()),
                        taskforce.getCurrentRole(), taskforce.getProfileImageUrl(), false));
            }
            getView().showPeople(searchResults);
        }
    }

    @Override
    public void onError(Throwable error) {
        if(getView() != null) {
            getView().onServerError(errorMapper.resolve(error));
        }
    }

    /**
     * Rows are built, and hasShownHeader is set, even when no view is attached. The order is unit
     * (type 3, hospital title as subtitle), then hospital (type 2, division name as subtitle),
     * then division (type 1, with address and image); a missing parent gives an empty subtitle.
     * Example: a unit and a hospital without a division give the header, a unit row under the
     * hospital title, and a hospital row with a "" subtitle.
     */
    @Override
    public void showConnection(MyHcaConnection connection) {
        List<SearchGlobal> searchGlobalList = new ArrayList<>();
        if(connection.getMyDivision() != null || connection.getMyHospital() != null || connection.getMyUnit() != null) {
            searchGlobalList.add(new SearchGlobal(context.getString(2131952412)));
            hasShownHeader = true;
        }
        if (connection.getMyUnit() != null) {
            searchGlobalList.add(new SearchGlobal(connection.getMyUnit().getId(), 3L,
                    connection.getMyUnit().getId(), connection.getMyUnit().getTitle(),
                    connection.getMyHospital() != null ? connection.getMyHospital().getTitle() : "",
                    "", false));
        }
        if (connection.getMyHospital() != null ) {
            searchGlobalList.add(new SearchGlobal(connection.getMyHospital().getId(), 2L,
                    connection.getMyHospital().getId(), connection.getMyHospital().getTitle(),
                    connection.getMyDivision() != null ? connection.getMyDivision().getName() : "",
                    "", false));
        }
        if (connection.getMyDivision() != null) {
            searchGlobalList.add(new SearchGlobal(connection.getMyDivision().getId(), 1L,
                    connection.getMyDivision().getId(), connection.getMyDivision().getName(),
                    connection.getMyDivision().getAddress(), connection.getMyDivision().getImageUrl(), false));
        }

        if (getView() != null) {
            getView().showPosts(searchGlobalList);
        }
    }
}
