/*
 * Wraps the host context of the search results fragment with FragmentComponentManager and injects
 * its dependencies once it is attached. Each onAttach overload first creates the wrapper through
 * initContextIfNeeded, then calls injectIfNeeded, which asks the component for a
 * SearchResultsFragmentInjector and injects this object cast to SearchResultsFragment. getContext
 * and the layout inflater both expose that wrapper. The injected flag makes repeat attach calls
 * skip injection.
 */
package com.pritazo.inspire.features.discover.fragment;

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

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.Preconditions;

abstract class Hilt_SearchResultsFragment<P extends ViewPresenter> extends AbstractFragment<P> {

	/**
	 * Created lazily on first attach and kept for the fragment's life; all getContext calls return
	 * it.
	 */
	private ContextWrapper componentContext;

	/**
	 * Holds FragmentGetContextFix's answer; when true the wrapper is still returned once
	 * super.getContext() is null.
	 */
	private boolean contextInitialized;

	private boolean injected = false;

	@Override
	public Context getContext() {
		// No host context and a false flag means null, so no wrapper is ever built around a null
		// context.
		if (super.getContext() == null && !contextInitialized) {
			return null;
		}
		initContextIfNeeded();
		return componentContext;
	}

	private void initContextIfNeeded() {
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	@CallSuper
	public void onAttach(Context context) {
		super.onAttach(context);
		initContextIfNeeded();
		injectIfNeeded();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
		// Views inflated through the clone receive the wrapper as their context.
		return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
	}

	@Override
	protected void injectIfNeeded() {
		if (!injected) {
			// Flipped before inject runs, so the second onAttach overload or a later attach does
			// not inject again.
			injected = true;
			((SearchResultsFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(((SearchResultsFragment) UnsafeCasts.unsafeCast(this)));
		}
	}

	@CallSuper
	@MainThread
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fails fast if a cached wrapper belongs to a different activity from the one now
		// attaching.
		Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initContextIfNeeded();
		injectIfNeeded();
	}
}
