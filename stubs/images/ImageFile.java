// Stand-in for the camera library the app used (not served by any registry here) and the camera
// hardware: hands the app's code a real image file.
package images;

/**
 * Stands in for the picture result of the camera library the app used: the file a shot was
 * written to and the rotation (degrees) it was taken at.
 */
public class ImageFile {
    private final String path;
    private final int orientation;

    public ImageFile(String path, int orientation) {
        this.path = path;
        this.orientation = orientation;
    }

    public String getPath() {
        return path;
    }

    public int getOrientation() {
        return orientation;
    }
}
