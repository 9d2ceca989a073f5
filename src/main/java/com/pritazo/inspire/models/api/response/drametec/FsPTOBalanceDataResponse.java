/*
 * Middle layer of the PTO balance reply: the "Data" object of FsPTOBalanceTopLevelResponse, whose
 * "Results" key Gson reads into a single FsPTOBalanceResponse.
 */
package com.pritazo.inspire.models.api.response.drametec;

import com.google.gson.annotations.SerializedName;
public class FsPTOBalanceDataResponse {

    @SerializedName("Results")
    private FsPTOBalanceResponse result;

    public FsPTOBalanceResponse getResult() {
        return result;
    }

    public void setResult(FsPTOBalanceResponse result) {
        this.result = result;
    }


    /**
     * Delegates to the result's own toString, so a null result prints as "null".
     */
    @Override
    public String toString() {
        return "FsPTOBalanceDataResponse{" +
                "result=" + result +
                '}';
    }
}
