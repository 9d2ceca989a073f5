/*
 * Groups four text labels for a user (hospital, unit, division and designation), which the
 * constructor sets and the getters read back.
 */
package com.pritazo.inspire.models.ui.appreciation;

public class UserInformation {

    /**
     * These fields are package-private and not final, so code in the same package can reassign
     * them after construction.
     */
    String hospitalName;
    String unitName;
    String divisionName;
    String designation;

    public UserInformation(String hospitalName, String unitName, String divisionName, String designation) {
        this.hospitalName = hospitalName;
        this.unitName = unitName;
        this.divisionName = divisionName;
        this.designation = designation;
    }

    public String getDesignation() {
        return designation;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getUnitName() {
        return unitName;
    }

}
