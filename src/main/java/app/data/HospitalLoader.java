/*
 * Downloads every hospital page by page, converts the hospitals to database entities, inserts them
 * in one DAO batch and emits the API resources as a master-data object. Nothing is fetched until
 * the returned Single is subscribed, because each page request is made inside concatMap.
 */
package app.data;

import app.dao.HospitalDao;

import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.data.db.entities.Hospital;
import com.pritazo.inspire.models.api.response.collections.CollectionResource;
import com.pritazo.inspire.models.api.response.hostpitals.HospitalResource;
import com.pritazo.inspire.models.api.response.master.MasterApiHospital;
import com.pritazo.inspire.models.api.response.master.MasterApiObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HospitalLoader {
    private final HcaResourceApi api;
    private final HospitalDao hospitalDao;

    /**
     * This constructor is package-private; HospitalLoaderFactory creates instances.
     */
    HospitalLoader(HcaResourceApi api, HospitalDao hospitalDao) {
        this.api = api;
        this.hospitalDao = hospitalDao;
    }

    public io.reactivex.Single<MasterApiObject> fetchHospitals() {
        // Requests pages one after another until a page arrives without embedded resources.
        return io.reactivex.Flowable.range(0, Integer.MAX_VALUE)
                .concatMap(page -> api.getAllHospitals(page, 4096).toFlowable()
                        .retry(3))
                .takeUntil(collectionResource -> collectionResource != null && collectionResource.getEmbedded() == null)
                .map(collectionResource -> {
                    // A page whose embedded part holds null resources adds nothing but does not
                    // stop paging. Only a missing embedded part ends the loop. For example, pages
                    // 0 and 1 with data and page 2 without embedded give three lists, the last one
                    // empty.
                    if (collectionResource != null && collectionResource.getEmbedded() != null && collectionResource.getEmbedded().getResources() != null) {
                        return collectionResource.getEmbedded().getResources();
                    }
                    return Collections.<HospitalResource>emptyList();
                })
                .toList()
                .map(resourceList -> {
                    // Merges the per-page lists in page order into one flat list.
                    List<HospitalResource> allResourceList= new ArrayList<>();
                    for (List<HospitalResource> pageResources: resourceList){
                        allResourceList.addAll(pageResources);
                    }
                    return  allResourceList;
                })
                .map(hospitalResources -> {
                    List<Hospital> allHospital = new ArrayList<>();
                    for (HospitalResource resource : hospitalResources) {
                        allHospital.add(HospitalResource.transformToDb(resource));
                    }
                    // Each page is retried up to 3 times before its error fails the whole Single,
                    // in which case this insert never runs. On success, the value emitted is the
                    // API resource list, not the entities that were stored.
                    hospitalDao.insertAll(allHospital);
                    return hospitalResources;
                })
                .map(list -> (MasterApiObject) new MasterApiHospital(list));
    }
}
