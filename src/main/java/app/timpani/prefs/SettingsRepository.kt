/*
 * Stores app settings and feature flags in SharedPreferences through property delegates, and
 * publishes the flags as a Flow. Collecting userFlags builds a TimpaniUserFlags snapshot from the
 * stored booleans. The first build also starts a background fetch through FlagManager, and its
 * result (false for each flag when the fetch returns null) is written back into the preferences.
 * That write fires the change listener, so the flow emits again. cachedFlags and flagsLoading,
 * checked under the instance lock, stop further fetches while one is running or after one has
 * succeeded. resetFlags does the same write-back but suspends for the fetch instead of launching
 * it.
 */
package app.timpani.prefs

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import app.timpani.remote.FlagManager
import com.pritazo.inspire.features.timpani.domain.TimpaniUserFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.days

/**
 * The ensureFlagsLoaded fetch is launched in coroutineScope, so it lives as long as that scope,
 * not as long as the flow collector that set it off.
 */
class SettingsRepository(
    private val preferences: SharedPreferences,
    private val flagManager: FlagManager,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Each property is backed by a preference through a delegate, so values survive restarts, and
     * writing a new value here is what makes userFlags emit.
     */
    var isLiveInTimpani by preferences.preferenceStore().booleanPreference()
    var preferencesEnabled by preferences.preferenceStore().booleanPreference()
    var talentProfileEnabled by preferences.preferenceStore().booleanPreference()
    var defaultPreferencesEnabled by preferences.preferenceStore().booleanPreference()
    var defaultDayPreferencesEnabled by preferences.preferenceStore().booleanPreference()
    var nonProductiveRequestsEnabled by preferences.preferenceStore().booleanPreference()
    var timpaniNotificationsEnabled by preferences.preferenceStore().booleanPreference()
    var pickupOpenNeedsEnabled by preferences.preferenceStore().booleanPreference()
    var selviLinEnabled by preferences.preferenceStore().booleanPreference()
    var timeAndAttendanceEnabled by preferences.preferenceStore().booleanPreference()
    var historyTabsEnabled by preferences.preferenceStore().booleanPreference()
    var ptoBalanceEnabled by preferences.preferenceStore().booleanPreference()
    var timpaniTourEnabled by preferences.preferenceStore().booleanPreference()
    var isOnboardingCompleted by preferences.preferenceStore().booleanPreference()
    /**
     * isOnboardingReminderDue subtracts this from System.currentTimeMillis, so it is read as epoch
     * milliseconds.
     */
    var onboardingLastShown by preferences.preferenceStore().longPreference()
    var onboardingShown by preferences.preferenceStore().booleanPreference()
    var preferencesDueReminderLastShown by preferences.preferenceStore().instantPreference()
    var aboutMeReminderLastShown by preferences.preferenceStore().instantPreference()
    var isAppInDemoMode by preferences.preferenceStore().booleanPreference()
    var isImpersonating by preferences.preferenceStore().booleanPreference()
    var impersonation34Id by preferences.preferenceStore().stringPreference()
    var impersonationSecret by preferences.preferenceStore().stringPreference()
    var isEmergencyDepartment by preferences.preferenceStore().booleanPreference()
    var isWorkListEnabled by preferences.preferenceStore().booleanPreference()
    var isAttendanceV2Enabled by preferences.preferenceStore().booleanPreference()
    var isDCAFEnabled by preferences.preferenceStore().booleanPreference()
    var isFloatMappingEnabled by preferences.preferenceStore().booleanPreference()
    var isShiftMoveEnabled by preferences.preferenceStore().booleanPreference()
    var isShiftIncentiveEnabled by preferences.preferenceStore().booleanPreference()
    var isShiftTimesEnabled by preferences.preferenceStore().booleanPreference()
    // The schedule filter the filter and shift-code screens reopen (FsFilterActivity).
    var isFilterEmpty by preferences.preferenceStore().booleanPreference()
    var filterName by preferences.preferenceStore().stringPreference()
    var filterValue by preferences.preferenceStore().stringPreference()
    @Volatile
    private var cachedFlags: TimpaniUserFlags? = null

    // True while a fetch started by ensureFlagsLoaded is running.
    @Volatile
    private var flagsLoading = false

    // Emits the current flags, then again on every preference change
    val userFlags: Flow<TimpaniUserFlags> = callbackFlow {
        // This first value is read straight from storage and may be stale. The fetch started
        // inside buildUserFlags finishes later, and its write-back causes the further emissions.
        // trySend never suspends, so a snapshot is dropped if the channel buffer is full.
        trySend(buildUserFlags())

        // The listener ignores which key changed and rebuilds the whole snapshot, so it emits once
        // for each key it is notified about, however many keys one write-back changes.
        val listener = OnSharedPreferenceChangeListener { _, _ ->
            trySend(buildUserFlags())
        }

        // SharedPreferences holds listeners only weakly. The awaitClose block below captures
        // listener, which keeps it reachable for as long as the flow is collected.
        preferences.registerOnSharedPreferenceChangeListener(listener)

        // Runs when collection is cancelled or the channel closes, so each collection registers
        // exactly one listener and removes it again.
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    /**
     * Arguments are positional booleans and must follow the order of TimpaniUserFlags'
     * constructor, because a swap would still compile. Onboarding, demo-mode and impersonation
     * values are not part of the snapshot.
     */
    private fun buildUserFlags(): TimpaniUserFlags {
        ensureFlagsLoaded()
        return TimpaniUserFlags(
            isLiveInTimpani,
            preferencesEnabled,
            talentProfileEnabled,
            defaultPreferencesEnabled,
            defaultDayPreferencesEnabled,
            nonProductiveRequestsEnabled,
            timpaniNotificationsEnabled,
            pickupOpenNeedsEnabled,
            selviLinEnabled,
            timeAndAttendanceEnabled,
            historyTabsEnabled,
            ptoBalanceEnabled,
            timpaniTourEnabled,
            isEmergencyDepartment,
            isWorkListEnabled,
            isAttendanceV2Enabled,
            isDCAFEnabled,
            isFloatMappingEnabled,
            isShiftMoveEnabled,
            isShiftIncentiveEnabled,
            isShiftTimesEnabled,
        )
    }

    /**
     * The check and the set of flagsLoading share one lock, so two threads building at the same
     * moment cannot both launch a fetch. The launch sits outside the lock because it only
     * schedules work.
     */
    private fun ensureFlagsLoaded() {
        synchronized(this) {
            if (cachedFlags != null || flagsLoading) return
            flagsLoading = true
        }

        coroutineScope.launch(Dispatchers.IO) {
            // The finally block clears flagsLoading even when fetchFlags throws; the exception
            // then leaves the coroutine and the write-back below is skipped. If fetchFlags returns
            // null, cachedFlags stays null and the next build starts another fetch.
            try { cachedFlags = flagManager.fetchFlags() } finally { flagsLoading = false }

            // contains() results are not used; every flag is overwritten with the fetched value
            preferences.contains("isLiveInTimpani")
            // With a null fetch result every flag is stored as false; for example, a true
            // isLiveInTimpani becomes false.
            isLiveInTimpani = cachedFlags?.isLiveInTimpani ?: false
            preferences.contains("preferencesEnabled")
            preferencesEnabled = cachedFlags?.preferencesEnabled ?: false
            preferences.contains("talentProfileEnabled")
            talentProfileEnabled = cachedFlags?.talentProfileEnabled ?: false
            preferences.contains("defaultPreferencesEnabled")
            defaultPreferencesEnabled = cachedFlags?.defaultPreferencesEnabled ?: false
            preferences.contains("defaultDayPreferencesEnabled")
            defaultDayPreferencesEnabled = cachedFlags?.defaultDayPreferencesEnabled ?: false
            preferences.contains("nonProductiveRequestsEnabled")
            nonProductiveRequestsEnabled = cachedFlags?.nonProductiveRequestsEnabled ?: false
            preferences.contains("timpaniNotificationsEnabled")
            timpaniNotificationsEnabled = cachedFlags?.timpaniNotificationsEnabled ?: false
            preferences.contains("pickupOpenNeedsEnabled")
            pickupOpenNeedsEnabled = cachedFlags?.pickupOpenNeedsEnabled ?: false
            preferences.contains("selviLinEnabled")
            selviLinEnabled = cachedFlags?.selviLinEnabled ?: false
            preferences.contains("timeAndAttendanceEnabled")
            timeAndAttendanceEnabled = cachedFlags?.timeAndAttendanceEnabled ?: false
            preferences.contains("historyTabsEnabled")
            historyTabsEnabled = cachedFlags?.historyTabsEnabled ?: false
            preferences.contains("ptoBalanceEnabled")
            ptoBalanceEnabled = cachedFlags?.ptoBalanceEnabled ?: false
            preferences.contains("timpaniTourEnabled")
            timpaniTourEnabled = cachedFlags?.timpaniTourEnabled ?: false
            preferences.contains("isEmergencyDepartment")
            isEmergencyDepartment = cachedFlags?.isEmergencyDepartment ?: false
            preferences.contains("isWorkListEnabled")
            isWorkListEnabled = cachedFlags?.isWorkListEnabled ?: false
            preferences.contains("isAttendanceV2Enabled")
            isAttendanceV2Enabled = cachedFlags?.isAttendanceV2Enabled ?: false
            preferences.contains("isDCAFEnabled")
            isDCAFEnabled = cachedFlags?.isDCAFEnabled ?: false
            preferences.contains("isFloatMappingEnabled")
            isFloatMappingEnabled = cachedFlags?.isFloatMappingEnabled ?: false
            preferences.contains("isShiftMoveEnabled")
            isShiftMoveEnabled = cachedFlags?.isShiftMoveEnabled ?: false
            preferences.contains("isShiftIncentiveEnabled")
            isShiftIncentiveEnabled = cachedFlags?.isShiftIncentiveEnabled ?: false
            preferences.contains("isShiftTimesEnabled")
            isShiftTimesEnabled = cachedFlags?.isShiftTimesEnabled ?: false
        }
    }

    /**
     * Removes every key, including onboarding, impersonation and filter values, not only the
     * flags. apply updates the in-memory values at once and writes to disk in the background.
     * cachedFlags is left set, so later builds start no fetch until forgetFlags is called.
     */
    fun clearPreferences() {
        preferences.edit().clear().apply()
    }

    /**
     * Forgets the fetched flags, so the next reader fetches them again: a new session (an
     * impersonation started or ended) gets the flags of whom its Timpani calls are made for.
     */
    fun forgetFlags() {
        // The stored flag values are kept, so readers still see the previous session's flags until
        // the next fetch writes its values back.
        cachedFlags = null
        flagsLoading = false
    }

    /**
     * Suspends the caller until the fetch finishes and writes from the fetched value itself;
     * cachedFlags is neither read nor updated. A null result falls back to
     * TimpaniUserFlags.all(false). If fetchFlags throws, no stored flag is changed.
     */
    suspend fun resetFlags() {
        val flags = flagManager.fetchFlags() ?: TimpaniUserFlags.all(false)

        isLiveInTimpani = flags.isLiveInTimpani
        preferencesEnabled = flags.preferencesEnabled
        talentProfileEnabled = flags.talentProfileEnabled
        defaultPreferencesEnabled = flags.defaultPreferencesEnabled
        defaultDayPreferencesEnabled = flags.defaultDayPreferencesEnabled
        nonProductiveRequestsEnabled = flags.nonProductiveRequestsEnabled
        timpaniNotificationsEnabled = flags.timpaniNotificationsEnabled
        pickupOpenNeedsEnabled = flags.pickupOpenNeedsEnabled
        selviLinEnabled = flags.selviLinEnabled
        timeAndAttendanceEnabled = flags.timeAndAttendanceEnabled
        historyTabsEnabled = flags.historyTabsEnabled
        ptoBalanceEnabled = flags.ptoBalanceEnabled
        timpaniTourEnabled = flags.timpaniTourEnabled
        isEmergencyDepartment = flags.isEmergencyDepartment
        isWorkListEnabled = flags.isWorkListEnabled
        isAttendanceV2Enabled = flags.isAttendanceV2Enabled
        isDCAFEnabled = flags.isDCAFEnabled
        isFloatMappingEnabled = flags.isFloatMappingEnabled
        isShiftMoveEnabled = flags.isShiftMoveEnabled
        isShiftIncentiveEnabled = flags.isShiftIncentiveEnabled
        isShiftTimesEnabled = flags.isShiftTimesEnabled
    }

    // Returns true if onboarding has not been completed AND
    // it's been over 90 days since the user last saw onboarding
    fun isOnboardingReminderDue(): Boolean {
        // 90.days is 7,776,000,000 ms. If onboarding was last shown 100 days ago, the difference
        // is 8,640,000,000 ms, so the reminder is due unless onboarding is completed. At exactly
        // 90 days the strict comparison gives false, and a last-shown time in the future gives a
        // negative difference, which is also false.
        val reminderThreshold = 90.days

        return !isOnboardingCompleted && (System.currentTimeMillis() - onboardingLastShown > reminderThreshold.inWholeMilliseconds)
    }
    // Read by the feed details, divisions, my-profile and other-user profile screens before they share a post, show a
    // stored message or ask for permissions; nothing in the app stores them yet.
    fun isAuthenticated(): Boolean = preferences.getBoolean("isAuthenticated", false)
    /**
     * These accessors read their key on every call with no caching. A missing key gives null or
     * false, and a key stored with a different type makes the typed getter throw
     * ClassCastException.
     */
    fun getMessage(): String? = preferences.getString("message", null)
    fun getDetails(): String? = preferences.getString("details", null)
    fun canShare(): Boolean = preferences.getBoolean("canShare", false)
    /**
     * shareTitle, shareUrl, contentText and contentLabel are getters, so each access rereads the
     * preference rather than keeping a value from construction.
     */
    val shareTitle: String? get() = preferences.getString("shareTitle", null)
    val shareUrl: String? get() = preferences.getString("shareUrl", null)
    fun needsPermissions(): Boolean = preferences.getBoolean("needsPermissions", false)
    val contentText: String? get() = preferences.getString("contentText", null)
    val contentLabel: String? get() = preferences.getString("contentLabel", null)
    fun hasPreselectedHospital(): Boolean = preferences.getBoolean("hasPreselectedHospital", false)
    fun preselectedSearchQuery(): String? = preferences.getString("preselectedSearchQuery", null)
    fun preselectedSearchHint(): String? = preferences.getString("preselectedSearchHint", null)
    /**
     * isLoggedIn and isAuthenticated are read from separate keys, and nothing here keeps the two
     * in step.
     */
    val isLoggedIn: Boolean get() = preferences.getBoolean("isLoggedIn", false)
    fun userName(): String? = preferences.getString("userName", null)
    fun imageUrl(): String? = preferences.getString("imageUrl", null)
}
