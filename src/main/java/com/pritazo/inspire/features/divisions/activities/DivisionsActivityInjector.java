/*
 * Declares a single injection entry point that fills a DivisionsActivity's dependencies.
 */
package com.pritazo.inspire.features.divisions.activities;

public interface DivisionsActivityInjector {
    void inject(DivisionsActivity activity);
}
