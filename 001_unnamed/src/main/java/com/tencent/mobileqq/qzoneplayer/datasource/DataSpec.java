package com.tencent.mobileqq.qzoneplayer.datasource;

import android.net.Uri;

/**
 * Which bytes of which resource a data source opens.
 */
public final class DataSpec {

    /** Length when the rest of the resource is wanted. */
    public static final long LENGTH_UNBOUNDED = -1L;

    public final Uri uri;
    /** Position of the first byte in the whole resource. */
    public final long absoluteStreamPosition;
    /** Position of the first byte in the stream being read (equal to the above for plain reads). */
    public final long position;
    /** Bytes wanted, or LENGTH_UNBOUNDED. */
    public final long length;
    /** Cache key of the resource, or null. */
    public final String key;
    public final int flags;

    public DataSpec(Uri uri) {
        this(uri, 0L, 0L, LENGTH_UNBOUNDED, null, 0);
    }

    public DataSpec(Uri uri, long absoluteStreamPosition, long position, long length, String key, int flags) {
        if (absoluteStreamPosition < 0L || position < 0L || (length < 0L && length != LENGTH_UNBOUNDED)) {
            throw new IllegalArgumentException("bad range: position=" + position + ", length=" + length);
        }
        this.uri = uri;
        this.absoluteStreamPosition = absoluteStreamPosition;
        this.position = position;
        this.length = length;
        this.key = key;
        this.flags = flags;
    }

    @Override
    public String toString() {
        return "DataSpec[" + this.uri + ", " + this.absoluteStreamPosition + ", " + this.position + ", "
                + this.length + ", " + this.key + ", " + this.flags + "]";
    }
}
