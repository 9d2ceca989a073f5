/*
 * Declares the single method a component uses to inject WalkThroughFragment members.
 */
package com.pritazo.inspire.features.onboarding.fragment;

public interface WalkThroughFragmentInjector {
  void injectWalkThroughFragment(WalkThroughFragment walkThroughFragment);
}
