package com.pritazo.inspire.features.divisions.fragments;

/** Injects the dependencies into a {@link DivisionCarouselFragment}. */
public interface DivisionCarouselFragmentInjector {
  /**
   * Called once per instance from injectIfNecessary in the Hilt base.
   */
  void inject(DivisionCarouselFragment divisionCarouselFragment);
}
