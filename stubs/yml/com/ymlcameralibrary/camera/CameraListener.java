// Stand-in for the camera library the app used (not served by any registry here) and the camera
// hardware: hands the app's code a real image file.
package yml.com.ymlcameralibrary.camera;

import images.ImageFile;

/**
 * Stands in for the camera library's listener: told when a picture has been written.
 */
public abstract class CameraListener {
    public void onPictureTaken(ImageFile result) {
    }
}
