/*
 * One-method contract the generated component is cast to for injecting FsFilterActivity.
 */
package com.pritazo.inspire.features.drametec.view.activities;

public interface FsFilterActivityInjector {
  void injectFsFilterActivity(FsFilterActivity paramFsFilterActivity);
}
