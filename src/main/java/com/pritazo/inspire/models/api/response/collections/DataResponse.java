/*
 * Generic wrapper that Gson fills from a JSON object whose Data key holds a ResultsResponse of T.
 */
package com.pritazo.inspire.models.api.response.collections;

import com.google.gson.annotations.SerializedName;
public class DataResponse<T> {

  @SerializedName("Data") private ResultsResponse<T> results;

  public ResultsResponse<T> getResults() {
    return results;
  }

  public void setResults(ResultsResponse<T> results) {
    this.results = results;
  }
}
