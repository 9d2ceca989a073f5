/*
 * Holds the resources array of an _embedded JSON object as a list of T.
 */
package com.pritazo.inspire.models.api.response.collections;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class Embedded<T> {
  @SerializedName("resources") private List<T> resources;

  public List<T> getResources() {
    return resources;
  }
}
