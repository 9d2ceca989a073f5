/*
 * Runs a full-screen camera screen: it binds the camera view and its controls, starts the preview
 * once the camera and storage permissions are held, and hands each captured photo to the host as a
 * Uri. The permission flow goes from onResume to a request, then to onRequestPermissionsResult and
 * PermissionHelper. PermissionHelper answers through onCameraReady or onPermissionsDenied, and a
 * denial opens a dialog whose choice comes back to onChoice. A capture goes from the capture
 * button through the view's photo callback to forwardCapturedPhoto and then to the host's
 * onAction. The analytics field must be set through CameraFragmentInjector before any button is
 * clicked.
 */
package com.pritazo.inspire.features.profile.fragment;

import mvp.ViewPresenter;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import app.analytics2.AnalyticsTracker;
import app.json.AppUtils;
import app.json.MediaFiles;

import capture.PhotoCaptureCallback;
import media.CapturedImage;

import com.pritazo.inspire.R;
import com.pritazo.inspire.support.PermissionHelper;
import com.pritazo.inspire.support.dialogs.ConfirmationAlertDialogFragment;
import com.pritazo.inspire.support.dialogs.DialogChoiceListener;

import yml.com.ymlcameralibrary.camera.view.YmlCameraView;

public final class CameraFragment extends Hilt_CameraFragment<ViewPresenter> implements PermissionHelper.CameraPermissionListener, DialogChoiceListener {
    private final static int REQUEST_CODE_PERMISSIONS = 200;
    /**
     * Passed as one set both to the grant check and to the request in onResume.
     */
    private final static String[] CAMERA_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Package-private with no injection annotation; CameraFragmentInjector.injectAnalytics assigns
     * it, and the capture and cancel listeners dereference it.
     */
    AnalyticsTracker analytics;

    private YmlCameraView cameraView;
    private AppCompatButton cancelButton;
    private AppCompatImageView captureButton;
    private AppCompatCheckBox flashCheckBox;
    private AppCompatCheckBox frontFacingCheckBox;
    /**
     * Holds the last captured photo; forwardCapturedPhoto writes it just before
     * notifyPhotoCaptured reads it.
     */
    private Uri photoUri;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_camera;
    }

    @Override
    protected Class<ViewPresenter> getPresenterClass() {
        return ViewPresenter.class;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState, ViewPresenter parentPresenter) {
        bindViews(rootView);
        setUpListeners();
    }

    @Override
    public void onChoice(int buttonId) {
        // Only choice id 0 opens the app's settings screen; any other id, or a missing or
        // finishing activity, does nothing.
        if (buttonId == 0 && getActivity() != null && !getActivity().isFinishing()) {
            startActivity(AppUtils.createAppSettingsIntent(getActivity()));
        }
    }

    @Override
    public void onPause() {
        // The null check covers a pause that arrives before initView has bound the views.
        if (cameraView != null) {
            cameraView.g();
        }

        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.handlePermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so if the user grants access in system settings and comes back,
        // the preview starts without a new request.
        if (isPermissionGrantedForCamera(CAMERA_PERMISSIONS)) {
            startCameraPreview();
        } else {
            requestPermissionsCompat(CAMERA_PERMISSIONS, REQUEST_CODE_PERMISSIONS);
        }
    }

    @Override
    public void onPermissionsDenied(boolean hasDoNotAskAgain, boolean shouldShowRationale) {
        showPermissionError(hasDoNotAskAgain, shouldShowRationale);
    }

    @Override
    public void onCameraReady() {
        startCameraPreview();
    }

    private void bindViews(View rootView) {
        cameraView = rootView.findViewById(R.id.camera_view);
        cancelButton = rootView.findViewById(R.id.btn_cancel_camera);
        captureButton = rootView.findViewById(R.id.btn_capture);
        flashCheckBox = rootView.findViewById(R.id.cb_flash);
        frontFacingCheckBox = rootView.findViewById(R.id.cb_front_facing);
    }

    private void captureImage() {
        // Flash is read from its checkbox only at capture time, whereas the front-facing box
        // applies a change at once through its listener.
        setFlashEnabled(flashCheckBox.isChecked());
        cameraView.i();
    }

    private void forwardCapturedPhoto(CapturedImage image) {
        cameraView.d(image, false);
        photoUri = MediaFiles.imageFileToUri(image);
        // A disabled button takes no clicks, so after the first photo no second capture can send
        // another Uri to the host.
        captureButton.setEnabled(false);
        notifyPhotoCaptured();
    }

    private void notifyPhotoCaptured() {
        // Without a host the Uri stays in photoUri and nothing else happens.
        if (getHost() != null) {
            getHost().onAction(101, photoUri);
        }
    }

    private void setUpListeners() {
        captureButton.setOnClickListener(view -> {
            analytics.trackScreen("Onboarding", "_Photo_Capture");
            captureImage();
        });
        frontFacingCheckBox.setOnCheckedChangeListener((button, checked) -> setFrontFacing(checked));

        cameraView.b(new PhotoCaptureCallback() {
            @Override
            public void onPhotoCaptured(CapturedImage capturedImage) {
                super.onPhotoCaptured(capturedImage);
                forwardCapturedPhoto(capturedImage);
            }
        });

        cancelButton.setOnClickListener(view -> {
            // Both the analytics event and the cancel action are skipped when no host is attached.
            if (getHost() != null) {
                analytics.trackScreen("Onboarding", "_Cancel");
                getHost().onAction(103, null);
            }
        });
    }

    private void showPermissionError(boolean checkDoNotPromptAgain, boolean checkShowRationale) {
        // The order sets priority: with both flags true the do-not-ask message wins, and with both
        // false the plain denied message is shown.
        if (checkDoNotPromptAgain) {
            showErrorDialog(getString(R.string.permissions_do_not_ask_error_msg));
        } else if (checkShowRationale) {
            showErrorDialog(getString(R.string.permissions_could_not_granted_error_msg));
        } else {
            showErrorDialog(getString(R.string.permissions_denied_error_msg));
        }
    }

    private void showErrorDialog(String message) {
        // Showing the dialog needs the activity's fragment manager, so nothing is shown while the
        // activity is absent or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        ConfirmationAlertDialogFragment fragment = ConfirmationAlertDialogFragment.newInstance(
                message,
                getString(R.string.ok),
                getString(R.string.permissions_do_not_ask_error_btn_label)
        );
        // Sends the dialog's button choice back to onChoice.
        fragment.setListener(this);
        fragment.show(
                getActivity().getSupportFragmentManager(),
                ConfirmationAlertDialogFragment.class.getSimpleName()
        );
    }

    private void setFlashEnabled(boolean enabled) {
        cameraView.setFlash(enabled);
    }

    private void setFrontFacing(boolean isFront) {
        if (isFront) {
            // 1 is passed when the box is checked and 0 when it is cleared.
            cameraView.setCameraFacing(1);
        } else {
            cameraView.setCameraFacing(0);
        }
    }

    private void startCameraPreview() {
        // Both onResume and onCameraReady lead here; the null check avoids touching the camera
        // view before it is bound.
        if (cameraView != null) {
            startCamera();
        }
    }

    /**
     * Reached only through startCameraPreview, which has already checked cameraView for null.
     */
    private void startCamera() {
        cameraView.setOutputFormat(3);
        cameraView.f();
    }
}
