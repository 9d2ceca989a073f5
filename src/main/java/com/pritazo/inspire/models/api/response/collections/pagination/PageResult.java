/*
 * Abstract, package-private base that maps the _embedded, page and _links keys of a paged
 * response; only page and links have getters.
 */
package com.pritazo.inspire.models.api.response.collections.pagination;

import com.google.gson.annotations.SerializedName;
import com.pritazo.inspire.models.api.response.collections.Embedded;

/**
 * PageResult represents a paginated API response.
 */
abstract class PageResult {
  @SerializedName("_embedded") private Embedded embedded;

  private Page page;

  @SerializedName("_links") private PageLinks pageLinks;

  public Page getPage() {
    return page;
  }

  public PageLinks getPageLinks() {
    return pageLinks;
  }
}
