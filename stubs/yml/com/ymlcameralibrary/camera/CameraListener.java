package yml.com.ymlcameralibrary.camera;

import images.ImageFile;

/**
 * Stands in for the camera library's listener: told when a picture has been written.
 */
public abstract class CameraListener {
    public void onPictureTaken(ImageFile result) {
    }
}
