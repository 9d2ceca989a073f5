package com.pritazo.inspire.features.divisions.fragments;

/** Injects the dependencies into a {@link DivisionsDetailsFragment}. */
public interface DivisionsDetailsFragmentInjector {
    /**
     * Called from injectIfNeeded in the Hilt base, guarded to run once.
     */
    void inject(DivisionsDetailsFragment divisionsDetailsFragment);
}
