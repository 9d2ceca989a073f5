/*
 * Declares a single inject operation taking a NewPostAppreciationFragment; implementers decide
 * what it fills.
 */
package com.pritazo.inspire.features.newpost.fragments;

public interface NewPostAppreciationFragmentInjector {
    void inject(NewPostAppreciationFragment fragment);
}
