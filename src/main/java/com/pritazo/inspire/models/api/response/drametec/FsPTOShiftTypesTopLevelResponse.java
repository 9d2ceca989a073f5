/*
 * Read-only envelope whose "Data" key Gson fills by reflection, since no setter exists.
 */
package com.pritazo.inspire.models.api.response.drametec;

import com.google.gson.annotations.SerializedName;
public class FsPTOShiftTypesTopLevelResponse {

    @SerializedName("Data")
    private FsPTOShiftTypesDataResponse data;

    public FsPTOShiftTypesDataResponse getData() {
        return data;
    }
}
