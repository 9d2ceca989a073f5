/*
 * Declares the single callback through which a LikesFragment receives its injected members.
 */
package com.pritazo.inspire.features.feeds.fragments;

public interface LikesInjector {
  void injectLikes(LikesFragment likesFragment);
}
