package app.dao;

import com.pritazo.inspire.data.db.entities.drametec.FsUserAssignment;

import base.HospitalLookup;

/**
 * Adds nothing to HospitalLookup beyond the FsUserAssignment entity class.
 */
public class FsUserAssignmentDao extends HospitalLookup<FsUserAssignment> {

    FsUserAssignmentDao() {}

    @Override
    protected Class<FsUserAssignment> getEntityClass() {
        return FsUserAssignment.class;
    }
}
