/*
 * Searches stored hospitals by name and answers detail lookups for a single hospital or unit from
 * local DAOs. search feeds the DAO query through attachUnits, which reloads each hospital's units
 * from the unit DAO, and toSearchResults, which makes one parent item per hospital with a child
 * per unit. The result is observed on the main thread by an observer from createObserver with this
 * presenter as callback. onSuccess shows the results or the empty state. getHospitalDetails and
 * getUnitDetails run synchronously and combine the entity, its parent's name and any favourite id
 * into a UI model.
 */
package divisions;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import contracts.HospitalContract;

import app.mvp.BasePresenter;
import base.ResultCallback;

import app.dao.DivisionDao;
import app.dao.FavouriteDao;
import app.dao.HospitalDao;
import app.dao.UnitDao;

import app.json.CollectionUtils;

import androidx.annotation.NonNull;

import com.pritazo.inspire.data.db.entities.Division;
import com.pritazo.inspire.data.db.entities.Favourite;
import com.pritazo.inspire.data.db.entities.Hospital;
import com.pritazo.inspire.data.db.entities.Unit;
import com.pritazo.inspire.models.ui.divisions.DivisionDetailsExpandableParentItem;
import com.pritazo.inspire.models.ui.divisions.DivisionDetailsExpandedChildItem;
import com.pritazo.inspire.models.ui.divisions.HospitalSearchResultChildItem;
import com.pritazo.inspire.models.ui.divisions.HospitalSearchResultParentItem;
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailUi;
import com.pritazo.inspire.models.ui.units.UnitDetailUi;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class HospitalSearchPresenter extends BasePresenter implements ResultCallback<List<HospitalSearchResultParentItem>> {
    private final HospitalDao hospitalRepository;
    private final FavouriteDao favouriteRepository;
    private final UnitDao unitRepository;
    private final DivisionDao divisionRepository;

    HospitalSearchPresenter(HospitalDao hospitalRepository,
                            FavouriteDao favouriteRepository,
                            UnitDao unitRepository,
                            DivisionDao divisionRepository) {
        this.hospitalRepository = hospitalRepository;
        this.favouriteRepository = favouriteRepository;
        this.unitRepository = unitRepository;
        this.divisionRepository = divisionRepository;
    }

    private HospitalContract getView() {
        return (HospitalContract) getAttachedView();
    }

    @Override
    public void onError(Throwable throwable) {
        if (getView() != null)
            getView().onError(throwable);
    }

    /**
     * Replaces a hospital's unit list only when the DAO finds units for it, so a hospital with
     * none keeps whatever list it already had. A fresh RealmList is made for each hospital, so
     * hospitals never share a list, while the scratch list is cleared and refilled on each pass.
     */
    @NonNull
    private List<Hospital> attachUnits(List<Hospital> hospitals) {
        RealmList<Unit> unitRealmList = new RealmList<>();
        List<Unit> list = new ArrayList<>();
        if (!CollectionUtils.isNullOrEmpty(hospitals)) {
            for (Hospital hospital : hospitals) {
                list.clear();
                list.addAll(unitRepository.findByHospitalId(hospital.getId()));
                if (!CollectionUtils.isNullOrEmpty(list)) {
                    unitRealmList = new RealmList<>();
                    for (Unit unit : list) {
                        unitRealmList.add(unit);
                    }
                    hospital.setUnit(unitRealmList);
                }
            }
        }
        return hospitals;
    }

    /**
     * Adds one child per unit carrying its name and id, and flags the final one as last. Example:
     * units A and B give two children with B flagged last. A hospital without units gets no child
     * list set at all.
     */
    private void addUnitChildren(Hospital query, HospitalSearchResultParentItem hospital) {
        List<HospitalSearchResultChildItem> units = new ArrayList<>();
        if (query.getUnit() != null && !CollectionUtils.isNullOrEmpty(query.getUnit())) {
            for (Unit unit : query.getUnit()) {
                HospitalSearchResultChildItem childItem = new HospitalSearchResultChildItem(unit.getName());
                childItem.setId(unit.getId());
                units.add(childItem);
            }
            // Runs only inside the non-empty branch, so the list has at least one child here.
            units.get(units.size() - 1).setLastItem(true);
            hospital.setChildItems(units);
        }
    }

    /**
     * Null or empty input yields an empty list, which onSuccess turns into the empty-results state.
     */
    private List<HospitalSearchResultParentItem> toSearchResults(List<Hospital> hospitals) {
        List<HospitalSearchResultParentItem> hospitalSearchResultParentItems = new ArrayList<>();
        if (hospitals != null && !CollectionUtils.isNullOrEmpty(hospitals)) {
            // Keeps the DAO's order, one parent item per hospital.
            for (Hospital query : hospitals) {
                HospitalSearchResultParentItem hospitalItem = new HospitalSearchResultParentItem(query.getName());
                hospitalItem.setId(query.getId());
                addUnitChildren(query, hospitalItem);
                hospitalSearchResultParentItems.add(hospitalItem);
            }
        }
        return hospitalSearchResultParentItems;
    }

    /**
     * An unknown hospital id yields a HospitalDetailUi with an empty division name and a null
     * item. A known hospital whose division is not stored gets an empty division name. The
     * favourited flag comes from the hospital and the favourite id from the favourite DAO.
     */
    public HospitalDetailUi getHospitalDetails(Long hospitalId) {
        Hospital hospital = hospitalRepository.findById(hospitalId);
        if (hospital != null) {
            Division division = divisionRepository.findById(hospital.getDivisionId());
            Favourite favourite = favouriteRepository.findHospitalFavourite(hospital.getId());
            DivisionDetailsExpandableParentItem parentItem = new DivisionDetailsExpandableParentItem(hospital.getId(), hospital.getName());
            parentItem.setUrl(hospital.getWebsite());
            parentItem.setPhoneNumber(hospital.getContactPhone());
            parentItem.setLocation(hospital.getAddress());
            parentItem.setFavId(favourite != null ? favourite.getId() : null);
            parentItem.setFavourited(hospital.isFavourited());
            return new HospitalDetailUi(division != null ? division.getName() : "", parentItem);
        }
        return new HospitalDetailUi("", null);
    }

    /**
     * The query string goes to the DAO unchanged; subscription happens on the io scheduler and
     * results are observed on the main thread.
     */
    public void search(String query) {
        hospitalRepository.searchByName(query)
                .map(this::attachUnits)
                .map((this::toSearchResults))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createObserver(this));
    }

    /**
     * Unlike getHospitalDetails, an unknown unit id returns null, so callers must check the
     * result. A unit whose hospital is not stored gets an empty hospital name.
     */
    public UnitDetailUi getUnitDetails(Long unitId) {
        Unit unit = unitRepository.findById(unitId);
        if (unit != null) {
            Hospital hospital = hospitalRepository.findById(unit.getHospitalId());
            Favourite favourite = favouriteRepository.findUnitFavourite(unit.getId());
            return new UnitDetailUi(hospital != null ? hospital.getName() : "",
                    new DivisionDetailsExpandedChildItem(
                            unit.getId(),
                            unit.getName(),
                            favourite != null ? favourite.getId() : null,
                            unit.isFavourited()));
        }
        return null;
    }

    @Override
    public void onSuccess(List<HospitalSearchResultParentItem> items) {
        if (getView() != null) {
            // A null or empty result list shows the empty-results state instead of an empty list.
            if (items != null && !CollectionUtils.isNullOrEmpty(items))
                getView().onSearchResultsLoaded(items);
            else
                getView().showEmptyResults();
        }
    }
}
