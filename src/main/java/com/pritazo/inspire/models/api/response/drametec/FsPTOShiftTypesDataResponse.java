package com.pritazo.inspire.models.api.response.drametec;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "Data" part of the time-off shift types response: the types.
 */
public class FsPTOShiftTypesDataResponse {

    @SerializedName("Results")
    private List<FsPTOTypeResponse> results;

    public List<FsPTOTypeResponse> getResults() {
        return results;
    }
}
