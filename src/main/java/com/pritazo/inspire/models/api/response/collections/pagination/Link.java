package com.pritazo.inspire.models.api.response.collections.pagination;

/**
 * Link is a hypermedia link holding a single href.
 */
public class Link {
  /**
   * This field has no setter, so href is only ever set by whatever fills the object from JSON.
   */
  private String href;

  public String getHref() {
    return href;
  }
}
