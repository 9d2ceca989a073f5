/*
 * Builds the division detail screen through one RxJava chain: units are fetched and converted,
 * then the division, then its hospitals, and each hospital receives the units whose hospital id
 * matches its own. The assembled division is saved through the division DAO in a separate
 * subscription, and buildItems turns it into a flat list of view items. The chain's observer comes
 * from createObserver with this presenter as callback, and onSuccess and onError forward to the
 * view only while one is attached. The units and division fields carry data between chain steps,
 * so toHospitals and buildItems depend on the earlier steps having run.
 */
package divisions;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import contracts.DivisionDetailsView;

import app.mvp.BasePresenter;
import base.ResultCallback;

import app.dao.DivisionDao;
import app.dao.FavouriteDao;
import app.dao.FeedGroupDao;

import app.json.AppPreferences;
import app.json.CollectionUtils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pritazo.inspire.R;
import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.data.db.entities.Division;
import com.pritazo.inspire.data.db.entities.Favourite;
import com.pritazo.inspire.data.db.entities.FeedGroup;
import com.pritazo.inspire.data.db.entities.Hospital;
import com.pritazo.inspire.data.db.entities.Unit;
import com.pritazo.inspire.models.api.response.collections.CollectionResource;
import com.pritazo.inspire.models.api.response.divisions.DivisionResource;
import com.pritazo.inspire.models.api.response.hostpitals.HospitalResource;
import com.pritazo.inspire.models.api.response.units.UnitResource;
import com.pritazo.inspire.models.ui.divisions.Carousel;
import com.pritazo.inspire.models.ui.divisions.DivisionCarouselItem;
import com.pritazo.inspire.models.ui.divisions.DivisionDetailsExpandableParentItem;
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem;
import com.pritazo.inspire.models.ui.divisions.DivisionViewItem;
import com.pritazo.inspire.models.ui.divisions.DivisionsDetails;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/**
 * Assembles the division detail screen from units, division details and hospitals fetched over the
 * API, stores the assembled division locally and hands view items to onSuccess.
 */
public final class DivisionDetailsPresenter extends BasePresenter implements ResultCallback<List<DivisionViewItem>> {
    private final DivisionDao divisionRepository;
    private final HcaResourceApi api;
    private final FavouriteDao favouriteRepository;
    private final FeedGroupDao feedRepository;
    private final AppPreferences preferences;

    /**
     * Set by the loadDivision chain after the details request, then given its hospitals and read
     * by buildItems.
     */
    private Division division;
    /**
     * Supplied by the loadDivision caller; buildItems shows this value rather than the favourite
     * flag that toDivision copies from the resource.
     */
    private boolean isFavourite;
    /**
     * Written by the loadDivision chain before the details request; toHospitals reads it to fill
     * each hospital's unit list.
     */
    private List<Unit> units;
    private final Context context;
    /**
     * Stays null until the first loadDivision call, so a loadFeedGroup call made earlier passes
     * null to the view.
     */
    private String divisionName;

    DivisionDetailsPresenter(Context context, HcaResourceApi api,
                             DivisionDao divisionRepository,
                             FavouriteDao favouriteRepository,
                             FeedGroupDao feedRepository,
                             AppPreferences preferences) {
        this.context = context;
        this.divisionRepository = divisionRepository;
        this.api = api;
        this.favouriteRepository = favouriteRepository;
        this.feedRepository = feedRepository;
        this.preferences = preferences;
    }

    /**
     * Copies the resource fields one by one into a new Division; hospitals are left unset here and
     * attached later in loadDivision.
     */
    @NonNull
    private Division toDivision(DivisionResource divisionResource) {
        return new Division.Builder()
                .id(divisionResource.getId())
                .name(divisionResource.getName())
                .divisionNumber(divisionResource.getDivisionNumber())
                .region(divisionResource.getRegion())
                .description(divisionResource.getDescription())
                .isFavourite(divisionResource.isIsFavorited())
                .numberOfBadgesEarned(divisionResource.getNumberOfBadgesEarned())
                .numberOfRecognizedMoments(divisionResource.getNumberOfRecognizedMoments())
                .numberOfRegisteredNurses(divisionResource.getNumberOfRegisteredNurses())
                .imageUrl(divisionResource.getImageUrl()).build();
    }

    /**
     * Creates one Hospital per resource with an empty unit list, then fills those lists from the
     * units field by matching hospital id. Example: units with hospital ids 7, 7 and 9 against
     * hospitals 7 and 8 leave hospital 7 with two units, hospital 8 with none, and the unit for 9
     * unattached.
     */
    @NonNull
    private RealmList<Hospital> toHospitals(CollectionResource<HospitalResource> hospitalResponse) {
        RealmList<Hospital> hospitals = new RealmList<>();
        for (HospitalResource hospitalResource : hospitalResponse.getEmbedded().getResources()) {
            hospitals.add(new Hospital.Builder()
                    .id(hospitalResource.getId())
                    .name(hospitalResource.getName())
                    .divisionId(hospitalResource.getDivisionId())
                    .hospitalNumber(hospitalResource.getHospitalNumber())
                    .contactPhone(hospitalResource.getContactPhone())
                    .website(hospitalResource.getWebsite())
                    .address(hospitalResource.getAddress())
                    .unit(new RealmList<>())
                    .build());
        }
        for (Hospital hospital : hospitals) {
            if (units != null && !CollectionUtils.isNullOrEmpty(units)) {
                for (Unit unit : units) {
                    // Calls equals on the unit's hospital id, so every unit needs a non-null
                    // hospital id here.
                    if (unit.getHospitalId().equals(hospital.getId())) {
                        hospital.getUnit().add(unit);
                    }
                }
            }
        }
        return hospitals;
    }

    /**
     * Item order is fixed: one info item, one carousel with moments, nurses and badges in that
     * order, then, only when the division has hospitals, a header flagged first followed by one
     * item per hospital. Example: a division with two hospitals yields five items, and one with
     * none yields two.
     */
    @NonNull
    private List<DivisionViewItem> buildItems(Division division) {
        List<DivisionViewItem> viewItems = new ArrayList<>();
        if (division != null) {
            // A missing favourite row gives a null favourite id, while the favourite flag itself
            // comes from the isFavourite field.
            Favourite favourite = favouriteRepository.findDivisionFavourite(division);
            // Regions are joined with bare commas, so two regions East and West become
            // "East,West".
            viewItems.add(new DivisionInfoItem(division.getId(), division.getName(), TextUtils.join(",", division.getRegion()), division.getDescription(),
                    isFavourite, division.getImageUrl(), favourite != null ? favourite.getId() : null));
            DivisionCarouselItem carouselItems = new DivisionCarouselItem();
            carouselItems.add(new Carousel(division.getNumberOfRecognizedMoments(), context.getString(R.string.moments), R.drawable.bg_moment_icon));
            carouselItems.add(new Carousel(division.getNumberOfRegisteredNurses(), context.getString(R.string.nurses), R.drawable.ic_nurse_icon));
            carouselItems.add(new Carousel(division.getNumberOfBadgesEarned(), context.getString(R.string.badges), R.drawable.bg_badge));
            viewItems.add(carouselItems);
            if (division.getHospital() != null && !CollectionUtils.isNullOrEmpty(division.getHospital())) {
                DivisionViewItem headerItem = new DivisionDetailsExpandableParentItem();
                headerItem.setFirstItem(true);
                viewItems.add(headerItem);
                for (Hospital hospital : division.getHospital()) {
                    // Each hospital costs one favourite lookup; its favourited flag comes from the
                    // hospital entity and its favourite id from that lookup.
                    Favourite hospitalFav = favouriteRepository.findHospitalFavourite(hospital.getId());
                    DivisionDetailsExpandableParentItem hospitalItems = new DivisionDetailsExpandableParentItem(hospital.getId(), hospital.getName());
                    hospitalItems.setUrl(hospital.getWebsite());
                    hospitalItems.setPhoneNumber(hospital.getContactPhone());
                    hospitalItems.setLocation(hospital.getAddress());
                    hospitalItems.setFavId(hospitalFav != null ? hospitalFav.getId() : null);
                    hospitalItems.setFavourited(hospital.isFavourited());
                    viewItems.add(hospitalItems);
                }
            }
        }
        // Flags whichever item ends the list as last: the final hospital, or the carousel when
        // there are no hospitals.
        viewItems.get(viewItems.size() - 1).setLastItem(true);
        return viewItems;
    }

    @Override
    public void onError(Throwable throwable) {
        // Errors that arrive while no view is attached are dropped.
        if (getView() != null)
            getView().onError(throwable);

    }

    /**
     * Each call starts a new subscription; the chain is subscribed on the io scheduler and its
     * result is observed on the main thread.
     */
    public void loadDivision(final Long divisionId, boolean isFavourite) {
        // The name is null when the preference is missing. onSuccess and loadFeedGroup both read
        // this value.
        divisionName = preferences.getStringOr("my_division_name", null);
        this.isFavourite = isFavourite;
        // Units, then division details, then hospitals; the assembled division is stored locally
        api
                .getUnitsByDivision(divisionId, 0, 4096)
                .map(it -> {
                    // A null response, a null embedded part or an empty resource list yields an
                    // empty unit list, so no hospital gets units.
                    List<Unit> unitTransform = new ArrayList<>();
                    if (it != null && it.getEmbedded() != null && !CollectionUtils.isNullOrEmpty(it.getEmbedded().getResources())) {
                        for (UnitResource unitResource : it.getEmbedded().getResources()) {
                            unitTransform.add(new Unit.Builder()
                                    .id(unitResource.getId())
                                    .name(unitResource.getName())
                                    .hospitalId(unitResource.getHospitalId())
                                    .unitNumber(unitResource.getUnitNumber())
                                    .build());
                        }
                    }
                    return unitTransform;
                })
                .flatMap(it -> {
                    // Stored on the presenter so the later hospital step can reach the units
                    // through toHospitals.
                    units = it;
                    return api.getDivisionDetails(divisionId);
                })
                .map(this::toDivision)
                .flatMap(it -> {
                    // Kept so the next map can attach hospitals to it and pass it to buildItems.
                    division = it;
                    return api.getHospitalsByDivision(divisionId, 0, 4096);
                })
                .map(it -> {
                    // Without hospital resources the division is neither given hospitals nor
                    // saved, but its items are still built.
                    if (it != null && it.getEmbedded() != null && it.getEmbedded().getResources() != null) {
                        RealmList<Hospital> hospitals = toHospitals(it);
                        division.setHospital(hospitals);
                        // The save runs in its own subscription whose result and errors are both
                        // ignored, so a failing save never reaches onError and the items are built
                        // without waiting for it.
                        divisionRepository.save(division)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(DivisionDetailsPresenter::ignoreResult, throwable -> {
                                });
                    }
                    return buildItems(division);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createObserver(this));

    }

    public void loadFeedGroup(Long divisionId) {
        // Runs synchronously on the calling thread; the Long id is narrowed with intValue before
        // the lookup.
        FeedGroup feedGroup = feedRepository.findByEntityIds(divisionId.intValue(), 1);
        if (getView() != null)
            getView().onGroupReady(feedGroup, divisionName);
    }


    /**
     * Casts the attached view, so an attached view that is not a DivisionDetailsView makes this
     * throw ClassCastException.
     */
    private DivisionDetailsView getView() {
        return (DivisionDetailsView) getAttachedView();
    }

    /**
     * Success callback for the save subscription; it accepts any result and does nothing.
     */
    private static void ignoreResult(Object result) {
    }


    @Override
    public void onSuccess(List<DivisionViewItem> divisionViewItems) {
        if (getView() != null)
            getView().onDivisionsLoaded(new DivisionsDetails(divisionViewItems), divisionName);
    }
}
