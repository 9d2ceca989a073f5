/*
 * Wraps the department block of an organization response, whose only content here is the
 * "ShiftCodes" list of FSShiftCodeResponse items, null when the key is absent.
 */
package com.pritazo.inspire.models.api.response.drametec;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FSUserDepartmentResponse {

    @SerializedName("ShiftCodes")
    private List<FSShiftCodeResponse> shiftCodes;

    public List<FSShiftCodeResponse> getShiftCodes() {
        return shiftCodes;
    }

    public void setShiftCodes(List<FSShiftCodeResponse> shiftCodes) {
        this.shiftCodes = shiftCodes;
    }
}
