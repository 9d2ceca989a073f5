/*
 * Contract through which a component fills an AddEditEducationFragment's injected fields.
 */
package com.pritazo.inspire.features.profile.fragment;

public interface AddEditEducationFragmentInjector {
    void inject(AddEditEducationFragment addEditEducationFragment);
}
