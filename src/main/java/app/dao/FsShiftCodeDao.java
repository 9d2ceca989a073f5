package app.dao;

import com.pritazo.inspire.data.db.entities.drametec.FSShiftCode;

import base.HospitalLookup;

/**
 * Fixes HospitalLookup to FSShiftCode; getEntityClass is its only member.
 */
public class FsShiftCodeDao extends HospitalLookup<FSShiftCode> {
    FsShiftCodeDao() {}

    @Override
    protected Class<FSShiftCode> getEntityClass() {
        return FSShiftCode.class;
    }
}
