/*
 * Contract through which a component fills a SecurityPromptFragment's injected fields.
 */
package com.pritazo.inspire.features.profile.fragment;

public interface SecurityPromptFragmentInjector {
    void inject(SecurityPromptFragment securityPromptFragment);
}
