package app.dao;

import com.pritazo.inspire.data.db.entities.Feed;

import base.HospitalLookup;

/**
 * Adds nothing to HospitalLookup beyond fixing the entity class to Feed.
 */
public class FeedDao extends HospitalLookup<Feed> {

    FeedDao() {}

    @Override
    protected Class<Feed> getEntityClass() {
        return Feed.class;
    }

}
