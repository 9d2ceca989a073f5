package app.dao;

import com.pritazo.inspire.data.db.entities.Badge;

import base.BaseDao;

/**
 * Fixes BaseDao to Badge; getEntityClass is its only member.
 */
public class BadgeDao extends BaseDao<Badge> {

    BadgeDao() {}

    @Override
    protected Class<Badge> getEntityClass() {
        return Badge.class;
    }

}
