/*
 * Contract through which a component fills a SelectionFragment's injected fields.
 */
package com.pritazo.inspire.features.profile.fragment;

public interface SelectionFragmentInjector {
    void inject(SelectionFragment selectionFragment);
}
