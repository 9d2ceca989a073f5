/*
 * An immutable width and height pair. equals and hashCode use both dimensions exactly, while
 * compareTo uses only the area.
 */
package app.geometry;

import androidx.annotation.NonNull;

public class Size implements Comparable<Size>
{
    private final int width;
    private final int height;

    public Size(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    /**
     * Orders by area only, so 2x8 and 4x4 compare as 0 even though equals returns false.
     */
    @Override
    public int compareTo(@NonNull Size another)
    {
        // The result is the area difference, e.g. 4x3 against 2x2 gives 12 - 4 = 8, so 4x3 sorts
        // after 2x2.
        return width * height - another.width * another.height;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (this == obj)
        {
            return true;
        }
        if (obj instanceof Size)
        {
            final Size other = (Size) obj;
            return width == other.width && this.height == other.height;
        }
        return false;
    }

    public int getHeight()
    {
        return height;
    }

    public int getWidth()
    {
        return width;
    }

    /**
     * The halves of width are swapped, moving it into the upper 16 bits before the XOR with
     * height. So 16x9 hashes to 1048585 and 9x16 to 589840.
     */
    @Override
    public int hashCode()
    {
        // Same half-swap scheme as AspectRatio, e.g. 16x9 gives 1048585.
        return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2)));
    }

    @NonNull
    @Override
    public String toString()
    {
        // For example, 1920x1080.
        return width + "x" + height;
    }
}
