/*
 * Base fragment that pairs a layout with a presenter and exposes the hosting activity as a
 * ResultHandler. onAttach casts the context to ResultHandler, and onDetach clears it.
 * onViewCreated builds the presenter from getPresenterClass() through the injected factory, or
 * passes null, and starts the initView chain. presenterFactory must be filled, through
 * FragmentInjector, before onViewCreated runs. The message helpers act only while the fragment and
 * its host are alive.
 */
package com.pritazo.inspire.features;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pritazo.inspire.di.exception.UnknownPresenterException;

import app.di.presenter.PresenterFactory;
import app.json.AppUtils;
import javax.inject.Inject;
import app.json.FragmentTransactions;
import logging.Logger;
import app.mvp.BasePresenter;

public abstract class AbstractFragment<P extends BasePresenter> extends InAppFragment {

    @Inject
    PresenterFactory presenterFactory;

    @Nullable
    private ResultHandler host;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract Class<P> getPresenterClass();

    public void requestPermissionsCompat(@NonNull String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    protected final void showColoredMessage(@NonNull String message) {
        // Returns silently when there is no context, the host is finishing or detached, or the
        // message is null or empty. The two colour resources go to AppUtils.highlightText together
        // with the text.
        if (getContext() == null || getResultHandler() == null || TextUtils.isEmpty(message)) return;
        AppUtils.highlightText(getContext(),
                ContextCompat.getColor(getContext(), 2131099677),
                ContextCompat.getColor(getContext(), 2131100685),
                message);
    }

    public void showMessage(String message) {
        // Messages sent while the fragment is detached, removing or without a view are dropped,
        // not queued.
        if (isFragmentReady()) {
            final Context context = getContext();
            if (context != null) {
                FragmentTransactions.showDialog(context, message);
            }
        }
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        // Throws ClassCastException if the host activity does not implement ResultHandler.
        host = (ResultHandler) context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDetach() {
        host = null;
        super.onDetach();
    }

    @Override
    public final void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no presenter class, the fragment still initialises, with a null presenter, after
        // logging a hint.
        if (getPresenterClass() != null) {
            try {
                initView(view, savedInstanceState, presenterFactory.create(getPresenterClass()));
            } catch (UnknownPresenterException e) {
                // Rethrown unchecked because onViewCreated cannot declare the checked exception.
                // Setup of the view stops here.
                throw new IllegalStateException(e.getMessage());
            }
        } else {
            Logger.log("Provide name of the Presenter class for fragment view");
            initView(view, savedInstanceState, null);
        }
    }

    /**
     * Called once the view exists, with the presenter made for getPresenterClass(). Fragments
     * override it under one of four names: initView, setupViews, onViewReady or
     * onViewCreatedWithPresenter.
     */
    protected void initView(View view, Bundle savedInstanceState, @Nullable P presenter) {
        // Each default link only forwards to the next name. A subclass that overrides an earlier
        // link without calling super cuts off the later ones. With no override,
        // onViewCreatedWithPresenter is reached and does nothing.
        setupViews(view, savedInstanceState, presenter);
    }

    protected void setupViews(View view, Bundle savedInstanceState, @Nullable P presenter) {
        onViewReady(view, savedInstanceState, presenter);
    }

    protected void onViewReady(View view, Bundle savedInstanceState, @Nullable P presenter) {
        onViewCreatedWithPresenter(view, savedInstanceState, presenter);
    }

    protected void onViewCreatedWithPresenter(View view, Bundle savedInstanceState, @Nullable P presenter) {
    }

    /** The name some fragments use for getResultHandler. */
    public ResultHandler getNavigationHost() {
        return getResultHandler();
    }

    /** The name some fragments use for getResultHandler. */
    public ResultHandler getHostCallback() {
        return getResultHandler();
    }

    public ResultHandler getResultHandler() {
        // Null while the activity is missing or finishing, or after onDetach. Both aliases above
        // inherit this.
        if (getActivity() == null || getActivity().isFinishing() || host == null) {
            return null;
        }
        return host;
    }

    protected boolean isFragmentReady() {
        // All five conditions must hold. A fragment with a view that is being removed counts as
        // not ready.
        return getActivity() != null && isAdded() && !isDetached() && getView() != null && !isRemoving();
    }

    /** The name some fragments use for isFragmentReady. */
    protected boolean isNotFinishing() {
        return isFragmentReady();
    }

    /** The name some fragments use for getView. */
    protected View getContentView() {
        return getView();
    }

    public boolean checkPermissions(@NonNull String[] permissions) {
        // False when the host is not a PresenterActivity, whatever permissions are granted.
        return getActivity() instanceof PresenterActivity &&
                ((PresenterActivity) getActivity()).hasPermissions(permissions);
    }

}
