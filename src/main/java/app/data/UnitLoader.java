/*
 * Downloads every unit page by page, with no division filter. It converts the units to database
 * entities, inserts them in one DAO batch and emits the API resources as a master-data object. The
 * page requests start only once the Single is subscribed.
 */
package app.data;

import app.dao.UnitDao;

import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.data.db.entities.Unit;
import com.pritazo.inspire.models.api.response.collections.CollectionResource;
import com.pritazo.inspire.models.api.response.master.MasterApiObject;
import com.pritazo.inspire.models.api.response.master.MasterApiUnit;
import com.pritazo.inspire.models.api.response.units.UnitResource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UnitLoader {
    private final HcaResourceApi api;
    private final UnitDao unitDao;

    /**
     * This constructor is package-private; UnitLoaderFactory creates instances.
     */
    UnitLoader(HcaResourceApi api, UnitDao unitDao) {
        this.api = api;
        this.unitDao = unitDao;
    }

    public io.reactivex.Single<MasterApiObject> fetchUnits() {
        // Requests pages one after another until a page arrives without embedded resources.
        return io.reactivex.Flowable.range(0, Integer.MAX_VALUE)
                .concatMap(page -> api.getUnitsByDivision(null, page, 4096).toFlowable()
                        .retry(3))
                .takeUntil(collectionResource -> collectionResource != null && collectionResource.getEmbedded() == null)
                .map(collectionResource -> {
                    // If the embedded part has null resources, this page adds nothing but paging
                    // continues. A page with no embedded part is still emitted by takeUntil, then
                    // becomes an empty list here.
                    if (collectionResource != null && collectionResource.getEmbedded() != null && collectionResource.getEmbedded().getResources() != null) {
                        return collectionResource.getEmbedded().getResources();
                    }
                    return Collections.<UnitResource>emptyList();
                })
                .toList()
                .map(resourceList -> {
                    // Joins the per-page lists in request order; for example, pages of 3, 2 and 0
                    // units give 5.
                    List<UnitResource> allResourceList= new ArrayList<>();
                    for (List<UnitResource> pageResources: resourceList){
                        allResourceList.addAll(pageResources);
                    }
                    return  allResourceList;
                })
                .map(unitResources -> {
                    List<Unit> unitList = new ArrayList<>();
                    for (UnitResource resource : unitResources) {
                        unitList.add(UnitResource.transformToDb(resource));
                    }
                    // Each page request is retried up to 3 times; an error after that skips this
                    // insert and fails the Single. On success, the emitted list holds the API
                    // resources, not the stored entities.
                    unitDao.insertAll(unitList);
                    return unitResources;
                })
                .map(list -> (MasterApiObject) new MasterApiUnit(list));

    }
}
