/*
 * Holds a user's userId, departmentId, staffId and username as a Realm object, all nullable and
 * filled through setters after the no-argument constructor. It has no builder and no @PrimaryKey,
 * so Realm does not keep userId unique.
 */
package com.pritazo.inspire.data.db.entities.drametec;

import io.realm.RealmObject;

public class FsUserInfo extends RealmObject {
    private Integer userId;

    private Integer departmentId;

    private Integer staffId;

    private String username;

    public FsUserInfo() {

    }

    public Integer getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Integer departmentId) {
        this.departmentId = departmentId;
    }

    public Integer getStaffId() {
        return staffId;
    }

    public void setStaffId(Integer staffId) {
        this.staffId = staffId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
