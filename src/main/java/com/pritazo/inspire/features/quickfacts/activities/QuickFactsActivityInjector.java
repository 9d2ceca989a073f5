/*
 * Contract through which a component fills a QuickFactsActivity's injected fields.
 */
package com.pritazo.inspire.features.quickfacts.activities;

public interface QuickFactsActivityInjector {
    void inject(QuickFactsActivity quickFactsActivity);
}
