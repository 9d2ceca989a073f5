package com.pritazo.inspire.models.api.response.drametec;

import com.google.gson.annotations.SerializedName;

/**
 * The "Data" part of the scheduler profile response: its results.
 */
public class FSUserProfileDataResponse {

    @SerializedName("Results")
    private FSUserProfileResultsResponse results;

    public FSUserProfileResultsResponse getResults() {
        return results;
    }
}
