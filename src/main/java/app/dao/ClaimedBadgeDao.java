package app.dao;

import com.pritazo.inspire.data.db.entities.ClaimedBadge;

import base.HospitalLookup;

/**
 * Fixes HospitalLookup to ClaimedBadge; getEntityClass is its only member.
 */
public class ClaimedBadgeDao extends HospitalLookup<ClaimedBadge> {

    ClaimedBadgeDao() {}

    @Override
    protected Class<ClaimedBadge> getEntityClass() {
        return ClaimedBadge.class;
    }
}
