/*
 * Generic Gson model for a paginated collection: the _embedded object yields the items as a list
 * of T, page holds the paging data and _links holds the navigation links.
 */
package com.pritazo.inspire.models.api.response.collections;

import com.google.gson.annotations.SerializedName;
import com.pritazo.inspire.models.api.response.collections.pagination.Page;
import com.pritazo.inspire.models.api.response.collections.pagination.PageLinks;

public final class CollectionResource<T> {
  @SerializedName("_embedded") private Embedded<T> embedded;

  private Page page;

  @SerializedName("_links") private PageLinks pageLinks;

  public Embedded<T> getEmbedded() {
    return embedded;
  }

  public Page getPage() {
    return page;
  }

  public PageLinks getPageLinks() {
    return pageLinks;
  }
}
