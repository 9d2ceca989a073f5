/*
 * Contract through which a component fills an AddEditCommiteeFragment's injected fields.
 */
package com.pritazo.inspire.features.profile.fragment;

public interface AddEditCommiteeFragmentInjector {
    void inject(AddEditCommiteeFragment addEditCommiteeFragment);
}
