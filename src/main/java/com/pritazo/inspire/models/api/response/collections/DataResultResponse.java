package com.pritazo.inspire.models.api.response.collections;

import annotations.SerializedKey;

public class DataResultResponse<T> {

  /**
   * Same "Data" key as DataResponse, but it maps to a single ResultResponse rather than a
   * ResultsResponse.
   */
  @SerializedKey("Data") private ResultResponse<T> results;

  public ResultResponse<T> getResults() {
    return results;
  }

  public void setResults(ResultResponse<T> results) {
    this.results = results;
  }
}
