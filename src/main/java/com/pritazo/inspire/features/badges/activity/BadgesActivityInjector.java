/*
 * Injection entry point HiltBadgesActivity calls with itself as a BadgesActivity.
 */
package com.pritazo.inspire.features.badges.activity;

public interface BadgesActivityInjector {
    void injectBadgesActivity(BadgesActivity activity);
}
