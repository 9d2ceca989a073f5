/*
 * Mutable holder for the career dashboard view. It pairs the selected path and speciality (ids,
 * role and name) with mentor information and a list of speciality info entities. Getters and
 * setters give direct access to the fields, with no checks between them.
 */
package com.pritazo.inspire.models.ui.careerpath;

import com.pritazo.inspire.data.db.entities.careerpath.SpecialitiesInfo;
import com.pritazo.inspire.models.ui.profile.ProfileItemMentorInformation;

import java.util.List;

public final class CareerDashboardUi {
    /**
     * The int ids default to 0 until set, so a 0 cannot be told apart from "never assigned".
     */
    private int pathId;
    private String role;
    private int specialityId;
    private String specialityName;
    /**
     * Holds a profile mentor model, not a career-path type, so the dashboard reuses the profile
     * view data.
     */
    private ProfileItemMentorInformation mentorShipInfoUi;
    /**
     * Stores the given list reference as is, without copying it. Later changes to that list show
     * through getSpecialitiesInfo().
     */
    private List<SpecialitiesInfo> specialitiesInfo;

    public ProfileItemMentorInformation getMentorShipInfoUi() {
        return mentorShipInfoUi;
    }

    public int getPathId() {
        return pathId;
    }

    public String getRole() {
        return role;
    }

    public List<SpecialitiesInfo> getSpecialitiesInfo() {
        return specialitiesInfo;
    }

    public int getSpecialityId() {
        return specialityId;
    }

    public String getSpecialityName() {
        return specialityName;
    }

    public void setMentorShipInfoUi(ProfileItemMentorInformation mentorShipInfoUi) {
        this.mentorShipInfoUi = mentorShipInfoUi;
    }

    public void setPathId(int pathId) {
        this.pathId = pathId;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSpecialitiesInfo(List<SpecialitiesInfo> specialitiesInfo) {
        this.specialitiesInfo = specialitiesInfo;
    }

    public void setSpecialityId(int specialityId) {
        this.specialityId = specialityId;
    }

    public void setSpecialityName(String specialityName) {
        this.specialityName = specialityName;
    }
}
