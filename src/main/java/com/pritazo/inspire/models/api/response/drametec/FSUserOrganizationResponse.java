/*
 * Carries the "Organization" block of a user profile result and exposes its "Department" object,
 * which in turn holds the shift codes list.
 */
package com.pritazo.inspire.models.api.response.drametec;

import com.google.gson.annotations.SerializedName;
public class FSUserOrganizationResponse {

    @SerializedName("Department")
    private FSUserDepartmentResponse department;

    public FSUserDepartmentResponse getDepartment() {
        return department;
    }

    public void setDepartment(FSUserDepartmentResponse department) {
        this.department = department;
    }
}
