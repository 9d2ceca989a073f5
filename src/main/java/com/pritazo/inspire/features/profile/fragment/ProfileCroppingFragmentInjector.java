/*
 * Contract through which a component fills a ProfileCroppingFragment's injected fields.
 */
package com.pritazo.inspire.features.profile.fragment;

public interface ProfileCroppingFragmentInjector {
    void inject(ProfileCroppingFragment profileCroppingFragment);
}
