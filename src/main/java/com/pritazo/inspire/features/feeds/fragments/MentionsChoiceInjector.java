/*
 * Declares inject, which Hilt_MentionsChoiceFragment calls once per fragment instance.
 */
package com.pritazo.inspire.features.feeds.fragments;

public interface MentionsChoiceInjector {
    void inject(MentionsChoiceFragment fragment);
}
