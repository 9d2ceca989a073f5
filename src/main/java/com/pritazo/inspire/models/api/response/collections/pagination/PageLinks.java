package com.pritazo.inspire.models.api.response.collections.pagination;

/**
 * Paging links of a list response: this page and, when there is one, the next.
 */
public class PageLinks {
  private Link self;
  private Link next;

  public Link getSelf() {
    return self;
  }

  public Link getNext() {
    return next;
  }
}
