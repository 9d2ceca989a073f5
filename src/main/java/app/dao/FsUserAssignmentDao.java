package app.dao;

import com.pritazo.inspire.data.db.entities.drametec.FsUserAssignment;

import base.BaseDao;

/**
 * Adds nothing to BaseDao beyond the FsUserAssignment entity class.
 */
public class FsUserAssignmentDao extends BaseDao<FsUserAssignment> {

    FsUserAssignmentDao() {}

    @Override
    protected Class<FsUserAssignment> getEntityClass() {
        return FsUserAssignment.class;
    }
}
