/*
 * One-method contract the generated component is cast to for injecting FsShiftCodeActivity.
 */
package com.pritazo.inspire.features.drametec.view.activities;

public interface FsShiftCodeActivityInjector {
  void injectFsShiftCodeActivity(FsShiftCodeActivity paramFsShiftCodeActivity);
}
