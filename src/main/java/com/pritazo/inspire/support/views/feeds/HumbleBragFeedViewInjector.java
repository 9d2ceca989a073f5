/*
 * Component interface the humble-brag base casts to in order to inject its view.
 */
package com.pritazo.inspire.support.views.feeds;

public interface HumbleBragFeedViewInjector {

  void inject(HumbleBragFeedView view);
}
