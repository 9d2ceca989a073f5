/*
 * Shows the stored divisions as info items sorted by name and keeps the view current. onAttach
 * registers this presenter with the division DAO as a change listener and onDetach removes it, so
 * onChanged rebuilds the list on each change while attached. load reads all divisions
 * synchronously, converts them with Division.transformDbToUiObject and hands them to onSuccess.
 */
package divisions;

import app.mvp.BasePresenter;
import base.ResultCallback;

import app.json.AppPreferences;
import app.json.CollectionUtils;

import app.dao.DivisionDao;
import app.dao.FavouriteDao;

import contracts.DivisionContract;

import callbacks.ListChangeCallback;

import com.pritazo.inspire.data.db.entities.Division;
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem;

import java.util.ArrayList;
import java.util.List;

public final class DivisionListPresenter extends BasePresenter implements ResultCallback<List<DivisionInfoItem>>, ListChangeCallback<List<Division>> {
    private final DivisionDao divisionRepository;
    /**
     * Favourite DAO, passed to Division.transformDbToUiObject on every rebuild.
     */
    private final FavouriteDao resources;
    private final AppPreferences preferences;
    private String divisionName;

    DivisionListPresenter(FavouriteDao favouriteRepository,
                          DivisionDao divisionRepository, AppPreferences preferences) {
        this.resources = favouriteRepository;
        this.divisionRepository = divisionRepository;
        this.preferences = preferences;
    }

    @Override
    public void onAttach() {
        divisionRepository.addListener(this);
    }

    @Override
    public void onDetach() {
        divisionRepository.removeListener(this);
    }

    @Override
    public void onError(Throwable throwable) {
        if (getView() != null)
            getView().onError(throwable);
    }

    /**
     * Sorts the list in place with NameComparator and returns that same list; null or empty input
     * comes back unchanged.
     */
    private List<DivisionInfoItem> sortByName(List<DivisionInfoItem> sort) {
        if (!CollectionUtils.isNullOrEmpty(sort))
            sort.sort(new DivisionInfoItem.NameComparator());
        return sort;
    }

    private void loadDivisions() {
        List<Division> divisions = new ArrayList<>(divisionRepository.getAll());
        divisionName = preferences.getStringOr("my_division_name", null);
        List<DivisionInfoItem> items = new ArrayList<>();
        // When no divisions are stored the view is not called at all, not even with an empty list.
        if (!CollectionUtils.isNullOrEmpty(divisions)) {
            Division.transformDbToUiObject(divisions, items, resources);
            onSuccess(sortByName(items));
        }
    }

    public void load() {
        loadDivisions();
    }

    private DivisionContract getView() {
        return (DivisionContract) getAttachedView();
    }

    /**
     * Unlike loadDivisions, an empty change still reaches the view as an empty list, and
     * divisionName is not reread from preferences.
     */
    @Override
    public void onChanged(List<Division> divisions) {
        if (getView() != null) {
            List<DivisionInfoItem> items = new ArrayList<>();
            Division.transformDbToUiObject(divisions, items, resources);
            getView().onDivisionInfoLoaded(sortByName(items), divisionName);
        }
    }

    @Override
    public void onSuccess(List<DivisionInfoItem> items) {
        if (getView() != null && items != null)
            getView().onDivisionInfoLoaded(items, divisionName);
    }
}
