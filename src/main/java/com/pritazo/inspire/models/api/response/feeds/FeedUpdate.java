/*
 * Carries one count, zero by default since nothing in the class sets it.
 */
package com.pritazo.inspire.models.api.response.feeds;

public final class FeedUpdate {

  private int count;

  public int getCount() {
    return count;
  }
}
