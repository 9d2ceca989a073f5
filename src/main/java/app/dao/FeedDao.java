package app.dao;

import io.reactivex.Single;

import com.pritazo.inspire.data.db.entities.Feed;

import base.BaseDao;

/**
 * Adds nothing to BaseDao beyond fixing the entity class to Feed.
 */
public class FeedDao extends BaseDao<Feed> {

    FeedDao() {}

    public Single<Feed> getFeed(Long id) {
        return findById(id);
    }

    /** Stores the changed feed item; emits true once it is stored. */
    public Single<Boolean> updateFeed(Feed feed) {
        return update(feed).map(stored -> true);
    }

    public Single<Feed> saveFeed(Feed feed) {
        return save(feed);
    }

    public Single<Long> deleteFeed(Long id) {
        return delete(id);
    }

    @Override
    protected Class<Feed> getEntityClass() {
        return Feed.class;
    }

}
