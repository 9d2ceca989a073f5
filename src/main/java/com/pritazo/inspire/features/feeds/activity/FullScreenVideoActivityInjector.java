/*
 * Contract for injecting dependencies into a given FullScreenVideoActivity instance.
 */
package com.pritazo.inspire.features.feeds.activity;

public interface FullScreenVideoActivityInjector {
  void injectFullScreenVideoActivity(FullScreenVideoActivity activity);
}
