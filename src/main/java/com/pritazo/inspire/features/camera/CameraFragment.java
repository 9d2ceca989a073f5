/*
 * Runs a camera screen that captures a photo and hands it to the host through the result handler.
 * Each onResume checks permissions: it starts the camera when they are held and requests them
 * otherwise, and onPause stops the camera. The shutter applies the flash box's state and takes a
 * picture. The camera listener then turns the ImageFile into a Uri and reports it either on its
 * own or, when captureMode is 102, as a list. A permission denial shows a confirmation dialog that
 * reports the user's choice back to onChoice.
 */
package com.pritazo.inspire.features.camera;

import mvp.ViewPresenter;

import app.json.AppUtils;
import app.json.MediaFiles;

import yml.com.ymlcameralibrary.camera.CameraListener;

import android.Manifest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import images.ImageFile;

import com.pritazo.inspire.R;
import com.pritazo.inspire.support.PermissionHelper;
import com.pritazo.inspire.support.dialogs.ConfirmationAlertDialogFragment;
import com.pritazo.inspire.support.dialogs.DialogChoiceListener;

import java.util.ArrayList;

import yml.com.ymlcameralibrary.camera.view.YmlCameraView;

public final class CameraFragment extends Hilt_CameraFragment<ViewPresenter> implements PermissionHelper.CameraPermissionListener, DialogChoiceListener {
    private YmlCameraView cameraView;
    private AppCompatButton galleryButton;
    private AppCompatImageView shutterButton;
    private AppCompatCheckBox flashCheckBox;
    private AppCompatCheckBox cameraFacingCheckBox;
    private Uri imageUri;
    // 101 returns a single captured image, 102 returns the image together with extra data
    public int captureMode = 101;

    /**
     * A checked facing box passes 1 to the camera view; an unchecked one passes 0.
     */
    private void setCameraFacing(boolean back) {
        if (back) {
            cameraView.setCameraFacing(1);
        } else {
            cameraView.setCameraFacing(0);
        }
    }

    private void onShutterClick() {
        // Flash is read from the box at every shot, so toggling it affects only the next tap.
        boolean isFlash = flashCheckBox.isChecked();
        setFlashEnabled(isFlash);
        cameraView.takePicture();
        // Disabled right after takePicture so repeated taps do not start more captures.
        shutterButton.setEnabled(false);
    }

    private void setFlashEnabled(boolean enabled) {
        cameraView.setFlash(enabled);
    }

    /**
     * Only mode 102 sends a list, holding the image Uri and then the orientation, under code 102. Any
     * other mode sends the bare Uri under code 101.
     */
    private void handleCapturedImage(ImageFile result) {
        // Kept in the imageUri field because returnCapturedUri reads it from there, not from a
        // parameter.
        imageUri = MediaFiles.imageFileToUri(result);
        shutterButton.setEnabled(false);
        if (captureMode == 102) {
            ArrayList<Object> attachments = new ArrayList<>();
            attachments.add(imageUri);
            attachments.add(result.getOrientation());
            returnCapturedList(attachments);
        } else {
            returnCapturedUri();
        }
    }

    private void initViews(View view) {
        cameraView = view.findViewById(R.id.camera);
        galleryButton = view.findViewById(R.id.btn_gallery);
        shutterButton = view.findViewById(R.id.shutter_button);
        flashCheckBox = view.findViewById(R.id.cb_flasg);
        cameraFacingCheckBox = view.findViewById(R.id.cb_change_cam);
    }

    private void showConfirmationDialog(String message) {
        // Skipped when there is no activity or it is finishing, so no dialog is shown on a closing
        // screen.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ConfirmationAlertDialogFragment dialogFragment = ConfirmationAlertDialogFragment.newInstance(
                    message,
                    getString(R.string.restart_phone),
                    getString(R.string.ok));
            // The chosen button comes back to this fragment through onChoice.
            dialogFragment.setListener(this);
            dialogFragment.show(getActivity().getSupportFragmentManager(),
                    ConfirmationAlertDialogFragment.class.getSimpleName());
        }
    }

    private void returnCapturedUri() {
        if (getResultHandler() != null) {
            // Uses code 101 whatever captureMode holds.
            getResultHandler().handleResult(101, imageUri);
        }
    }

    private void returnCapturedList(ArrayList<Object> attachments) {
        if (getResultHandler() != null) {
            // captureMode serves as the result code; handleCapturedImage calls this only when it
            // is 102.
            getResultHandler().handleResult(captureMode, attachments);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_camera;
    }

    @Override
    protected Class<ViewPresenter> getPresenterClass() {
        return ViewPresenter.class;
    }

    @Override
    protected void onViewReady(View view, Bundle savedInstanceState, ViewPresenter presenter) {
        // Views are found first because setupListeners attaches to them.
        initViews(view);
        setupListeners();
    }

    private void setupListeners() {
        shutterButton.setOnClickListener(v -> onShutterClick());
        cameraFacingCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> setCameraFacing(isChecked));

        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(ImageFile result) {
                super.onPictureTaken(result);
                handleCapturedImage(result);
            }
        });
        galleryButton.setOnClickListener(v ->
        {
            // 103 asks the host to switch to the gallery
            if (getResultHandler() != null) {
                getResultHandler().handleResult(103, null);
            }
        });
    }

    private void showPermissionError(boolean neverAskAgain, boolean shouldShowRationale) {
        // neverAskAgain takes priority over shouldShowRationale. Example: (false, true) shows
        // msg_permission_access_denied, and (false, false) shows
        // msg_permission_access_denied_force.
        if (neverAskAgain) {
            showConfirmationDialog(getString(R.string.msg_request_permission_again));
        } else if (shouldShowRationale) {
            showConfirmationDialog(getString(R.string.msg_permission_access_denied));
        } else {
            showConfirmationDialog(getString(R.string.msg_permission_access_denied_force));
        }
    }

    @Override
    public void onCameraReady() {
        // Reached through CameraPermissionListener; starts the camera.
        startCamera();
    }

    @Override
    public void onPermissionsDenied(boolean neverAskAgain, boolean shouldShowRationale) {
        showPermissionError(neverAskAgain, shouldShowRationale);
    }

    private void startCamera() {
        // The view may not exist yet. The output format is set before every start.
        if (cameraView != null) {
            cameraView.setOutputFormat(3);
            cameraView.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On Android 13 (TIRAMISU) and above, only CAMERA is requested, with code 300. Older
        // versions also request WRITE_EXTERNAL_STORAGE, with code 200. Because this runs on every
        // resume, permissions are checked again after the user returns from the settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            requestPermissionsAndStart(new String[]{Manifest.permission.CAMERA}, 300);
        else
            requestPermissionsAndStart(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 200);
    }

    private void requestPermissionsAndStart(String[] permissions, int permissionRequestCode) {
        // Starts at once when checkPermissions accepts the array; otherwise it requests the
        // permissions and waits for onRequestPermissionsResult.
        if (checkPermissions(permissions)) {

            startCamera();
        } else {

            requestPermissionsCompat(permissions, permissionRequestCode);
        }
    }

    @Override
    public void onChoice(int requestCode) {
        // choice 0 opens the app settings
        if (requestCode == 0 && getActivity() != null && !getActivity().isFinishing()) {
            startActivity(AppUtils.createAppSettingsIntent(getActivity()));
        }
    }

    @Override
    public void onPause() {
        // Stopped before super.onPause; onResume starts it again.
        if (cameraView != null) {
            cameraView.stop();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the outcome to PermissionHelper with this fragment as its listener.
        PermissionHelper.handlePermissionsResult(this, requestCode, permissions, grantResults);
    }
}
