/*
 * Contract through which a component fills a ProfessionalExperienceFragment's injected fields.
 */
package com.pritazo.inspire.features.profile.fragment;

public interface ProfessionalExperienceFragmentInjector {
    void inject(ProfessionalExperienceFragment professionalExperienceFragment);
}
