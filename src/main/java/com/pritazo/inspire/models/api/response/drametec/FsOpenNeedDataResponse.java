/*
 * Envelope whose "Data" key Gson reads into an FsOpenNeedResultResponse; the Java field is named
 * results, so it differs from the JSON key.
 */
package com.pritazo.inspire.models.api.response.drametec;

import com.google.gson.annotations.SerializedName;
public class FsOpenNeedDataResponse {

    @SerializedName("Data")
    private FsOpenNeedResultResponse results;

    public FsOpenNeedResultResponse getResults() {
        return results;
    }

    public void setResults(FsOpenNeedResultResponse results) {
        this.results = results;
    }
}
