// Stand-in for the camera library the app used (not served by any registry here) and the camera
// hardware: hands the app's code a real image file.
package yml.com.ymlcameralibrary.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import images.ImageFile;
import yml.com.ymlcameralibrary.camera.CameraListener;

/**
 * Stands in for the camera library's preview view (there is no camera hardware here). While
 * started, takePicture() writes a real JPEG "shot" of the view's size (a plain frame, darker with
 * the flash off) to the app's cache folder and hands its file to the listeners, as the library
 * handed the app the photo it took.
 */
public class YmlCameraView extends FrameLayout {

    private final List<CameraListener> listeners = new ArrayList<>();
    private int facing;
    private boolean flash;
    private int outputFormat;
    private boolean started;

    public YmlCameraView(Context context) {
        super(context);
    }

    public YmlCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraFacing(int facing) {
        this.facing = facing;
    }

    public void setFlash(boolean flash) {
        this.flash = flash;
    }

    public void setOutputFormat(int outputFormat) {
        this.outputFormat = outputFormat;
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    /** Writes the shot and tells the listeners; does nothing while the camera is stopped. */
    public void takePicture() {
        if (!started) {
            return;
        }
        int width = Math.max(getWidth(), 640);
        int height = Math.max(getHeight(), 480);
        Bitmap shot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(shot).drawColor(flash ? Color.LTGRAY : Color.DKGRAY);
        File file = new File(getContext().getCacheDir(), "camera_" + System.currentTimeMillis() + (facing == 1 ? "_front" : "") + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return;
        }
        ImageFile result = new ImageFile(file.getAbsolutePath(), 0);
        for (CameraListener listener : new ArrayList<>(listeners)) {
            listener.onPictureTaken(result);
        }
    }
}
