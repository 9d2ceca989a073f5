package com.pritazo.inspire.models.api.response.collections.pagination;

/**
 * Paging data of a list response: page size, total elements, total pages and the page number
 * (from 0).
 */
public class Page {
  private int size;
  private long totalElements;
  private int totalPages;
  private int number;

  public int getSize() {
    return size;
  }

  public long getTotalElements() {
    return totalElements;
  }

  public int getTotalPages() {
    return totalPages;
  }

  public int getNumber() {
    return number;
  }
}
