/*
 * Contract through which a component fills an AddEditProfessionalExperienceFragment's injected
 * fields.
 */
package com.pritazo.inspire.features.profile.fragment;

public interface AddEditProfessionalExperienceFragmentInjector {
    void inject(AddEditProfessionalExperienceFragment addEditProfessionalExperienceFragment);
}
