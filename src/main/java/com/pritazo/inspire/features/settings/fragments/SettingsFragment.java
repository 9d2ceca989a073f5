/*
 * Settings screen, or a notifications-only variant chosen by the ARG_NOTIFICATION_ONLY argument.
 * onCreate reads that flag. onViewReady reads the tablet flag, builds the toolbar, loading dialog
 * and list adapter, and attaches SettingsPresenter. onResume then shows the loading dialog and
 * asks the presenter for settings, which arrive in onSettingsLoaded. Preference changes from the
 * adapter go to the presenter, while item clicks, saves and tablet preference changes go to the
 * result handler as integer codes. One text view opens a confirmation dialog whose positive button
 * calls presenter.logout.
 */
package com.pritazo.inspire.features.settings.fragments;

import app.settings.ui.SettingsNotificationsAdapter;

import app.analytics2.AnalyticsTracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.pritazo.inspire.models.api.response.settings.SettingsNotificationPreferenceResponse;
import com.pritazo.inspire.models.ui.settings.AbstractSettingsItem;
import com.pritazo.inspire.models.ui.settings.SettingsDigitalMediaGuidelines;
import com.pritazo.inspire.models.ui.settings.SettingsParentItem;
import com.pritazo.inspire.models.ui.settings.SettingsSchedulePreferences;
import com.pritazo.inspire.models.ui.settings.SettingsShareFeedback;
import com.pritazo.inspire.support.dialogs.LoadingDialog;
import com.pritazo.inspire.support.ItemClickListener;

import app.timpani.prefs.SettingsRepository;

import mvp.ViewPresenter;

import settings.SettingsPresenter;

import app.settings.notifications.NotificationSettingsCallback;

import app.json.AppUtils;
import app.json.FragmentTransactions;
import app.json.StringHelper;

import java.util.ArrayList;

import javax.inject.Inject;
import java.util.List;
import java.util.Objects;

public final class SettingsFragment extends Hilt_SettingsFragment<SettingsPresenter> implements NotificationSettingsCallback, View.OnClickListener, SettingsNotificationsAdapter.NotificationCallback, ItemClickListener<AbstractSettingsItem> {
    /**
     * Created in setupViews only when a context exists. It is built with displayedItems and is
     * told about later loads through updateItems.
     */
    private SettingsNotificationsAdapter adapter;
    @Inject
    AnalyticsTracker androidInjector;
    /**
     * Handed to the adapter as its initial list; this class never adds to it.
     */
    private final List<AbstractSettingsItem> displayedItems = new ArrayList<>();
    /**
     * Only isAppInDemoMode is read, to choose the logout dialog's message.
     */
    @Inject
    SettingsRepository featureFlags;
    /**
     * Read from a boolean resource in onViewReady. It decides whether preference changes are also
     * reported to the result handler, and it is passed to loadSettings.
     */
    private boolean isTablet;
    @Nullable
    private SettingsPresenter presenter;
    /**
     * Stays null if setupViews ran without a context; showProgress and hideProgress check for
     * that.
     */
    private LoadingDialog progressDialog;
    /**
     * Holds the last list from onSettingsLoaded; setItemSelected reads it, so a load must have
     * happened before that method is called.
     */
    private List<AbstractSettingsItem> settingsItems;
    /**
     * False unless the argument says otherwise. onCreate sets it before setupViews uses it to hide
     * the logout view and pick the toolbar title.
     */
    private boolean notificationOnly = false;

    /**
     * The loading dialog, adapter and layout manager are skipped when getContext returns null,
     * which leaves the list without an adapter.
     */
    private void setupViews(View view) {
        setupToolbar(view);
        if (getContext() != null) {
            this.progressDialog = new LoadingDialog(getContext());
        }
        AppCompatTextView appCompatTextView = view.findViewById(2131363156);
        appCompatTextView.setOnClickListener(this);
        appCompatTextView.setVisibility(this.notificationOnly ? View.GONE : View.VISIBLE);
        ((AppCompatTextView) view.findViewById(2131363243)).setText(String.format(getString(2131952637), new Object[]{StringHelper.getVersion()}));
        RecyclerView recyclerView = view.findViewById(2131362846);
        if (getContext() != null) {
            this.adapter = new SettingsNotificationsAdapter(getContext(), this.displayedItems, this.notificationOnly, this.androidInjector, this.isTablet);
            this.adapter.setCallback(this);
            this.adapter.setClickListener(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(this.adapter);
        }
    }

    /**
     * onCreate reads the flag back and falls back to false if the key is missing.
     */
    public static SettingsFragment newInstance(boolean notificationOnly) {
        SettingsFragment settingsFragment = new SettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("ARG_NOTIFICATION_ONLY", notificationOnly);
        settingsFragment.setArguments(bundle);
        return settingsFragment;
    }

    /**
     * bringToFront keeps the app bar drawn above its sibling views; the title resource depends on
     * notificationOnly.
     */
    private void setupToolbar(View view) {
        ((AppBarLayout) view.findViewById(2131361890)).bringToFront();
        ((AppCompatTextView) view.findViewById(2131363060)).setText(this.notificationOnly ? 2131952441 : 2131952636);
        ((AppCompatImageView) view.findViewById(2131363056)).setOnClickListener(this);
    }

    /**
     * Does nothing unless both a context and a host activity exist. The negative button only
     * cancels. The positive button cancels, then shows the loading dialog and calls logout only
     * when a presenter exists. setCancelable(false) stops back presses and outside touches from
     * dismissing the dialog.
     */
    private void showLogoutDialog() {
        Context context = getContext();
        if (context != null && getActivity() != null) {
            AlertDialog.Builder builder = AppUtils.createDialogBuilder(context).setMessage(context.getResources().getString(2131952158)).setNegativeButton(context.getResources().getString(2131951789), (dialogInterface, i) -> dialogInterface.cancel()).setPositiveButton(getActivity().getResources().getString(2131951790), (dialogInterface, i) -> {
                dialogInterface.cancel();
                if (this.presenter != null) {
                    showProgress();
                    this.presenter.logout();
                }
            }).setCancelable(false);
            // Replaces the message set in the builder chain: demo mode gets its own text,
            // otherwise the same text is set again.
            if (this.featureFlags.isAppInDemoMode()) {
                builder.setMessage(context.getResources().getString(2131951794));
            } else {
                builder.setMessage(context.getResources().getString(2131952158));
            }
            AlertDialog create = builder.create();
            Window window = create.getWindow();
            // Throws NullPointerException if the dialog has no window, so the background and show
            // steps are never reached.
            Objects.requireNonNull(window);
            window.setBackgroundDrawableResource(2131230950);
            create.show();
            AppUtils.setDialogMessageSize(context, create);
        }
    }

    /**
     * Forwards the change to the presenter only while this view is attached. On tablets it also
     * reports code 202 with a Pair of the response's app-lock value and whether the type is FS; an
     * FS change gives true as the second element, any other type gives false.
     */
    @Override
    public void onNotificationPreferenceChanged(SettingsNotificationPreferenceResponse settingsNotificationPreferenceResponse, SettingsParentItem.NotificationType notificationType) {
        ViewPresenter basePresenter = this.presenter;
        if (basePresenter != null && basePresenter.isViewAttached(this)) {
            this.presenter.updateNotificationPreferences(settingsNotificationPreferenceResponse);
        }
        if (this.isTablet) {
            boolean isFsChange = notificationType == SettingsParentItem.NotificationType.FS;
            Pair pair = new Pair<>(settingsNotificationPreferenceResponse.getAppLockEnabled(), isFsChange);
            getResultHandler().handleResult(202, pair);
        }
    }

    @Override
    public void onItemClick(AbstractSettingsItem abstractSettingsItem, View view, int i) {
        if ((abstractSettingsItem instanceof SettingsShareFeedback) && getResultHandler() != null) {
            getResultHandler().handleResult(1302, null);
        }
        if (this.presenter != null && (abstractSettingsItem instanceof SettingsDigitalMediaGuidelines) && getResultHandler() != null) {
            getResultHandler().handleResult(1304, null);
        }
        if (this.presenter != null && (abstractSettingsItem instanceof SettingsSchedulePreferences) && getResultHandler() != null) {
            getResultHandler().handleResult(1905, null);
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131558547;
    }

    @Override
    protected Class<SettingsPresenter> getPresenterClass() {
        return SettingsPresenter.class;
    }

    @Override
    protected void onViewReady(View view, Bundle bundle, @Nullable SettingsPresenter settingsPresenter) {
        this.presenter = settingsPresenter;
        this.isTablet = getResources().getBoolean(2131034117);
        setupViews(view);
        if (settingsPresenter != null) {
            settingsPresenter.attachView(this);
        }
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public void setItemSelected(boolean selected) {
        // Acts only when the list has more than 6 items and index 5 is a SettingsParentItem. Item
        // 5 gets the inverse of selected; for example, selected=true deselects it.
        if (this.settingsItems.size() > 6 && (this.settingsItems.get(5) instanceof SettingsParentItem)) {
            ((SettingsParentItem) this.settingsItems.get(5)).setSelected(!selected);
            // Rebinds every row, which is why the NotifyDataSetChanged lint check is suppressed on
            // this method.
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSettingsLoaded(List<AbstractSettingsItem> list, SettingsNotificationPreferenceResponse settingsNotificationPreferenceResponse) {
        this.settingsItems = list;
        hideProgress();
        this.adapter.setPreferences(settingsNotificationPreferenceResponse);
        this.adapter.updateItems(list);
    }

    @Override
    public void onSettingsSaved() {
        hideProgress();
        if (isFragmentReady()) {
            getResultHandler().handleResult(1301, null);
        }
    }

    /**
     * Cancels the dialog only when the fragment is ready and the dialog was created; otherwise it
     * does nothing.
     */
    public void hideProgress() {
        if (isFragmentReady()) {
            LoadingDialog loadingDialog = this.progressDialog;
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
        }
    }

    /**
     * Acts only when the fragment is ready and has a context: it closes the loading dialog, then
     * shows the message in a dialog. An error arriving at any other time is dropped.
     */
    public void showError(String str) {
        if (isFragmentReady() && getContext() != null) {
            hideProgress();
            FragmentTransactions.showDialog(getContext(), str);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == 2131363056) {
            if (isFragmentReady() && getActivity() != null) {
                getActivity().finish();
            }
        } else if (view.getId() == 2131363156) {
            showLogoutDialog();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.notificationOnly = getArguments().getBoolean("ARG_NOTIFICATION_ONLY", false);
        }
    }

    @Override
    public void onDestroyView() {
        ViewPresenter basePresenter = this.presenter;
        if (basePresenter != null && basePresenter.isViewAttached(this)) {
            this.presenter.detachView(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewPresenter basePresenter = this.presenter;
        if (basePresenter != null && basePresenter.isViewAttached(this)) {
            showProgress();
            this.presenter.loadSettings(this.isTablet);
        }
    }

    /**
     * Counterpart of hideProgress: it shows the dialog only when the fragment is ready and the
     * dialog was created.
     */
    public void showProgress() {
        if (isFragmentReady()) {
            LoadingDialog loadingDialog = this.progressDialog;
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
    }
}
