/*
 * Builds three master-data Singles once, at construction, holding them in the order division,
 * hospital, unit.
 */
package app.data;

import com.pritazo.inspire.models.api.response.master.MasterApiObject;

public class MasterSourcesBundle {
    private final io.reactivex.Single<MasterApiObject>[] sources;

    /**
     * Calling the fetch methods here only builds the chains; the hospital and unit pages are
     * requested when they are subscribed.
     */
    MasterSourcesBundle(DivisionLoader divisionLoader, HospitalLoader hospitalLoader, UnitLoader unitLoader) {
        sources = new io.reactivex.Single[]{
                divisionLoader.fetchDivisions(),
                hospitalLoader.fetchHospitals(),
                unitLoader.fetchUnits()
        };
    }

    /**
     * Returns the internal array itself, not a copy.
     */
    public io.reactivex.Single<MasterApiObject>[] getSources() {
        return sources;
    }
}
