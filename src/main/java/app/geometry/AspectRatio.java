/*
 * Represents a width-to-height ratio stored in lowest terms, with one shared instance for each
 * reduced pair. of() reduces both terms through gcd and looks the pair up in a two-level cache.
 * parse, inverse and the parcel CREATOR all go through of(), so they return cached instances too.
 * equals and hashCode still compare fields. Instances sort by their float value and are parceled
 * as two ints, numerator first.
 */
package app.geometry;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;

public class AspectRatio implements Comparable<AspectRatio>, Parcelable
{
    /**
     * Two-level map: the outer key is the reduced numerator and the inner key the reduced
     * denominator. of() fills it lazily and nothing ever removes entries.
     */
    private static final SparseArrayCompat<SparseArrayCompat<AspectRatio>> cache = new SparseArrayCompat<>(16);
    /**
     * Reads the two ints in the order writeToParcel wrote them and passes them through of(), so
     * unparceled ratios come back reduced and cached.
     */
    public static final Creator<AspectRatio> CREATOR = new Creator<AspectRatio>()
    {
        @Override
        public AspectRatio createFromParcel(Parcel in)
        {
            return AspectRatio.of(in.readInt(), in.readInt());
        }

        @Override
        public AspectRatio[] newArray(int size)
        {
            return new AspectRatio[size];
        }
    };

    private final int numerator;
    private final int denominator;

    private AspectRatio(int numerator, int denominator)
    {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    /**
     * Euclid's algorithm. For 1920 and 1080 the remainders are 840, 240, 120 and 0, giving 120.
     * gcd(0, 5) is 5, but gcd(0, 0) is 0.
     */
    private static int gcd(int a, int b)
    {
        while (b != 0)
        {
            int c = b;
            b = a % b;
            a = c;
        }
        return a;
    }

    /**
     * Reduces both terms first, so 32:18 and 16:9 yield the same instance. When both terms are
     * zero the gcd is zero and the division throws ArithmeticException.
     */
    public static AspectRatio of(int numerator, int denominator)
    {
        final int gcd = gcd(numerator, denominator);
        numerator = numerator / gcd;
        denominator = denominator / gcd;

        final SparseArrayCompat<AspectRatio> value = cache.get(numerator);

        if (value == null)
        {
            final AspectRatio ratio = new AspectRatio(numerator, denominator);
            final SparseArrayCompat<AspectRatio> list = new SparseArrayCompat<>();
            list.put(denominator, ratio);
            cache.put(numerator, list);
            return (ratio);
        }

        AspectRatio ratio = value.get(denominator);
        if (ratio == null)
        {
            ratio = new AspectRatio(numerator, denominator);
            value.put(denominator, ratio);
        }

        return ratio;
    }

    /**
     * Splits at the first colon, so "16:9" gives of(16, 9). A missing colon or a side that is not
     * an integer becomes IllegalArgumentException; in "4:3:1" the part "3:1" fails to parse.
     */
    public static AspectRatio parse(@NonNull String ratio)
    {
        final int index = ratio.indexOf(':');
        if (index == -1)
        {
            throw new IllegalArgumentException("Malformed aspect ratio: " + ratio);
        }

        try
        {
            final int n = Integer.parseInt(ratio.substring(0, index));
            final int d = Integer.parseInt(ratio.substring(index + 1));
            return of(n, d);
        }
        catch (NumberFormatException e)
        {
            throw new IllegalArgumentException("Malformed aspect ratio: " + ratio, e);
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public int compareTo(@NonNull AspectRatio another)
    {
        if (equals(another))
        {
            return 0;
        }
        else
        {
            // Orders by float value: 16:9 (about 1.778) compared with 4:3 (about 1.333) gives 1.
            return (getRatio() - another.getRatio()) > 0 ? 1 : -1;
        }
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
        if (obj instanceof AspectRatio)
        {
            final AspectRatio other = (AspectRatio) obj;
            // Comparing fields is enough because the only constructor calls, inside of(), always
            // store reduced terms.
            return numerator == other.numerator && this.denominator == other.denominator;
        }
        return false;
    }

    public int getNumerator()
    {
        return numerator;
    }

    @Override
    public int hashCode()
    {
        // Swaps the two 16-bit halves of the numerator and XORs in the denominator. For 16:9 that
        // is (16 << 16) ^ 9 = 1048585.
        return denominator ^ ((numerator << (Integer.SIZE / 2)) | (numerator >>> (Integer.SIZE / 2)));
    }

    public int getDenominator()
    {
        return denominator;
    }

    public AspectRatio inverse()
    {
        return of(denominator, numerator);
    }

    /**
     * Reduces the size the same way of() does, so a 1920x1080 size matches 16:9.
     */
    public boolean matches(Size size)
    {
        final int gcd = gcd(size.getWidth(), size.getHeight());
        final int n = size.getWidth() / gcd;
        final int d = size.getHeight() / gcd;
        return numerator == n && denominator == d;
    }

    public float getRatio()
    {
        return numerator / (float) denominator;
    }

    @NonNull
    @Override
    public String toString()
    {
        return numerator + ":" + denominator;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order must match CREATOR, which reads the numerator first.
        dest.writeInt(numerator);
        dest.writeInt(denominator);
    }
}
