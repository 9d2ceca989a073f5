/*
 * Top of the PTO balance reply: the "Data" object leads through FsPTOBalanceDataResponse to
 * FsPTOBalanceResponse, and the "_links" object is read into PageLinks next to it.
 */
package com.pritazo.inspire.models.api.response.drametec;

import com.google.gson.annotations.SerializedName;
import com.pritazo.inspire.models.api.response.collections.pagination.PageLinks;

public class FsPTOBalanceTopLevelResponse {

    @SerializedName("Data")
    private FsPTOBalanceDataResponse data;

    @SerializedName("_links")
    private PageLinks pageLinks;

    public FsPTOBalanceDataResponse getData() {
        return data;
    }

    public PageLinks getPageLinks() {
        return pageLinks;
    }

    public void setData(FsPTOBalanceDataResponse data) {
        this.data = data;
    }

    public void setPageLinks(PageLinks pageLinks) {
        this.pageLinks = pageLinks;
    }


    /**
     * String concatenation calls toString on data, so printing this object walks down the whole
     * chain to the accrual list; null parts print as "null".
     */
    @Override
    public String toString() {
        return "FsPTOBalanceTopLevelResponse{" +
                "data=" + data +
                ", pageLinks=" + pageLinks +
                '}';
    }
}
