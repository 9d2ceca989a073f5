/*
 * Declares a single inject operation taking a SelectAppreciationFragment; implementers decide what
 * it fills.
 */
package com.pritazo.inspire.features.newpost.fragments;

public interface SelectAppreciationFragmentInjector {
    void inject(SelectAppreciationFragment fragment);
}
