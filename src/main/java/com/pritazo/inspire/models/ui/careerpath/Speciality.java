/*
 * Mutable pairing of a speciality name with its list of info items, which is stored and returned
 * without copying.
 */
package com.pritazo.inspire.models.ui.careerpath;

import java.util.List;

public class Speciality {
    public List<SpecialitiesInfoUi> getSpecialitiesInfo() {
        return specialitiesInfo;
    }

    public String getSpecialityName() {
        return specialityName;
    }

    private List<SpecialitiesInfoUi> specialitiesInfo;

    public void setSpecialitiesInfo(List<SpecialitiesInfoUi> specialitiesInfo) {
        this.specialitiesInfo = specialitiesInfo;
    }

    public void setSpecialityName(String specialityName) {
        this.specialityName = specialityName;
    }

    private String specialityName;
}
