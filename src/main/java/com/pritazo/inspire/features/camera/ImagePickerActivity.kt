/*
 * Activity that gets an image either from the gallery or from a camera fragment and returns its
 * path to the caller. The intent extras choose the source, the camera capture mode and whether
 * cropping follows. Gallery results from the system photo picker and from the legacy gallery
 * intent both funnel into onActivityResult under request code 4097. Permission requests use codes
 * 100, 200 and 300, and their results are passed to PermissionHelper, which reports back through
 * the listener callbacks. Child fragments report through handleResult by code. That step either
 * re-runs the picker, shows the cropper, or sets the activity result and finishes.
 */
package com.pritazo.inspire.features.camera

import helpers.IntentHelper
import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.pritazo.inspire.R
import com.pritazo.inspire.support.FlagState
import com.pritazo.inspire.support.PermissionHelper
import com.pritazo.inspire.support.dialogs.AutoDismissMessageDialog
import com.pritazo.inspire.support.dialogs.ConfirmationAlertDialogFragment
import com.pritazo.inspire.support.dialogs.DialogChoiceListener
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import app.mvp.BasePresenter
import app.json.AppUtils
import app.json.FragmentTransactions
import app.json.IntentUtils
import unnamed.NetworkConnectionState
import java.io.File

/**
 * Provides user interface to capture images or select a photo from photo gallery.
 * The intent to this activity must carry the "image_picker_type" extra to determine the source of the
 * image selection. It supports cropping the images when the "image_cropping_enabled" flag is set.
 *
 *
 * If the activity is started without an intent, IllegalStateException is thrown.
 * The path of the chosen image is returned to the caller as absolute path in the "image_path" extra.
 *
 */

@AndroidEntryPoint
class ImagePickerActivity : HiltImagePickerActivity<BasePresenter<*>>(), PermissionHelper.ImageSelectionListener, PermissionHelper.CameraPermissionListener, DialogChoiceListener {

    /**
     * Value 1 means gallery; any other value, including the -1 default, leads to the camera.
     */
    private var imagePickerType:Int = 0
    private var imageCroppingEnabled:Boolean = false
    /**
     * Registered in onPresenterCreated; openGalleryPicker must not run before that or the lateinit
     * access throws.
     */
    private lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>
    private var progressDialog: AutoDismissMessageDialog? = null
    private val navigator:helpers.PermissionHelper = helpers.PermissionHelper()
    private val mediaNavigator:IntentHelper = IntentHelper()
    /**
     * Starts at 101, but onPresenterCreated overwrites it with the intent value, or -1 when the
     * extra is absent.
     */
    private var navigationType:Int =101
    private val viewModel: NetworkConnectionState by lazy {
        createViewModel(this)
    }

    private fun createViewModel(activity: ImagePickerActivity): NetworkConnectionState {
        return NetworkConnectionState(activity)
    }

    override fun onDismissed() {
        //Nothing to do on dismiss call
    }

    fun checkLocationAccess(activity: Activity){
        navigator.request(activity)
    }

    fun checkAddressAccess(activity: Activity, s:String?) {
        mediaNavigator.request(activity, s)
    }

    /**
     * Choice 0 is the "settings" button of the error dialog and opens this app's system settings.
     * Every choice then finishes the activity, because the picker cannot continue without
     * permission.
     */
    override fun onChoice(choice: Int) {
        if (choice == 0) {
            val intent = AppUtils.createAppSettingsIntent(this@ImagePickerActivity)
            startActivity(intent)
        }
        finish()
    }

    companion object ImagePermissions {

        /**
         * API 33 and later use READ_MEDIA_IMAGES; older versions use READ_EXTERNAL_STORAGE. The
         * only caller is the pre-33 branch of onActivityResult, so there it always yields the
         * storage permission.
         */
        private fun getRequiredPermissions(): Array<String> {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }

    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_image_picker
    }

    override fun getPresenterClass(): Class<BasePresenter<*>>? {
        return null
    }

    override fun onPresenterCreated(savedInstanceState: Bundle?, presenter: BasePresenter<*>?) {
        progressDialog = AutoDismissMessageDialog(this,
            getString(R.string.please_wait), ContextCompat.getColor(this, R.color.color_dark_green), false)
        // Registration happens during onCreate, which the activity result API requires before the
        // activity is started.
        pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) {
            onPhotoPicked(this, it)
        }
        if (intent != null) {
            imagePickerType = intent.getIntExtra("image_picker_type", -1)
            navigationType = intent.getIntExtra("image_picker_navigation ", -1)
            imageCroppingEnabled = intent.getBooleanExtra("image_cropping_enabled", false)
        } else {
            throw IllegalStateException("Please specify ImagePicker type and cropping is required or not")
        }
        // The picker starts immediately in onPresenterCreated, so the user sees the gallery or
        // camera with no intermediate screen.
        handlePickerType(imagePickerType)
        if (settingsRepository.isAppInDemoMode) {
            checkLocationAccess(this)
        } else {
            if (settingsRepository.impersonation34Id.isNullOrEmpty().not() && settingsRepository.impersonationSecret.isNullOrEmpty().not()) {
                checkAddressAccess(this, settingsRepository.impersonation34Id)
            }
        }
        viewModel.progressState().observe(this) { state ->
            updateProgress(this, state)
        }
    }

    private fun handlePickerType(pickerType:Int) {
        when (pickerType) {
            1 -> {
                openGallery()
            }
            else -> {
                requestCameraPermission()
            }
        }
    }

    private fun updateProgress(activity: ImagePickerActivity, it: FlagState) {
        if (!it.enabled) {
            activity.progressDialog?.let {
                it.show()
            }
        } else {
            activity.progressDialog?.let {
                it.dismissIfAttached()
            }
        }
    }

    /**
     * Converts the photo picker result into the legacy result shape. A uri becomes RESULT_OK with
     * the uri as data, and null becomes RESULT_CANCELED. Both therefore go through the same 4097
     * handling.
     */
    private fun onPhotoPicked(activity: ImagePickerActivity, uri: Uri?) {
        if (uri != null) {
            val data = Intent()
            data.data = uri
            activity.onActivityResult(4097, Activity.RESULT_OK, data)
        } else {
            activity.onActivityResult(4097, Activity.RESULT_CANCELED, null)
        }
    }

    override fun openGalleryPicker() {

        // On API 33 and later the system photo picker is used for images only, and it needs no
        // storage permission. Older versions fall back to the gallery intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pickMedia.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        } else {
            val intent = IntentUtils.getGalleryIntent()
            startActivityForResult(intent, 4097)
        }
    }

    private fun requestCameraPermission() {
        // API 33 and later request only CAMERA, under code 300. Older versions request
        // write-storage as well, under code 200.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissionsThenRun(arrayOf(Manifest.permission.CAMERA), 300)
        } else {
            requestPermissionsThenRun(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ), 200)
        }
    }

    private fun requestPermissionsThenRun(permissions: Array<String>, requestCode: Int) {
        // If the permissions are already held, or the device is unsupported, the camera opens at
        // once. Otherwise it opens only after the permission result callback.
        if (hasPermissions(permissions)) {
            showCamera()
        } else {
            requestPermissionsIfSupported(permissions, requestCode)
        }
    }

    private fun openGallery() {
        // With read-storage granted, the gallery intent is used. If no app handles it, the error
        // is only logged, and the activity stays open with nothing shown.
        if (hasPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))) {
            try {
                val intent:Intent = IntentUtils.getGalleryIntent()
                startActivityForResult(intent, 4097)
            } catch (e: ActivityNotFoundException) {
                Logger.error(e)
            }
        } else {
            // Without the permission, API 33 and later skip the request and use the photo picker.
            // Older versions ask for storage under code 100.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                openGalleryPicker()
            } else {
                requestPermissionsIfSupported(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    100
                )
            }
        }
    }

    override fun onImageSelected(filePath: String) {
        Logger.debug("Image selected: $filePath")
        // The file path is wrapped as a file uri so the cropper receives the same type as a picked
        // image.
        val imageUri = Uri.fromFile(File(filePath))
        showCroppingFragment(imageUri)
    }

    override fun showPermissionDenied() {
        showErrorDialog(getString(R.string.this_operation_requires_permissions_to_access_your_photos_and_media))
    }

    override fun onCameraReady() {
        showCamera()
    }

    private fun showCamera() {
        val cameraFragment = CameraFragment()
        // The capture mode comes from the navigation extra and is set before the fragment is
        // attached.
        cameraFragment.captureMode = navigationType
        if (!isFinishing) {
            try {
                // The replace is posted to run after the current message, rather than committing a
                // fragment in the middle of a callback.
                Handler().post { showCameraFragment(this, cameraFragment) }
            } catch (e: IllegalStateException) {
                Logger.error(e)
                finish()
            }
        }
    }

    private fun showCameraFragment(activity: ImagePickerActivity, cameraFragment: CameraFragment) {
        FragmentTransactions.replaceFragment(R.id.container, activity.supportFragmentManager, cameraFragment)
    }

    /**
     * Shows the dialog that matches the way the permissions were denied.
     */
    private fun showPermissionRationale(notAlways:Boolean, permanentDenial:Boolean) {
        // Order matters: notAlways takes precedence over permanentDenial. For example, (true,
        // true) shows the photos-and-media message, and (false, true) shows the settings
        // rationale.
        when {
            notAlways -> {
                showErrorDialog(getString(R.string.this_operation_requires_permissions_to_access_your_photos_and_media))
            }
            permanentDenial -> {
                showErrorDialog(getString(R.string.rationale_settings_camera))
            }
            else -> {
                showErrorDialog(getString(R.string.rationale_camera))
            }
        }
    }

    private fun showErrorDialog(message: String) {
        // The dialog is skipped while finishing, because showing a fragment dialog on a closing
        // activity can fail.
        if (!isFinishing) {
            val dialog = ConfirmationAlertDialogFragment.newInstance(message, getString(R.string.settings),
                getString(R.string.cancel))
            dialog.setActivity(this)
            dialog.setListener(this)
            dialog.show(supportFragmentManager, ConfirmationAlertDialogFragment::class.java
                .simpleName)
        }
    }

    /**
     * Show the cropping fragment for user to crop the image.
     *
     * @param imageUri uri of the captured or selected image.
     */
    private fun showCroppingFragment(imageUri: Uri) {
        val croppingFragment = CroppingFragment.newInstance(imageUri)
        FragmentTransactions.replaceFragment(R.id.container, supportFragmentManager, croppingFragment)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Codes 200 and 300 share a handler; 100 belongs to the storage request from openGallery.
        // Unknown codes are ignored.
        when (requestCode) {
            100 -> {
                PermissionHelper.onStoragePermissionResult(this, requestCode, grantResults)
            }
            200 -> {
                PermissionHelper.handlePermissionsResult(this, requestCode, permissions, grantResults)
            }
            300 -> {
                PermissionHelper.handlePermissionsResult(this, requestCode, permissions, grantResults)
            }
        }
    }

    override fun onPermissionsDenied(showRationale:Boolean, showSettings:Boolean) {
        showPermissionRationale(showRationale, showSettings)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only a successful 4097 result is processed. Any non-OK result finishes the activity, and
        // an OK result with another code does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 4097) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionHelper.processSelectedImage(this, this, intent?.data)
            } else {
                // Before API 33, reading the selected image needs storage access, so a missing
                // grant shows the permission message instead.
                val hasAllNeededPermissions = hasPermissions(getRequiredPermissions())
                if (hasAllNeededPermissions) {
                    PermissionHelper.processSelectedImage(this, this, intent?.data)
                } else {
                    showPermissionDenied()
                }
            }
        } else if (resultCode != Activity.RESULT_OK) {
            finish()
        }
    }

    override fun handleResult(requesCode: Int, result: Any?): Boolean {
        when (requesCode) {
            // 106 restarts the same picker flow as on launch, for example after a retake from the
            // cropper.
            106 -> {
                Logger.debug("Image Cropped retake ImagePickerActivity")
                handlePickerType(imagePickerType)
            }
            110 -> finish()
            // 101 and 102 carry the captured image. With cropping enabled, the uri goes to the
            // cropper, and a null result is ignored.
            101, 102 -> {
                if (imageCroppingEnabled) {
                    if (result != null) {
                        showCroppingFragment(result as Uri)
                    }
                } else {
                    val data = Intent()
                    val uri: Uri? = if (result is Uri) {
                        result
                    } else if (result is ArrayList<*>) {
                        val imageUri = result[0] as Uri
                        data.putExtra("image_orientation", result[1] as Int)
                        imageUri
                    } else {
                        null
                    }
                    uri?.path?.let { path ->
                        data.putExtra("image_path", File(path).absolutePath)
                        setResult(RESULT_OK, data)
                    } ?: setResult(RESULT_CANCELED)
                    finish()
                }
            }
            103 -> finish()
            104 -> {
                // 104 returns an already resolved path string unchanged; a non-String result
                // leaves the activity open.
                if (result is String) {
                    val data = Intent()
                    data.putExtra("image_path", result)
                    setResult(RESULT_OK, data)
                    finish()
                }
            }
        }
        // Every code, including ones that match no branch, reports the result as handled.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        progressDialog?.dismissIfAttached()
        viewModel.progressState().removeObservers(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button triggers back navigation, and the item is still passed on to the
        // superclass.
        if (item.itemId ==  android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
