package com.pritazo.inspire.models.api.response.collections;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The list under a scheduling response's "Data" key.
 */
public class ResultsResponse<T> {
  @SerializedName("Results") private List<T> results;

  public List<T> getResults() {
    return results;
  }
}
