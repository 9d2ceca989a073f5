package com.pritazo.inspire.models.api.response.collections;

import com.google.gson.annotations.SerializedName;

/**
 * The single result under a scheduling response's "Data" key.
 */
public class ResultResponse<T> {
  @SerializedName("Results") private T results;

  public T getResults() {
    return results;
  }
}
