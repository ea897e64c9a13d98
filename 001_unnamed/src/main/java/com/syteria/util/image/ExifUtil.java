package com.syteria.util.image;

import android.media.ExifInterface;
import android.text.TextUtils;

import com.syteria.component.cache.image.ExtendExifInterface;
import com.syteria.util.QZLog;

import java.io.IOException;
import java.util.HashMap;

/**
 * The EXIF data of a photo that travels with its upload (camera, time, place, orientation), as a
 * map of tag to value.
 */
public class ExifUtil {

    private static final String TAG = "ExifUtil";

    /** The tags that are uploaded, in the order of their bits in the tag code. */
    private static final String[] UPLOADED_TAGS = {
            ExifInterface.TAG_MAKE,
            ExifInterface.TAG_MODEL,
            ExifInterface.TAG_DATETIME,
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.TAG_GPS_LATITUDE,
            ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE,
            ExifInterface.TAG_GPS_LONGITUDE_REF,
            ExifInterface.TAG_IMAGE_WIDTH,
            ExifInterface.TAG_IMAGE_LENGTH,
            ExifInterface.TAG_FLASH,
            ExifInterface.TAG_FOCAL_LENGTH,
            ExifInterface.TAG_WHITE_BALANCE,
            ExifInterface.TAG_EXPOSURE_TIME,
            ExifInterface.TAG_F_NUMBER,
            ExifInterface.TAG_ISO_SPEED_RATINGS,
    };

    private ExifUtil() {
    }

    /** The EXIF reader of the file, or null when the file has none that can be read. */
    public static ExtendExifInterface getExifInterface(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            return new ExtendExifInterface(path);
        } catch (IOException e) {
            QZLog.w(TAG, "no exif in " + path);
            return null;
        } catch (RuntimeException e) {
            QZLog.w(TAG, "bad exif in " + path);
            return null;
        }
    }

    /** The uploaded tags the photo has, with their values. */
    public static HashMap<String, String> getExifMap(ExifInterface exif) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (exif == null) {
            return map;
        }
        for (String tag : UPLOADED_TAGS) {
            String value = exif.getAttribute(tag);
            if (!TextUtils.isEmpty(value)) {
                map.put(tag, value);
            }
        }
        return map;
    }

    public static HashMap<String, String> readExif(ExifInterface exif) {
        return getExifMap(exif);
    }

    /**
     * Which of the uploaded tags the photo has, as a hexadecimal bit mask (bit i for the i-th
     * tag); "0" when it has none or no EXIF.
     */
    public static String getExifTagCode(String path) {
        ExtendExifInterface exif = getExifInterface(path);
        long bits = 0;
        if (exif != null) {
            for (int i = 0; i < UPLOADED_TAGS.length; i++) {
                if (!TextUtils.isEmpty(exif.getAttribute(UPLOADED_TAGS[i]))) {
                    bits |= 1L << i;
                }
            }
        }
        return Long.toHexString(bits);
    }
}
