/*
 * Groups two parts of a user profile result, the "HR" block as FSHRInfoResponse and the
 * "Organization" block as FSUserOrganizationResponse, so a caller reaches shift codes through
 * getOrganization().getDepartment().getShiftCodes(); each part is null if its key is missing.
 */
package com.pritazo.inspire.models.api.response.drametec;

import com.google.gson.annotations.SerializedName;
public class FSUserProfileResultsResponse {

    @SerializedName("HR")
    private FSHRInfoResponse hrInfo;

    //Organization
    @SerializedName("Organization")
    private FSUserOrganizationResponse organization;

    public FSHRInfoResponse getHrInfo() {
        return hrInfo;
    }

    public FSUserOrganizationResponse getOrganization() {
        return organization;
    }

    public void setHrInfo(FSHRInfoResponse hrInfo) {
        this.hrInfo = hrInfo;
    }

    public void setOrganization(FSUserOrganizationResponse organization) {
        this.organization = organization;
    }
}
