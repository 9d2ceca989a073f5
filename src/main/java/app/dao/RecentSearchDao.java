/*
 * Stores recent searches through BaseDao. Adds a way to wipe every saved search in a single
 * blocking transaction.
 */
package app.dao;

import com.pritazo.inspire.data.db.entities.RecentSearch;

import base.BaseDao;

import io.realm.Realm;

public class RecentSearchDao extends BaseDao<RecentSearch> {

    RecentSearchDao() {}

    public void deleteAll() {
        // try-with-resources closes the Realm once the transaction ends.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.where(getEntityClass()).findAll().deleteAllFromRealm());
        }
    }

    @Override
    protected Class<RecentSearch> getEntityClass() {
        return RecentSearch.class;
    }
}
