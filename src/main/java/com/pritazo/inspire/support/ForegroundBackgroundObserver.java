/*
 * Lifecycle observer that runs on each ON_START of the lifecycle it is added to: it refreshes the
 * SAS token when the token is near expiry, then fetches quick facts if they have not been loaded.
 * State is shared through ComponentHolder keys. The server_time and sas_expiry_time keys feed the
 * expiry check, and the quick facts and pushNotification flags decide whether to fetch. The
 * fetcher calls back into onQuickFactsLoaded, which records the load and passes the response on to
 * the QuickFactsCallback.
 */
package com.pritazo.inspire.support;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.pritazo.inspire.api.QuickFactsCallback;
import com.pritazo.inspire.feature.quickfacts.data.QuickFactsFetcher;
import com.pritazo.inspire.feature.sas.data.SasTokenRefresher;
import com.pritazo.inspire.models.api.response.quickfacts.QuickFactsResponse;
import com.pritazo.inspire.utils.ComponentHolder;
import com.pritazo.inspire.utils.DateUtils;

import java.util.Date;

public class ForegroundBackgroundObserver implements LifecycleObserver, QuickFactsFetcher.QuickFactsListener {

    private QuickFactsCallback quickFactsCallback;

    private ComponentHolder preferences;

    private QuickFactsFetcher quickFactsFetcher;

    private SasTokenRefresher sasTokenRefresher;

    ForegroundBackgroundObserver(QuickFactsCallback quickFactsCallback,
                                 ComponentHolder preferences,
                                 QuickFactsFetcher quickFactsFetcher,
                                 SasTokenRefresher sasTokenRefresher) {
        this.quickFactsCallback = quickFactsCallback;
        this.preferences = preferences;
        this.quickFactsFetcher = quickFactsFetcher;
        this.sasTokenRefresher = sasTokenRefresher;
    }

    /**
     * The two stored strings go through different DateUtils parsers. A null expiry date skips
     * refreshing entirely, while a null server time forces a refresh.
     */
    private void checkSasExpiry() {
        String serverTimeString = preferences.getString("server_time");
        String sasExpiryTimeString = preferences.getString("sas_expiry_time");
        final Date serverTimeDate = DateUtils.parseServerDate(serverTimeString);
        Date sasExpiryTimeDate = DateUtils.parseExpiryDate(sasExpiryTimeString);
        if (sasExpiryTimeDate != null) {
            // Margin of 10 minutes
            sasExpiryTimeDate = new Date(sasExpiryTimeDate.getTime() - 10 * 60 * 1000);

            // The expiry is moved 10 minutes earlier before comparing. An expiry of 12:00 becomes
            // 11:50, so a server time of 11:55 triggers a refresh and a server time of 11:45 does
            // not.
            if (serverTimeDate == null || sasExpiryTimeDate.compareTo(serverTimeDate) < 0) {
                sasTokenRefresher.refreshSasToken();
            }
        }
    }

    @Override
    public void onQuickFactsLoaded(QuickFactsResponse quickFacts) {
        // The flag is stored before forwarding, so every later ON_START sees it and does not fetch
        // again.
        preferences.putBoolean("quick facts", true);
        quickFactsCallback.handleQuickFacts(quickFacts);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart() {
        checkSasExpiry();
        boolean isQuickFactLoaded = preferences.getBoolean("quick facts",
                false);
        boolean isPushReceived = preferences.getBoolean("pushNotification",
                false);
        // The push flag is read before the reset below. A start that follows a push therefore
        // skips this one fetch, and the next start fetches normally if quick facts are still not
        // loaded.
        if (!isQuickFactLoaded && !isPushReceived) {
            quickFactsFetcher.fetchQuickFacts(this);
        }
        if (preferences.getBoolean("pushNotification", false)) {
            preferences.putBoolean("pushNotification", false);
        }
    }
}
