/*
 * Presents the settings screen on a ViewPresenter base. loadSettings and
 * updateNotificationPreferences each call the server, upsert the transformed answer through the
 * DAO, and only then continue on the schedulers RxTransformer applies. The latest answer is kept
 * in current, which onConsentChanged edits and sends back, so consent does nothing until a load or
 * save has succeeded. Every subscription sits in one CompositeDisposable that is cleared when the
 * attached view detaches, and logout and startImpersonation end in the same onSettingsSaved
 * callback.
 */
package settings;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import app.dao.SettingsNotificationPreferenceDao;
import app.json.AppPreferences;
import app.rx.RxTransformer;
import app.settings.notifications.NotificationSettingsCallback;

import com.pritazo.inspire.R;
import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.models.api.response.settings.SettingsNotificationPreferenceResponse;
import com.pritazo.inspire.models.ui.recyclerview.RecyclerViewType;
import com.pritazo.inspire.models.ui.settings.AbstractSettingsItem;
import com.pritazo.inspire.models.ui.settings.SettingsChildItem;
import com.pritazo.inspire.models.ui.settings.SettingsDigitalMediaGuidelines;
import com.pritazo.inspire.models.ui.settings.SettingsParentItem;
import com.pritazo.inspire.models.ui.settings.SettingsSchedulePreferences;
import com.pritazo.inspire.models.ui.settings.SettingsShareFeedback;

import errors.ErrorResolver;
import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;
import mvp.ViewPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings screen and account hub: loads the notification preferences (api/settings/notifications,
 * kept in Realm), builds the settings rows, saves a changed preference, the app-lock consent, and
 * logs out (local data cleared, then the view's onSettingsSaved ends the session) or starts an impersonation.
 */
public class SettingsPresenter extends ViewPresenter<NotificationSettingsCallback> {

    private final Context context;
    private final HcaResourceApi api;
    private final SettingsNotificationPreferenceDao dao;
    private final AppPreferences preferences;
    private final RxTransformer rx;
    private final ErrorResolver errors;
    /**
     * Holds every request subscription; clearing it disposes requests still running, so their
     * callbacks no longer run.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Last preferences the server returned from a load or a save; null until one succeeds, and
     * changed in place by onConsentChanged.
     */
    private SettingsNotificationPreferenceResponse current;

    public SettingsPresenter(Context context, HcaResourceApi api, SettingsNotificationPreferenceDao dao,
                             AppPreferences preferences, RxTransformer rx, ErrorResolver errors) {
        this.context = context;
        this.api = api;
        this.dao = dao;
        this.preferences = preferences;
        this.rx = rx;
        this.errors = errors;
    }

    /** Attaches the account hub (MyAccountAndSettingsFragment). */
    public void attach(NotificationSettingsCallback view) {
        attachView(view);
    }

    public void detach(Object view) {
        detachView(view);
    }

    @Override
    public void detachView(Object view) {
        // Requests are cancelled only when isAttached reports this view; the base detach runs
        // either way.
        if (isAttached(view)) {
            disposables.clear();
        }
        super.detachView(view);
    }

    /** Loads the preferences from the server and shows the rows; tablets get the app-lock row. */
    public void loadSettings(boolean isTablet) {
        // The server answer is upserted first and then passed on unchanged, so the rows appear
        // only after the stored copy is updated; a failed upsert sends the whole chain to fail.
        disposables.add(api.getSettingPreferences()
                .flatMap(response -> dao.upsert(SettingsNotificationPreferenceResponse.transformApiToDb(response))
                        .map(saved -> response))
                .compose(rx.<SettingsNotificationPreferenceResponse>applySchedulers())
                .subscribe(response -> {
                    current = response;
                    NotificationSettingsCallback view = getView();
                    if (view != null) {
                        view.onSettingsLoaded(buildItems(response, isTablet), response);
                    }
                }, this::fail));
    }

    /** Saves a changed preference; the view is shown the rows again from the server's answer. */
    public void updateNotificationPreferences(SettingsNotificationPreferenceResponse request) {
        // Same store-then-pass-on chain as loadSettings, but on success only current is replaced;
        // no view callback runs here.
        disposables.add(api.updateSettingPreferences(request)
                .flatMap(response -> dao.upsert(SettingsNotificationPreferenceResponse.transformApiToDb(response))
                        .map(saved -> response))
                .compose(rx.<SettingsNotificationPreferenceResponse>applySchedulers())
                .subscribe(response -> current = response, this::fail));
    }

    /** The screen that asks the user to confirm the app lock (device security settings). */
    public Intent consentIntent() {
        return new Intent(Settings.ACTION_SECURITY_SETTINGS);
    }

    /** The consent screen came back: the app lock preference is saved with the new value. */
    public void onConsentChanged(boolean appLockEnabled) {
        // Before any successful load or save the consent result is dropped. The object is changed
        // before it is sent, so current holds the new flag even if the save fails.
        if (current != null) {
            current.setIsAppLockEnabled(appLockEnabled);
            updateNotificationPreferences(current);
        }
    }

    /** Clears the stored data (keeping the Realm key), then lets the view end the session. */
    public void logout() {
        // Preferences are cleared first, then all Realm objects are deleted in one transaction;
        // finally closes the instance, and if the transaction throws the view is not told.
        preferences.clearPreservingRealmKey();
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> r.deleteAll());
        } finally {
            realm.close();
        }
        NotificationSettingsCallback view = getView();
        if (view != null) {
            view.onSettingsSaved();
        }
    }

    /** An impersonation session was granted: the signed-in session stays, and the view restarts onboarding with it. */
    public void startImpersonation() {
        // Nothing is cleared here, unlike logout; the view gets the same onSettingsSaved call.
        NotificationSettingsCallback view = getView();
        if (view != null) {
            view.onSettingsSaved();
        }
    }

    private void fail(Throwable e) {
        NotificationSettingsCallback view = getView();
        if (view != null) {
            // Any load or save failure reaches the view as onSessionExpired, carrying the text
            // ErrorResolver builds from the throwable.
            view.onSessionExpired(errors.resolve(e));
        }
    }

    /**
     * Row order: badges, jobs, feed updates, scheduling, a childless general row, the app-lock row
     * on tablets only, then schedule preferences, media guidelines and the footer; only badges and
     * jobs get frequency children.
     */
    private List<AbstractSettingsItem> buildItems(SettingsNotificationPreferenceResponse response, boolean isTablet) {
        List<AbstractSettingsItem> items = new ArrayList<>();
        items.add(parent(R.string.settings_badges, response.getBadgeNotificationEnabled(),
                frequencies(response.getBadgeNotificationFrequency()), SettingsParentItem.NotificationType.BADGES));
        items.add(parent(R.string.settings_jobs, response.getJobNotificationEnabled(),
                frequencies(response.getJobNotificationFrequency()), SettingsParentItem.NotificationType.JOBS));
        items.add(parent(R.string.settings_feed_updates, response.getSocialNotificationEnabled(),
                new ArrayList<>(), SettingsParentItem.NotificationType.FEED_UPDATES));
        items.add(parent(R.string.settings_scheduling, response.getDrameTecNotificationEnabled(),
                new ArrayList<>(), SettingsParentItem.NotificationType.FS));
        items.add(parent(R.string.general, false, new ArrayList<>(), SettingsParentItem.NotificationType.NONE));
        if (isTablet) {
            items.add(parent(R.string.settings_app_lock, response.getAppLockEnabled(),
                    new ArrayList<>(), SettingsParentItem.NotificationType.NONE));
        }
        items.add(new SettingsSchedulePreferences(RecyclerViewType.ITEM_SCHEDULE_PREFERENCES));
        items.add(new SettingsDigitalMediaGuidelines(RecyclerViewType.ITEM_DIGITAL_MEDIA_GUIDELINES));
        items.add(new SettingsShareFeedback(RecyclerViewType.FOOTER));
        return items;
    }

    private SettingsParentItem parent(int title, boolean selected, List<SettingsChildItem> children,
                                      SettingsParentItem.NotificationType type) {
        // The enabled flag is shown through isExpanded: a switched-on notification opens its row.
        return new SettingsParentItem.Builder().title(context.getString(title)).isExpanded(selected)
                .settingsChildItems(children).setNotificationType(type).build();
    }

    /** Instantly to monthly (SettingsParentItem.Type 1..4), the stored one checked. */
    private List<SettingsChildItem> frequencies(int frequency) {
        int[] titles = {R.string.settings_instantly, R.string.settings_daily, R.string.settings_weekly,
                R.string.settings_monthly};
        List<SettingsChildItem> children = new ArrayList<>();
        // The stored frequency is 1-based: 3 checks the third title, weekly, while 0 or anything
        // above 4 leaves all four unchecked.
        for (int i = 0; i < titles.length; i++) {
            children.add(new SettingsChildItem.Builder().title(context.getString(titles[i]))
                    .isChecked(frequency == i + 1).build());
        }
        return children;
    }
}
