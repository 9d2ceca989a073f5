/*
 * Reads image and video rows from the device media store into GalleryMediaItem objects. queryMedia
 * opens a cursor for each requested media type and converts each row with readMediaItem. It then
 * closes the cursors and returns the merged list sorted newest first. queryMediaAsync wraps that
 * call, for images only, in an RxJava Single.
 */
package app.media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import logging.Logger;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MediaStoreQuery
{
    /**
     * Image columns include orientation, while the video projection carries duration instead. For
     * videos, readMediaItem therefore finds no orientation column and uses 0.
     */
    private static final String[] IMAGE_PROJECTION = {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.ORIENTATION};

    private static final String[] VIDEO_PROJECTION = {MediaStore.Images.ImageColumns._ID, MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.DATE_TAKEN, MediaStore.Video.VideoColumns.DURATION};

    private final Context context;

    public MediaStoreQuery(Context context)
    {
        this.context = context;
    }

    /**
     * Expects the cursor to be positioned on a row already, and looks up column indexes by name on
     * each call. queryMedia passes mediaType 1 for image rows and 2 for video rows.
     */
    public static GalleryMediaItem readMediaItem(@NonNull Cursor cursor, int mediaType)
    {
        final int idColumn = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
        final int dataColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        final int dateTakenColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_TAKEN);
        final int orientationColumn = cursor.getColumnIndex(MediaStore.MediaColumns.ORIENTATION);

        final int id = cursor.getInt(idColumn);
        final String path = cursor.getString(dataColumn);
        final long dateTaken = cursor.getLong(dateTakenColumn);
        final int orientation = (orientationColumn > -1) ? cursor.getInt(orientationColumn) : 0;

        final GalleryMediaItem result = new GalleryMediaItem(id, dateTaken, path, orientation, mediaType);
        // media type 2 marks a video, which also carries a duration
        if (mediaType == 2)
        {
            result.setDuration(cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION)));
        }
        return result;
    }

    public static ArrayList<GalleryMediaItem> queryMedia(Context context, int lastItemId, int limit, boolean images, boolean videos)
    {
        final ArrayList<GalleryMediaItem> result = new ArrayList<>();

        Cursor imageCursor = null;
        Cursor videoCursor = null;
        try
        {
            // The paging clause rides on the sort-order argument. With lastItemId 100 and limit 0
            // the order becomes "_id DESC limit 50 offset 100", so lastItemId acts as a row offset
            // rather than an id.
            final StringBuilder sortOrder = new StringBuilder(" DESC");

            lastItemId = lastItemId <= 0 ? 0 : lastItemId;
            limit = limit <= 0 ? 50 : limit;

            sortOrder.append(" limit ").append(limit).append(" offset ").append(lastItemId);

            if (images)
            {
                imageCursor = MediaStore.Images.Media.query(context.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, "", null, MediaStore.Images.ImageColumns._ID + sortOrder);

                if (imageCursor != null)
                {
                    while (imageCursor.moveToNext())
                    {
                        result.add(readMediaItem(imageCursor, 1));
                    }
                }
            }

            if (videos)
            {
                // This overload passes no selection, sort order or limit, so the paging values
                // above do not apply to videos.
                videoCursor = MediaStore.Video.query(context.getContentResolver(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_PROJECTION);

                if (videoCursor != null)
                {
                    while (videoCursor.moveToNext())
                    {
                        result.add(readMediaItem(videoCursor, 2));
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Any failure is logged and swallowed. Rows read before it stay in the result, which
            // is still sorted and returned.
            Logger.logException(e);
        }
        finally
        {
            // Runs after both success and failure, so neither cursor stays open.
            if (imageCursor != null)
            {
                imageCursor.close();
            }
            if (videoCursor != null)
            {
                videoCursor.close();
            }
        }

        // Images and videos are merged into one list here, newest first.
        Collections.sort(result, new GalleryMediaItem.DateTakenComparator());

        return result;
    }

    public Single<List<GalleryMediaItem>> queryMediaAsync(final int lastItemId, final int limit)
    {
        // The query runs again on each subscription, on whatever scheduler the subscriber chooses.
        // Because queryMedia catches its own exceptions, the Single emits a possibly empty list
        // rather than an error.
        return Single.create(emitter -> emitter.onSuccess(queryMedia(context, lastItemId, limit, true, false)));
    }
}
