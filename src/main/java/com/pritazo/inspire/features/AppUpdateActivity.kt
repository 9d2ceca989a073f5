package com.pritazo.inspire.features

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.pritazo.inspire.R
import com.google.android.play.core.appupdate.AppUpdateManager
import app.json.InAppUpdateHelper
import javax.inject.Inject

/**
 * Listens for app updates and shows a snackbar once an update has been downloaded.
 * Override [isUpdateEnabled] to turn the update handling off.
 *
 */
open class AppUpdateActivity : HiltBaseActivity(), InAppUpdateHelper.UpdateDownloadedListener {

    private var updateHandler: InAppUpdateHelper? = null
    private var snackbar: Snackbar? = null

    @Inject
    lateinit var appUpdateManager: AppUpdateManager
    /**
     * Allows to check if the update feature is enabled or not.
     *
     * @return false if update is not required in the particular activity.
     */
    open val isUpdateEnabled: Boolean
        get() = true

    /**
     * Allows to get custom anchor for the snackbar that appears once an update is downloaded.
     *
     * @return an anchor view that may be null.
     */
    open fun getSnackbarAnchorView(): View? {
        return null
    }

    /**
     * The helper and snackbar exist only when isUpdateEnabled is true; later calls use null-safe
     * access, so disabled activities ignore updates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isUpdateEnabled) {
            val updateHandler = InAppUpdateHelper(this)
            // As a lifecycle observer, the helper follows this activity's lifecycle.
            lifecycle.addObserver(updateHandler)
            updateHandler.setAppUpdateManager(appUpdateManager)
            this.updateHandler = updateHandler
            // Must run after updateHandler is set, because initSnackbar registers this activity as
            // the helper's listener through it.
            initSnackbar()
        }
    }

    /**
     * Passes [pauseAppUpdate] on to the update helper.
     */
    fun setUpdatePaused(pauseAppUpdate: Boolean) {
        updateHandler?.checkForUpdate(pauseAppUpdate)
    }

    private fun initSnackbar() {
        snackbar =
            Snackbar.make(findViewById<View>(android.R.id.content)!!, R.string.new_update_available, Snackbar.LENGTH_LONG)
        updateHandler?.setUpdateListener(this)
    }

    override fun onUpdateDownloaded() {
        // The snackbar is shown only when it is not already on screen. Styling runs on each show,
        // so the anchor is read again each time.
        if (snackbar != null && !snackbar!!.isShown) {
            snackbar?.apply {
                styleSnackbar(this)
                show()
            }
        }
    }

    private fun styleSnackbar(snackbar: Snackbar) {
        snackbar.setAction(R.string.restart) { v: View? -> onSnackbarActionClicked(this, v) }
        snackbar.setBackgroundTint(ContextCompat.getColor(this, 2131099694))
        snackbar.view.findViewById<View>(R.id.snackbar_action)?.let {
            if (it is TextView) TextViewCompat.setTextAppearance(it, R.style.snackbar_action_text_style)
        }
        snackbar.view.findViewById<View>(R.id.snackbar_text)?.let {
            if (it is TextView) TextViewCompat.setTextAppearance(it, R.style.snackbar_text_style)
        }
        // With no anchor the snackbar slides in at the bottom; with an anchor it fades in instead.
        snackbar.setAnchorView(getSnackbarAnchorView())
        snackbar.view.elevation = 0f
        snackbar.animationMode = snackbar.anchorView?.let {BaseTransientBottomBar.ANIMATION_MODE_FADE } ?: run { BaseTransientBottomBar.ANIMATION_MODE_SLIDE }
    }

    private fun onSnackbarActionClicked(activity: AppUpdateActivity, view: View?) {
        // The restart action asks the helper to complete the downloaded update.
        activity.updateHandler?.completeUpdate()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result reaches the helper after the normal handling.
        updateHandler?.onActivityResult(requestCode, resultCode, data)
    }
}
