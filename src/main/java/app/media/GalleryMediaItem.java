/*
 * Holds one gallery image or video. Its id, date taken, path, orientation and media type come from
 * the constructors, and only mediaType is final. Duration, thumbnail, date added, URI and a
 * selection flag are filled in later through setters. The nested comparator orders items newest
 * first, and MediaStoreQuery applies it to every query result.
 */
package app.media;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.Comparator;

public final class GalleryMediaItem
{
    /**
     * Sorts by dateTaken descending, so a date of 200 comes before 100. Equal dates fall back to
     * ascending id, so ids 3 and 7 with the same date order 3 then 7.
     */
    public static class DateTakenComparator implements Comparator<GalleryMediaItem>
    {
        @Override
        public int compare(final GalleryMediaItem o1, final GalleryMediaItem o2)
        {
            if (o1.getDateTaken() == o2.getDateTaken())
            {
                return Integer.compare(o1.getId(), o2.getId());
            }

            if (o1.getDateTaken() < o2.getDateTaken())
            {
                return 1;
            }

            return -1;
        }
    }

    // The placeholder stores a drawable resource id in place of the media id
    public static GalleryMediaItem createPlaceholder()
    {
        // Under DateTakenComparator, the -1 date taken places the placeholder after any item with
        // a non-negative date. Its path is null and its media type is 0.
        return new GalleryMediaItem(2131231145, -1, null, -1, 0);
    }

    private final int mediaType;
    private long dateTaken;
    private int id;
    private String path;
    private int orientation;

    private long dateAdded;
    private Uri uri;

    /**
     * Duration, thumbnail, date added and URI start at 0 or null and change only through their
     * setters.
     */
    private long duration;
    private Bitmap thumbnail;

    /**
     * Package-private, so other classes in app.media can change it directly as well as through
     * setSelected.
     */
    boolean selected;

    public GalleryMediaItem(final int id, final long dateTaken, final String path, final int orientation, final int mediaType)
    {
        this.id = id;
        this.dateTaken = dateTaken;
        this.path = path;
        this.orientation = orientation;
        this.mediaType = mediaType;
    }

    public long getDateTaken()
    {
        return dateTaken;
    }

    public long getDuration()
    {
        return duration;
    }

    public int getId()
    {
        return id;
    }

    public int getOrientation()
    {
        return orientation;
    }

    public String getPath()
    {
        return path;
    }

    public Bitmap getThumbnail()
    {
        return thumbnail;
    }

    public int getMediaType()
    {
        return mediaType;
    }

    public long getDateAdded()
    {
        return dateAdded;
    }

    public Uri getUri()
    {
        return uri;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public void setDuration(long duration)
    {
        this.duration = duration;
    }

    public void setOrientation(int orientation)
    {
        this.orientation = orientation;
    }

    public void setThumbnail(Bitmap thumbnail)
    {
        this.thumbnail = thumbnail;
    }

    public void setDateAdded(long dateAdded)
    {
        this.dateAdded = dateAdded;
    }

    public void setUri(Uri uri)
    {
        this.uri = uri;
    }

    /**
     * Leaves path null and orientation 0.
     */
    public GalleryMediaItem(int id, long dateTaken, int mediaType)
    {
        this.id = id;
        this.dateTaken = dateTaken;
        this.mediaType = mediaType;
    }

    /**
     * Leaves id and dateTaken at 0, so items built this way tie with each other under the
     * comparator.
     */
    public GalleryMediaItem(String path, int mediaType)
    {
        this.path = path;
        this.mediaType = mediaType;
    }
}
