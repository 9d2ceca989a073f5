package app.dao;

import com.pritazo.inspire.data.db.entities.ClaimedBadge;

import base.BaseDao;

/**
 * Fixes BaseDao to ClaimedBadge; getEntityClass is its only member.
 */
public class ClaimedBadgeDao extends BaseDao<ClaimedBadge> {

    ClaimedBadgeDao() {}

    @Override
    protected Class<ClaimedBadge> getEntityClass() {
        return ClaimedBadge.class;
    }
}
