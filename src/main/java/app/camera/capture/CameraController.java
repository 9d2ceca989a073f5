/*
 * Wraps a CameraView so that the bytes of each captured picture go either to a BitmapDecodeTask or
 * to a FileWriteTask, chosen by outputMode. Both tasks are given this controller as their
 * ImageCaptureListener. A bitmap or file result can be shown in the preview ImageView with its
 * overlay. It is then wrapped in a BitmapRequest or FileRequest that carries the facing, the
 * latest orientation reading and a mirroring flag, and handed to the CameraListener. An
 * OrientationEventListener keeps the orientation field current; it is enabled in the constructor,
 * enabled again after each picture and disabled in stopCamera.
 */
package app.camera.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.cameraview.CameraView;

import imaging.BitmapDecodeTask;
import imaging.FileWriteTask;
import imaging.ImageRotation;

import java.io.File;
import java.util.Calendar;

import listeners.CameraListener;
import listeners.ImageCaptureListener;

import requests.BitmapRequest;
import requests.FileRequest;

public class CameraController implements ImageCaptureListener {

    private CameraView cameraView;
    private CameraListener cameraListener;
    private ImageView previewImage;
    private View previewOverlay;
    private Context context;
    private OrientationEventListener orientationListener;
    /**
     * Latest raw reading from the orientation listener. It is read when a request is built, after
     * decoding or writing has finished, not at the moment the picture arrives.
     */
    private int orientation;
    /**
     * Facing value last accepted by setFacing, 0 by default. A value of 0 selects
     * ImageRotation.primaryRotation for the preview and any other value selects secondaryRotation.
     */
    private int facing;
    // 2 delivers a decoded bitmap, any other mode writes the picture to a file
    private int outputMode = 2;
    private boolean showPreview;
    /**
     * File of the most recent file-mode capture; stopCamera deletes it.
     */
    private File photoFile;
    /**
     * Changed only by setFlashState and applied to the view only through setFlashMode, after a
     * picture and in stopCamera.
     */
    private boolean flashEnabled;

    public CameraController(CameraView cameraView, ImageView previewImage, View previewOverlay, Context context) {
        this.cameraView = cameraView;
        this.previewImage = previewImage;
        this.previewOverlay = previewOverlay;
        this.context = context;

        setupCameraCallbacks();
        setupOrientationListener();
    }

    private void deletePhotoFile() {
        if (photoFile != null) {
            photoFile.delete();
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the preview and its overlay keep their layout space
     * while hidden.
     */
    private void setPreviewVisible(boolean visible) {
        if (visible) {
            previewImage.setVisibility(View.VISIBLE);
            previewOverlay.setVisibility(View.VISIBLE);
        } else {
            previewImage.setVisibility(View.INVISIBLE);
            previewOverlay.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds a path in the app's private files directory from a fixed prefix plus the current
     * time's Date string. It returns null without a context, and processPicture then skips the
     * file write.
     */
    private String createPhotoPath() {
        if (context != null) {
            return context.getFilesDir() + File.separator + "cameraImageFile" +
                    Calendar.getInstance().getTime();
        }
        return null;
    }

    /**
     * Packs the decoded bitmap with the facing, the current orientation and the mirroring flag
     * that ImageRotation.isMirrored derives from those two values.
     */
    private BitmapRequest createBitmapRequest(Bitmap bitmap) {
        BitmapRequest request = new BitmapRequest();
        request.setBitmap(bitmap);
        request.setFacing(facing);
        request.setOrientation(orientation);
        request.setMirrored(ImageRotation.isMirrored(facing, orientation));
        return request;
    }

    /**
     * Returns null for a null file. Otherwise it carries the same metadata as the bitmap request,
     * with the absolute path in place of the bitmap.
     */
    private FileRequest createFileRequest(File file) {
        if (file == null) {
            return null;
        }
        FileRequest request = new FileRequest();
        request.setPath(file.getAbsolutePath());
        request.setFacing(facing);
        request.setOrientation(orientation);
        request.setMirrored(ImageRotation.isMirrored(facing, orientation));
        return request;
    }

    /**
     * Does nothing until setCameraListener has been called, so a picture taken earlier is neither
     * decoded nor saved. Mode 2 decodes the bytes in a BitmapDecodeTask; any other mode sets
     * photoFile and then starts a FileWriteTask on it.
     */
    private void processPicture(byte[] data) {
        if (cameraListener != null) {
            if (outputMode == 2) {
                new BitmapDecodeTask(data, this).execute();
            } else {
                String photoPath = createPhotoPath();
                if (photoPath != null) {
                    photoFile = new File(createPhotoPath());
                    new FileWriteTask(data, photoFile, this).execute();
                }
            }
        }
    }

    private void setupCameraCallbacks() {
        // Each override calls the superclass first. a forwards to onCameraOpened. b clears the
        // flash flag and then forwards to onCameraClosed. c reapplies the flash flag, restarts
        // orientation tracking and hands the bytes to processPicture.
        cameraView.b(new CameraView.b_2() {

            @Override
            public void a(CameraView cameraView) {
                super.a(cameraView);
                if (cameraListener != null) {
                    cameraListener.onCameraOpened(cameraView);
                }
            }

            @Override
            public void b(CameraView cameraView) {
                super.b(cameraView);
                // setFlashState changes the flag only while cameraView.e() is true, so the flag
                // can survive this call.
                setFlashState(false);
                if (cameraListener != null) {
                    cameraListener.onCameraClosed(cameraView);
                }
            }

            @Override
            public void c(CameraView cameraView, byte[] data) {
                super.c(cameraView, data);
                setFlashMode(flashEnabled);
                // Re-enables orientation updates, which stopCamera turns off.
                orientationListener.enable();
                processPicture(data);
            }

        });
    }

    private void setupOrientationListener() {
        if (context != null) {
            orientationListener = new OrientationEventListener(context) {
                @Override
                public void onOrientationChanged(int i) {
                    // Every reading is stored as it comes, including
                    // OrientationEventListener.ORIENTATION_UNKNOWN.
                    orientation = i;
                }
            };
            orientationListener.enable();
        }
    }

    private void updateImageRotation() {
        if (facing == 0) {
            previewImage.setRotation(ImageRotation.primaryRotation(orientation));
        } else {
            previewImage.setRotation(ImageRotation.secondaryRotation(orientation));
        }
    }

    private void setFlashMode(boolean on) {
        if (on) {
            cameraView.setFlash(1);
        } else {
            cameraView.setFlash(0);
        }
    }

    private void showBitmap(Bitmap bitmap) {
        if (previewImage != null) {
            previewImage.setImageBitmap(bitmap);
            updateImageRotation();
            setPreviewVisible(true);
        }
    }

    private void showFile(File file) {
        if (previewImage != null) {
            // Unlike bitmap previews, file previews get no rotation adjustment.
            previewImage.setImageURI(Uri.fromFile(file));
            setPreviewVisible(true);
        }
    }

    public void startCamera() {
        if (cameraView != null) {
            cameraView.g();
        }
    }

    /**
     * Reapplies the flash flag, hides the preview, deletes the last captured file and stops
     * orientation tracking. The view call is then posted 400 ms later on a Handler bound to the
     * calling thread's Looper, so this must run on a thread that has a Looper.
     */
    public void stopCamera() {
        if (cameraView != null) {
            setFlashMode(flashEnabled);
            setPreviewVisible(false);
            deletePhotoFile();

            orientationListener.disable();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    cameraView.i();
                }
            }, 400);
        }
    }

    //region :: Callbacks
    @Override
    public void onBitmapCaptured(Bitmap bitmap) {
        // A null bitmap only shows a toast and sends no request to the listener.
        if (bitmap != null) {
            if (showPreview) {
                showBitmap(bitmap);
            }
            cameraListener.onBitmapRequest(createBitmapRequest(bitmap));
        } else {
            Toast.makeText(context, "Cannot create bitmap OOM error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFileCaptured(File file) {
        // Replaces photoFile with the file the task reports. A null report clears it, so
        // stopCamera then has nothing to delete.
        this.photoFile = file;
        if (photoFile != null) {
            if (showPreview) {
                showFile(photoFile);
            }
            FileRequest request = createFileRequest(photoFile);
            cameraListener.onFileRequest(request);
        }
    }
    //endregion

    //region :: Public Methods
    public void setCameraListener(CameraListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    /**
     * Ignored entirely without a view, so facing keeps its previous value.
     */
    public void setFacing(int facing) {
        if (cameraView != null) {
            this.facing = facing;
            cameraView.setFacing(facing);
        }
    }

    /**
     * Ignored unless cameraView.e() returns true. The flag reaches the view only the next time
     * setFlashMode runs.
     */
    public void setFlashState(boolean on) {
        if (cameraView != null && cameraView.e()) {
            if (on) {
                flashEnabled = true;
            } else {
                flashEnabled = false;
            }
        }
    }

    /**
     * Read at each capture, so a change applies from the next picture.
     */
    public void setOutputMode(int mode) {
        outputMode = mode;
    }

    public void resume() {
        if (cameraView != null && !cameraView.e()) {
            cameraView.f();
        }
    }
}
