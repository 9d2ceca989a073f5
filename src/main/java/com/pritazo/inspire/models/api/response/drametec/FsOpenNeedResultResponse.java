package com.pritazo.inspire.models.api.response.drametec;

import com.google.gson.annotations.SerializedName;

/**
 * The "Data" part of an open-need request response: the need as it stands after the request.
 */
public class FsOpenNeedResultResponse {

    @SerializedName("Results")
    private OpenNeed results;

    public OpenNeed getResults() {
        return results;
    }
}
