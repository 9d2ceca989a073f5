package com.pritazo.inspire.features.quickfacts.fragments;

public interface QuickFactsFragmentInjector {
    void inject(QuickFactsFragment quickFactsFragment);
}
