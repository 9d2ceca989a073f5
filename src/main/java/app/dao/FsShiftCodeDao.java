package app.dao;

import com.pritazo.inspire.data.db.entities.drametec.FSShiftCode;

import base.BaseDao;

/**
 * Fixes BaseDao to FSShiftCode; getEntityClass is its only member.
 */
public class FsShiftCodeDao extends BaseDao<FSShiftCode> {
    FsShiftCodeDao() {}

    @Override
    protected Class<FSShiftCode> getEntityClass() {
        return FSShiftCode.class;
    }
}
