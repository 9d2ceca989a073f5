/*
 * Same shape as DataResponse, except that the Data key maps to a ResultResponse of T rather than a
 * ResultsResponse.
 */
package com.pritazo.inspire.models.api.response.collections;

import com.google.gson.annotations.SerializedName;
public class DataResultResponse<T> {

  @SerializedName("Data") private ResultResponse<T> results;

  public ResultResponse<T> getResults() {
    return results;
  }

  public void setResults(ResultResponse<T> results) {
    this.results = results;
  }
}
