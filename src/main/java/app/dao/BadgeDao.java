package app.dao;

import com.pritazo.inspire.data.db.entities.Badge;

import base.HospitalLookup;

/**
 * Fixes HospitalLookup to Badge; getEntityClass is its only member.
 */
public class BadgeDao extends HospitalLookup<Badge> {

    BadgeDao() {}

    @Override
    protected Class<Badge> getEntityClass() {
        return Badge.class;
    }

}
