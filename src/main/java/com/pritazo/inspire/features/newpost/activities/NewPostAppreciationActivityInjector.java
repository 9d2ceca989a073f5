package com.pritazo.inspire.features.newpost.activities;

/**
 * Member-injection entry point for NewPostAppreciationActivity, reached through K2().
 */
public interface NewPostAppreciationActivityInjector {
    void injectActivity(NewPostAppreciationActivity newPostAppreciationActivity);
}
