/*
 * Base of FeedPhotoDetailsFragment, which declares its analytics and session fields @Inject. The
 * first attach, through either onAttach overload, creates and caches a ContextWrapper around the
 * host context. It then passes the instance to FeedPhotoDetailsInjector.injectFeedPhotoDetails.
 * getContext and onGetLayoutInflater hand out contexts built on the same wrapper machinery, and
 * flags keep both steps from repeating.
 */
package com.pritazo.inspire.features.feeds.fragments;

import mvp.ViewPresenter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.pritazo.inspire.features.AbstractFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_FeedPhotoDetailsFragment<P extends ViewPresenter> extends
        AbstractFragment<P> {
    private ContextWrapper contextWrapper;
    private boolean hasHiltContext;
    private boolean injected = false;

    @Override
    public Context getContext() {
        // Gives null only when there is no host context and hasHiltContext is false; because the
        // flag is set at the moment the wrapper is built, a true flag means the cached wrapper is
        // returned.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initContextIfNeeded();
        return contextWrapper;
    }

    private void initContextIfNeeded() {
        // Builds the wrapper on the first call only; every later call reuses it.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(
                    super.getContext(), /* fragment= */ this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextIfNeeded();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The returned inflater inflates views with a context that wraps both the inflater's
        // context and this fragment.
        LayoutInflater clonedInflater = inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
        return clonedInflater;
    }

    @Override
    protected void injectIfNeeded()  {
        if (!injected) {
            // Marking injected first makes the call a no-op the second time, e.g. when both attach
            // overloads run.
            injected = true;
            ((FeedPhotoDetailsInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectFeedPhotoDetails((FeedPhotoDetailsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper created for another activity makes this check fail, so a fragment instance is
        // never reattached to a different activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextIfNeeded();
        injectIfNeeded();
    }
}
