package com.pritazo.inspire.features.divisions.fragments;

/** Injects the dependencies into a {@link HospitalSearchResultsFragment}. */
public interface HospitalSearchResultsFragmentInjector {
    /**
     * Invoked once per instance from injectIfNeeded in the Hilt base.
     */
    void inject(HospitalSearchResultsFragment hospitalSearchResultsFragment);
}
