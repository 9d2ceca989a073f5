/*
 * Contract through which a component fills a NurseDetailsFragment's injected fields.
 */
package com.pritazo.inspire.features.profile.fragment;

public interface NurseDetailsFragmentInjector {
    void inject(NurseDetailsFragment nurseDetailsFragment);
}
