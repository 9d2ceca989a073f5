package app.data;

public class MasterSourcesBundle {
    private final io.reactivex.x_2[] sources;

    MasterSourcesBundle(DivisionLoader divisionLoader, HospitalLoader hospitalLoader, UnitLoader unitLoader) {
        // The fetch methods run once, here, in the order divisions, hospitals, units. getSources
        // hands out this same array.
        sources = new io.reactivex.x_2[]{
                divisionLoader.fetchDivisions(),
                hospitalLoader.fetchHospitals(),
                unitLoader.fetchUnits()
        };
    }

    public io.reactivex.x_2[] getSources() {
        return sources;
    }
}
