package com.pritazo.inspire.features.divisions.fragments;

/** Injects the dependencies into a {@link DivisionsFragment}. */
public interface DivisionsFragmentInjector {
    /**
     * Called from injectIfNeeded in the Hilt base, at most once.
     */
    void inject(DivisionsFragment divisionsFragment);
}
