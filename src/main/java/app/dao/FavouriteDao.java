/*
 * Finds one stored favourite by its kind (hospital, unit or division) and the id of the favourited
 * item. Each finder queries the default Realm directly on the calling thread.
 */
package app.dao;

import androidx.annotation.WorkerThread;

import com.pritazo.inspire.data.db.entities.Division;
import com.pritazo.inspire.data.db.entities.Favourite;
import com.pritazo.inspire.models.ui.favourites.FavouriteType;

import base.BaseDao;

import io.realm.Realm;
import io.realm.RealmQuery;

public class FavouriteDao extends BaseDao<Favourite> {

    FavouriteDao() {}

    @WorkerThread
    public Favourite findHospitalFavourite(Long typeId) {
        RealmQuery query = Realm.getDefaultInstance().where(Favourite.class);
        // The two equalTo calls on one query combine with AND, so a row must match both the kind
        // and the id.
        query.equalTo("type", FavouriteType.HOSPITAL);
        query.equalTo("typeId", typeId);
        // Returns the managed Realm object, or null when nothing matches.
        return (Favourite) query.findFirst();
    }

    @WorkerThread
    public Favourite findUnitFavourite(Long typeId) {
        RealmQuery query = Realm.getDefaultInstance().where(Favourite.class);
        query.equalTo("type", FavouriteType.UNIT);
        query.equalTo("typeId", typeId);
        return (Favourite) query.findFirst();
    }

    @Override
    protected Class<Favourite> getEntityClass() {
        return Favourite.class;
    }

    @WorkerThread
    public Favourite findDivisionFavourite(Division division) {
        RealmQuery query = Realm.getDefaultInstance().where(Favourite.class);
        query.equalTo("type", FavouriteType.DIVISION);
        // The division's id is read here, so a null division fails before any query runs.
        query.equalTo("typeId", division.getId());
        return (Favourite) query.findFirst();
    }

}
