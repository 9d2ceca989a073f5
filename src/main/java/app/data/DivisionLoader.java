/*
 * Fetches divisions in a single request, converts each resource into a database entity, stores
 * them through the DAO and wraps them as a master-data object. A failed request gives an empty
 * result instead of an error.
 */
package app.data;

import app.dao.DivisionDao;

import app.json.CollectionUtils;

import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.data.db.entities.Division;
import com.pritazo.inspire.models.api.response.collections.CollectionResource;
import com.pritazo.inspire.models.api.response.divisions.DivisionResource;
import com.pritazo.inspire.models.api.response.master.MasterApiDivision;
import com.pritazo.inspire.models.api.response.master.MasterApiObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DivisionLoader {
    private final HcaResourceApi api;
    private final DivisionDao divisionDao;

    /**
     * This constructor is package-private; outside code gets instances through
     * DivisionLoaderFactory.
     */
    DivisionLoader(HcaResourceApi api, DivisionDao divisionDao) {
        this.api = api;
        this.divisionDao = divisionDao;
    }

    public io.reactivex.Single<MasterApiObject> fetchDivisions() {
        // Only page 0, with size 4096, is requested. onErrorReturnItem turns any request error
        // into an empty collection, so the Single still succeeds and nothing is written.
        return api.getDivision(0, 4096).onErrorReturnItem(new CollectionResource<DivisionResource>())
                .<MasterApiObject>map(collectionResource -> {
                    List<Division> dbEntities = new ArrayList<>();
                    // The DAO insert runs only when resources exist. A missing or empty embedded
                    // list returns an empty MasterApiDivision and leaves the database untouched.
                    if (collectionResource != null && collectionResource.getEmbedded() != null && !CollectionUtils.isNullOrEmpty(collectionResource.getEmbedded().getResources())) {
                        for (DivisionResource divisionResource : collectionResource.getEmbedded().getResources()) {
                            dbEntities.add(DivisionResource.transformToDb(divisionResource));
                        }
                        // The insert runs on whatever thread the Single is subscribed on.
                        divisionDao.insertAll(dbEntities);
                        return new MasterApiDivision(dbEntities);
                    }
                    return new MasterApiDivision(Collections.<Division>emptyList());
                });

    }
}
