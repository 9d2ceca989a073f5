/*
 * Wraps the Play Core in-app update API for one activity. checkForUpdate fetches update info and,
 * when an update is available and the chosen type is allowed, starts the update flow with request
 * code 1000 and remembers that type. On each resume it re-reads the info to report a finished
 * flexible download or to relaunch an immediate update that is still under way. It also registers
 * an install-state listener, which onPause removes. setAppUpdateManager must be called first, and
 * onResume and onPause only run while this object observes a lifecycle.
 */
package app.json

import android.app.Activity
import android.content.Intent
import android.content.IntentSender

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

import logging.Logger

class InAppUpdateHelper(private val activity: Activity) : LifecycleObserver {
    /**
     * Set through setAppUpdateManager; while it is null, every manager call in this class is
     * skipped without error.
     */
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Type of the last flow that started without throwing; checkInstallOnResume reads it to choose
     * which check applies. It starts as FLEXIBLE.
     */
    private var updateType: Int = AppUpdateType.FLEXIBLE
    private var installStateListener: InstallStateUpdatedListener? = null
    private var updateListener: UpdateDownloadedListener? = null

    fun setUpdateListener(updateListener: UpdateDownloadedListener?) {
        this.updateListener = updateListener
    }

    /**
     * isBigBoomUpdate true requests an IMMEDIATE update and false a FLEXIBLE one. The info arrives
     * asynchronously through the Task listeners, and a failure is only logged.
     */
    fun checkForUpdate(isBigBoomUpdate: Boolean) {
        appUpdateManager?.appUpdateInfo?.apply {
            addOnSuccessListener { info -> startUpdateIfAvailable(isBigBoomUpdate, info) }
            addOnFailureListener { e -> e.logUpdateError() }
        }
    }

    private fun Exception.logUpdateError() {
        Logger.tag("InAppUpdateHelper").e(this)
    }

    private fun startUpdateIfAvailable(isBigBoomUpdate: Boolean, appUpdateInfo: AppUpdateInfo) {
        // Both conditions must hold: an update is available, and the Play store allows the
        // requested type for it; otherwise nothing starts.
        if (
            appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            appUpdateInfo.isUpdateTypeAllowed(if (isBigBoomUpdate) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE)
        ) {
            startUpdateFlow(
                appUpdateInfo,
                if (isBigBoomUpdate) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE
            )
        }
    }

    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo?, type: Int) {
        appUpdateInfo?.let { info ->
            try {
                // 1000 is the request code that onActivityResult matches. updateType changes only
                // if this call returns normally, so a SendIntentException keeps the previous type.
                appUpdateManager?.startUpdateFlowForResult(info, type, activity, 1000)
                updateType = type
            } catch (e: IntentSender.SendIntentException) {
                Logger.tag("InAppUpdateHelper").e(e)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        appUpdateManager?.appUpdateInfo
            ?.addOnSuccessListener { info -> checkInstallOnResume(info) }
        registerInstallListener()
    }

    private fun checkInstallOnResume(appUpdateInfo: AppUpdateInfo) {
        // FLEXIBLE: a download that finished while the activity was away is reported to the
        // listener. IMMEDIATE: an immediate update still in progress is relaunched so the user
        // comes back to it.
        when (updateType) {
            AppUpdateType.FLEXIBLE -> if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) notifyUpdateDownloaded()
            AppUpdateType.IMMEDIATE ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
                    startUpdateFlow(appUpdateInfo, AppUpdateType.IMMEDIATE)
        }
    }

    private fun registerInstallListener() {
        // A new listener is made on every resume and stored, so onPause unregisters this same
        // instance.
        val listener = InstallStateUpdatedListener { state -> onInstallStateChanged(state) }
        appUpdateManager?.registerListener(listener)
        installStateListener = listener
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        val listener = installStateListener
        if (listener != null)
            appUpdateManager?.unregisterListener(listener)
    }

    private fun onInstallStateChanged(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED)
            notifyUpdateDownloaded()
    }

    private fun notifyUpdateDownloaded() {
        updateListener?.onUpdateDownloaded()
    }

    /**
     * Only non-OK results for request code 1000 are logged; all other results are ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1000 && resultCode != Activity.RESULT_OK) {
            Logger.tag("InAppUpdateHelper").d(
                "Update flow failed! Result code: $resultCode \n Data: $data"
            )
        }
    }

    /**
     * Installs a flexible update that has already downloaded, typically after onUpdateDownloaded
     * has fired.
     */
    fun completeUpdate() {
        appUpdateManager?.completeUpdate()
    }

    fun setAppUpdateManager(appUpdateManager: AppUpdateManager) {
        this.appUpdateManager = appUpdateManager
    }

    interface UpdateDownloadedListener {
        fun onUpdateDownloaded()
    }
}
