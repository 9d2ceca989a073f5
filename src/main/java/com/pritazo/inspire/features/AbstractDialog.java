/*
 * Base bottom-sheet dialog fragment that ties its view to a presenter. onAttach keeps the host
 * context as a ResultHandler, and onDetach drops it. onCreateDialog builds a sheet that opens
 * fully expanded. onCreateView inflates the subclass layout. onViewCreated asks the injected
 * PresenterFactory for an instance of getPresenterClass() and hands it to initView. The
 * presenterFactory and presenter fields must be set through DialogInjector before the view is
 * created, or the create call fails.
 */
package com.pritazo.inspire.features;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pritazo.inspire.di.exception.UnknownPresenterException;

import app.analytics2.AnalyticsTracker;
import app.di.presenter.PresenterFactory;
import logging.Logger;
import app.mvp.BasePresenter;

public abstract class AbstractDialog<P extends BasePresenter> extends BottomSheetDialogFragment {

    @javax.inject.Inject PresenterFactory presenterFactory;
    /**
     * Despite its name, this field holds the AnalyticsTracker; getPresenter and getAnalytics both
     * return it.
     */
    @javax.inject.Inject AnalyticsTracker presenter;

    @Nullable
    private ResultHandler host;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract Class<P> getPresenterClass();

    @Override
    public void onAttach(@NonNull final Context context) {
        // The cast throws ClassCastException unless the hosting context implements ResultHandler,
        // so every host activity must implement it.
        host = (ResultHandler) context;
        super.onAttach(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), 2132017540);
        // Show the sheet fully expanded
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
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
        // A null presenter class is allowed: it is logged and initView then gets a null presenter.
        if (getPresenterClass() != null) {
            try {
                initView(view, savedInstanceState, presenterFactory.create(getPresenterClass()));
            } catch (UnknownPresenterException e) {
                // onViewCreated cannot declare the checked exception, so it is rethrown unchecked
                // and stops the view setup.
                throw new IllegalStateException(e.getMessage());
            }
        } else {
            Logger.log("Provide name of the Presenter class for fragment view");
            initView(view, savedInstanceState, null);
        }
    }

    protected abstract void initView(View view, Bundle savedInstanceState, @Nullable P presenter);

    public AnalyticsTracker getPresenter() {
        return presenter;
    }

    public AnalyticsTracker getAnalytics() { return presenter; }

    public ResultHandler getResultHandler() {
        // Returns null once the activity is gone or finishing, even if onDetach has not yet
        // cleared host, so callers must null-check the result.
        if (getActivity() == null || getActivity().isFinishing() || host == null) {
            return null;
        }
        return host;
    }

    protected boolean isFragmentReady() {
        // True only while the fragment is added, attached, not being removed, and has both an
        // activity and a view.
        return getActivity() != null && isAdded() && !isDetached() && getView() != null && !isRemoving();
    }

}
