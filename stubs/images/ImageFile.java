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
