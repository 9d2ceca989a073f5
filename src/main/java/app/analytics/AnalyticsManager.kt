/*
 * Collects analytics events in an in-memory queue and sends them in batches through
 * AnalyticsEventSender. It keeps the session id, the current user id and a last-backgrounded
 * timestamp in SessionPreferences. Construction registers a process lifecycle observer: going to
 * background stamps the time and flushes the queue, and coming back later than config.gracePeriod
 * starts a new session. logEvent builds each event from config and stored state, then appends it
 * when internal analytics is on and flushes once the queue reaches config.batchSize. Flushes are
 * serialized by a lock plus a sending flag that stays set until the background send finishes, so
 * overlapping flush requests are dropped rather than waited on.
 */
package app.analytics

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import analytics.AnalyticsEventModel
import analytics.AnalyticsEventSender
import analytics.AnalyticsEventType
import analytics.DeviceModel
import analytics.OrgLevel
import analytics.OrgModel
import app.config.Config
import io.ktor.http.HttpStatusCode
import app.prefs.SessionPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class AnalyticsManager(
    private val applicationContext: Context,
    private val defaultSharedPrefs: SessionPreferences,
    private val analyticsApi: AnalyticsEventSender,
    private val config: Config,
) {
    /**
     * Shared between logEvent callers and the IO coroutine in sendEvents; the copy-on-write list
     * lets one side snapshot it while the other adds or removes.
     */
    val pendingEvents = CopyOnWriteArrayList<AnalyticsEventModel>()
    /**
     * Set in sendEvents and cleared on each of its exit paths, including from the coroutine after
     * the server call returns; while true, new flush requests return at once.
     */
    private var isSendingEventsToServer : Boolean = false
    /**
     * Parsed from the stored string on every read, so an id set through setSessionId appears in
     * the next event built.
     */
    val sessionId : UUID get() = UUID.fromString( defaultSharedPrefs.sessionId )
    private val storedUserId: String? get() = defaultSharedPrefs.userId
    /**
     * Holds the instant last written by storeEnvironment, read back from epoch milliseconds;
     * onResume measures time away from it.
     */
    val gracePeriod : Instant get() = Instant.fromEpochMilliseconds( defaultSharedPrefs.gracePeriod )
    private val sendAnalyticsEventsToServerSync = Object()

    fun storeEnvironment(value: Instant) = defaultSharedPrefs.run { gracePeriod = value.toEpochMilliseconds() }
    private fun storeUserId (userId: String) = defaultSharedPrefs.run { this.userId = userId }
    fun setSending(value: Boolean) { isSendingEventsToServer = value }
    /**
     * A null id is stored as an empty string.
     */
    fun setSessionId(value : UUID?) {  defaultSharedPrefs.sessionId = value?.toString() ?: "" }

    init {
        enableLifecycleMethods()
    }

    private fun enableLifecycleMethods() {
        // The process-level lifecycle fires these callbacks when the app as a whole enters or
        // leaves the foreground, not per activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            //Called when the application enters the foreground
            override fun onResume(owner: LifecycleOwner) {
                Log.i("AnalyticsManager", "Application resumed.")
                // Start a new session when the app was away longer than the configured period
                if (Clock.System.now() - gracePeriod > config.gracePeriod) {
                    // Example: with a 30-minute config.gracePeriod, returning 45 minutes after
                    // onPause stamped the time gives a new id, while returning after 10 minutes
                    // keeps the old one.
                    setSessionId(UUID.randomUUID())
                }
            }
            //Called when the application enters the background
            override fun onPause(owner: LifecycleOwner) {
                Log.i("AnalyticsManager", "Application paused. Sending analytics events to server.")
                // The time is stamped before flushing, so the next onResume measures from this
                // moment even if the flush is skipped.
                storeEnvironment(Clock.System.now())
                sendEvents()
            }
        })
    }

    fun logEvent(eventCategory:String? = null,
        screen: String,
        eventAction: String? = null,
        eventType: AnalyticsEventType = AnalyticsEventType.Action,
        eventParam: Map<String, String?>? = null,
        userId: String,
        orgId: String? = null,
        orgLevel: OrgLevel =  OrgLevel.Unspecified,
    ) {
        // When analytics is disabled, validation, user and session updates and queuing are all
        // skipped.
        if (config.analyticsEnabled) {
            if (orgLevel != OrgLevel.Unspecified && orgId == null)
                throw IllegalStateException("orgId is required when orgLevel is specified.")
            // A user id that differs from the stored one, including a stored null, is saved and
            // starts a fresh session before the event takes its session id.
            if (userId != storedUserId) {
                storeUserId(userId)
                setSessionId(UUID.randomUUID())
            }

            val event = AnalyticsEventModel(
                eventTimestampUtc = Clock.System.now(),
                sessionId = sessionId.toString(),
                appName = config.appName,
                userId = userId,
                module = eventCategory,
                screen = screen,
                eventName = when{
                    // An Action with a null or empty eventAction is named "Load"; any other type
                    // keeps eventAction as given, even when it is null or empty.
                    !eventAction.isNullOrEmpty() || eventType != AnalyticsEventType.Action -> eventAction
                    else -> "Load"
                },
                param = eventParam?.mapValues { it.value.orEmpty() },
                eventType = eventType,
                deviceInfo = DeviceModel(config.userAgent, config.appVersion, config.osVersion),
                org = when (orgLevel) {
                    // Null parameter values are sent as empty strings; for a specified level the
                    // earlier check ensures orgId is non-null, so the cast holds.
                    OrgLevel.Unspecified -> null
                    else -> OrgModel(orgId as String, orgLevel)
                }
            )

            if( config.useInternalAnalytics ) {
                Log.i("AnalyticsManager", "Storing event in analytics queue: $event")
                pendingEvents.add(event)
                // With a batchSize of 20, the add that brings the queue to 20 events triggers a
                // flush; while a send is running, later adds keep growing the queue.
                if( pendingEvents.size >= config.batchSize ) {
                    Log.i("AnalyticsManager", "Analytics queue full flushing")
                    sendEvents()
                }
            }

            if( event.userId == null ) {
                Log.i("AnalyticsManager", "userId is null on analytics event. Please make sure to call setUserId at the appropriate time.")
            }
        }
    }

    private fun sendEvents(force: Boolean = false  ) {
        // The lock only guards checking and setting the flag; the network send runs after the lock
        // is released, so the flag is what stops a second send from overlapping.
        synchronized(sendAnalyticsEventsToServerSync) {

            // Ensure only 1 thread can send events at a time
            if (isSendingEventsToServer) {
                Log.i("AnalyticsManager", "sendAnalyticsEventsToServer is already running. Skipping this call.")
                return
            } else {
                isSendingEventsToServer = true
            }

            if (config.analyticsEnabled && config.useInternalAnalytics ) {

                // If there are no events to send, then there's nothing to do.
                if( pendingEvents.isEmpty() ) {
                    setSending(false)
                    return
                }
                if( force ) {
                    // A forced flush also stamps the current time, as onPause does.
                    storeEnvironment(Clock.System.now())
                }

                // Sends only when the active network reports internet capability; no active
                // network gives null capabilities and counts as offline.
                val connectivityManager =
                    applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = connectivityManager.activeNetwork
                val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                val hasInternetConnectivity =
                    networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

                if (hasInternetConnectivity) {
                    Log.i("AnalyticsManager", "Sending analytics events to server.")
                    CoroutineScope(Dispatchers.IO).launch {
                        // The snapshot fixes which events this request covers; events logged
                        // during the send are not in it and stay queued.
                        val batch = CopyOnWriteArrayList(pendingEvents)
                        val importFlag = analyticsApi.sendEvents(batch, config)
                        // The sent events are removed only when the server reports ALL imported;
                        // otherwise the whole queue is sent again next time.
                        if (importFlag == HttpStatusCode.OK) {
                            pendingEvents.removeAll(batch)
                        }
                        setSending(false)
                    }
                } else {
                    Log.i("AnalyticsManager", "No internet connection. Not sending analytics events to server right now.")
                    // There is no retry here; queued events wait for the next flush from logEvent
                    // or onPause.
                    setSending(false)
                }
            } else {
                setSending(false)
            }
        }
    }

    companion object
}
