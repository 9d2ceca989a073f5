/*
 * Hosts AppGallerySelectionFragment and turns the action codes passed to handleResult into results
 * for the activity that started it. On first creation it adds the fragment, asks for a permission
 * depending on the settings repository, and follows NetworkConnectionState's loading state to show
 * or dismiss a loading dialog. onDestroy dismisses that dialog and removes the observer. Closing
 * the gallery finishes with result code 88 and a Response extra, a picked image finishes with
 * RESULT_OK and its path, and code 1700 opens the app's settings screen.
 */
package com.pritazo.inspire.features.newpost.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.json.AppUtils
import app.json.FragmentTransactions
import com.pritazo.inspire.R
import com.pritazo.inspire.features.newpost.fragments.AppGallerySelectionFragment
import com.pritazo.inspire.support.dialogs.AutoDismissMessageDialog
import dagger.hilt.android.AndroidEntryPoint
import app.mvp.BasePresenter
import unnamed.NetworkConnectionState
import helpers.IntentHelper
import helpers.PermissionHelper

@AndroidEntryPoint
class AppGallerySelectionActivity : Hilt_AppGallerySelectionActivity<BasePresenter<*>>() {
    private var progressDialog: AutoDismissMessageDialog? = null

    private val galleryPermissionHelper = PermissionHelper()
    private val storagePermissionHelper = IntentHelper()
    /**
     * Created lazily with this activity as its context on first use, which is the observe call in
     * onPresenterCreated.
     */
    private val viewModel: NetworkConnectionState by lazy { NetworkConnectionState(this) }
    override fun getLayoutResId(): Int = R.layout.activity_app_gallery_selection
    override fun getPresenterClass(): Class<BasePresenter<*>>? = null

    override fun onPresenterCreated(savedInstanceState: Bundle?, presenter: BasePresenter<*>?) {
        progressDialog = AutoDismissMessageDialog(
            this, getString(R.string.app_loading_message),
            ContextCompat.getColor(this, R.color.app_color_white), false
        )
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy in the container.
        if (savedInstanceState == null) {
            FragmentTransactions.addFragment(
                R.id.container, supportFragmentManager, AppGallerySelectionFragment
                    .newInstance(getString(R.string.app_choose_header))
            )
        }


        // In demo mode, only the gallery permission is asked for. Otherwise the storage
        // permission is asked for with the impersonation id, and only when the id and the secret
        // are non-empty; else nothing is requested.
        if (settingsRepository.isAppInDemoMode) {
            requestGalleryPermission(this)
        } else {
            val primary = settingsRepository.impersonation34Id
            val secondary = settingsRepository.impersonationSecret
            if (!primary.isNullOrEmpty() && !secondary.isNullOrEmpty()) requestStoragePermission(
                this, settingsRepository.impersonation34Id
            )
        }

        // The dialog is shown while flag.enabled is false and dismissed once it turns true.
        viewModel.loadingState().observe(this) { flag ->
            if (!flag.enabled) progressDialog?.show() else progressDialog?.dismissIfAttached()
        }
    }

    fun requestGalleryPermission(activity: Activity) {
        galleryPermissionHelper.request(activity)
    }

    fun requestStoragePermission(activity: Activity, permId: String?) {
        storagePermissionHelper.request(activity, permId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed only if it is still attached, so a dialog already closed by the observer is
        // left alone.
        progressDialog?.dismissIfAttached()
        viewModel.loadingState().removeObservers(this)
    }

    /**
     * Returns true for every code, including ones not listed here.
     */
    override fun handleResult(actionType: Int, payload: Any?): Boolean {
        when (actionType) {
            // Closing the gallery: result 88 tells the caller whether to return to the feeds
            666 -> {
                // NewPostAppreciationActivity sets FromPhotoPost when it opens the gallery for
                // action 710; without the extra the caller receives "NoBack".
                val isFromPhotoPost = intent.getBooleanExtra("FromPhotoPost", false)
                if (isFromPhotoPost) {
                    val intent = Intent()
                    intent.putExtra("Response", "BackToFeeds")
                    setResult(88, intent)
                    finish()
                } else {
                    val intent = Intent()
                    intent.putExtra("Response", "NoBack")
                    setResult(88, intent)
                    finish()
                }
            }

            // An image was picked; its path is returned to the caller
            705 -> {
                val imagePath = payload as? String
                // A non-String payload or an empty path leaves the activity open and sets no
                // result.
                if (!TextUtils.isEmpty(imagePath)) {
                    val intent = Intent()
                    intent.putExtra("image_path", imagePath)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }

            1700 -> startActivity(
                AppUtils.createAppSettingsIntent(
                    this
                )
            )
        }
        return true
    }

}
