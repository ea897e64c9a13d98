/*
 * Queries the device's external image MediaStore for recent photos, filters the rows, and turns
 * each surviving path into an ImageInfo that carries GPS coordinates when both are nonzero. Each
 * public query method pairs with a private helper that builds the SQL selection and the sort and
 * limit clause, and returns a cursor or null when the resolver throws. The public method then
 * walks the cursor newest first. It drops paths that are blacklisted or have a future
 * lastModified, can require an EXIF DateTime, and closes the cursor in a finally block. Size and
 * date bounds come from the remote config, and findBubbleImage reads a last-check time that
 * callers store through setBubbleCheckTime.
 */
package com.syteria.util.image;

import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.provider.MediaStore;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;

import common.config.service.QzoneConfig;

import cooperation.qzone.LocalMultiProcConfig;
import cooperation.qzone.model.GpsInfo4LocalImage;
import cooperation.qzone.util.RecentPhotoManger;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

public class MediaStoreImgUtil {
    /**
     * Preference key under which setBubbleCheckTime writes, and getBubbleCheckTime reads, the
     * bubble scan's lower time bound, which is compared against millisecond timestamps.
     */
    private static final String PHOTO_BUBBLE_CHECK_KEY = "MediaStoreImgUtil.photo_bubble_check_lasttime";
    private static final String SIZE_FILTER = "_size>0";
    /**
     * Newest first. date_modified is in seconds, which is why the helpers divide their millisecond
     * bounds by 1000.
     */
    private static final String DATE_ORDER = "date_modified DESC";
    /**
     * Putting DISTINCT before the first column turns the generated SELECT into SELECT DISTINCT, so
     * duplicate path and coordinate rows collapse.
     */
    private static final String[] PROJECTION = {"DISTINCT " + "_data", "latitude", "longitude"};

    public MediaStoreImgUtil() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }

    /**
     * Returns up to num of the newest images of at least minSize bytes, one per path. Returns null
     * when the query yields no rows or fails, and the list can also be empty when every row is
     * filtered out. Rows are dropped when the path is null, ImageInfo.fromPath returns null, or
     * lastModified is later than now.
     */
    public static ArrayList<ImageInfo> queryLatestImages(Context context, int num, int minSize) {
        Cursor cursor = null;
        ArrayList<ImageInfo> selectedImgInfos = null;
        try {
            cursor = queryLatestCursor(context, num, minSize);
            // A null cursor from the helper makes this call throw NullPointerException, which the
            // catch below absorbs, so the method returns null.
            int size = cursor.getCount();
            if (size > 0) {
                ImageInfo info;
                selectedImgInfos = new ArrayList(size);
                int indexPath = cursor.getColumnIndexOrThrow("_data");
                int indexLatitude = cursor.getColumnIndexOrThrow("latitude");
                int indexLongitude = cursor.getColumnIndexOrThrow("longitude");
                // Captured once so that every row is judged against the same instant.
                long now = System.currentTimeMillis();
                while (cursor.moveToNext()) {
                    String path = cursor.getString(indexPath);
                    float latitude = cursor.getFloat(indexLatitude);
                    float longitude = cursor.getFloat(indexLongitude);
                    if (path != null) {
                        info = ImageInfo.fromPath(path);
                        if (info != null) {
                            if (info.lastModified <= now) {
                                // Coordinates are attached only when both are nonzero. For
                                // example, latitude 22.5 with longitude 0.0 leaves gpsInfo unset.
                                if (!(latitude == 0.0f || longitude == 0.0f)) {
                                    info.gpsInfo = new GpsInfo4LocalImage(latitude, longitude);
                                }
                                selectedImgInfos.add(info);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return selectedImgInfos;
    }

    private static Cursor queryLatestCursor(Context context, int num, int minSize) {
        // Closes the WHERE clause early so that the rows are grouped by file path
        String selection = "_size>=" + minSize + ") GROUP BY (" + "_data";
        Cursor cur = null;
        try {
            // Appending limit to the sort order caps the row count; num 10 gives the order clause
            // date_modified DESC limit 10. Any Throwable from the resolver yields null instead of
            // propagating.
            return context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, selection, null, DATE_ORDER + " limit " + num);
        } catch (Throwable th) {
            return cur;
        }
    }

    /**
     * Collects every image of at least minSize bytes whose date_modified lies inside the inclusive
     * range [startTime, endTime], given in milliseconds, and skips paths on the blacklist chosen
     * by blackListFlag. Returns null when no rows match or the query fails, otherwise the filtered
     * list, newest first.
     */
    public static ArrayList<ImageInfo> queryRecentImages(Context context, int minSize, long startTime, long endTime, int blackListFlag) {
        Cursor cursor = null;
        ArrayList<ImageInfo> imgInfoList = null;
        try {
            List blackList;
            cursor = queryImagesByDate(context, minSize, startTime, endTime);
            int size = cursor.getCount();
            if (size > 0) {
                ImageInfo info;
                imgInfoList = new ArrayList(size);
                int indexPath = cursor.getColumnIndexOrThrow("_data");
                int indexLatitude = cursor.getColumnIndexOrThrow("latitude");
                int indexLongitude = cursor.getColumnIndexOrThrow("longitude");
                List<String> blackList2 = new ArrayList();
                // Flags 0, 1 and 2 each read a different stored blacklist through
                // RecentPhotoManger. Any other flag falls back to an empty list, so nothing is
                // excluded.
                switch (blackListFlag) {
                    case 0:
                        blackList = RecentPhotoManger.getBlackList("key_banner_recent_photo_blacklist");
                        break;
                    case 1:
                        blackList = RecentPhotoManger.getBlackList("key_personal_album_recent_photo_blacklist");
                        break;
                    case 2:
                        blackList = RecentPhotoManger.getBlackList("key_shuoshuo_recent_photo_blacklist");
                        break;
                    default:
                        blackList = blackList2;
                        break;
                }
                long now = System.currentTimeMillis();
                while (cursor.moveToNext()) {
                    String path = cursor.getString(indexPath);
                    float latitude = cursor.getFloat(indexLatitude);
                    float longitude = cursor.getFloat(indexLongitude);
                    if (path != null) {
                        info = ImageInfo.fromPath(path);
                        // Blacklist membership uses List.contains, that is, exact string equality
                        // on the path.
                        if (info != null && info.lastModified <= now && !blackList.contains(path)) {
                            if (!(latitude == 0.0f || longitude == 0.0f)) {
                                info.gpsInfo = new GpsInfo4LocalImage(latitude, longitude);
                            }
                            imgInfoList.add(info);
                        }
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            // Closing is wrapped in its own try, so a failure while closing is only logged and
            // does not replace the result.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return imgInfoList;
    }

    /**
     * Works like queryRecentImages, but the cursor skips the Screenshots bucket, uses size bounds
     * from config and returns at most 50 rows. The loop also stops once limitCount images have
     * been kept.
     */
    public static ArrayList<ImageInfo> queryRecentImagesLimited(Context context, int minSize, long startTime, long endTime, int limitCount, int blackListFlag) {
        Cursor cursor = null;
        ArrayList<ImageInfo> imgInfoList = null;
        try {
            List blackList;
            cursor = queryImagesByDateWithSize(context, minSize, startTime, endTime);
            int size = cursor.getCount();
            if (size > 0) {
                boolean loadExif;
                ImageInfo info;
                float latitude;
                float longitude;
                imgInfoList = new ArrayList(size);
                int indexPath = cursor.getColumnIndexOrThrow("_data");
                int indexLatitude = cursor.getColumnIndexOrThrow("latitude");
                int indexLongitude = cursor.getColumnIndexOrThrow("longitude");
                List<String> blackList2 = new ArrayList();
                switch (blackListFlag) {
                    case 0:
                        blackList = RecentPhotoManger.getBlackList("key_banner_recent_photo_blacklist");
                        break;
                    case 1:
                        blackList = RecentPhotoManger.getBlackList("key_personal_album_recent_photo_blacklist");
                        break;
                    case 2:
                        blackList = RecentPhotoManger.getBlackList("key_shuoshuo_recent_photo_blacklist");
                        break;
                    default:
                        blackList = blackList2;
                        break;
                }
                long now = System.currentTimeMillis();
                // A change-strategy value of 0 turns on the EXIF check, so only photos whose EXIF
                // has a DateTime tag are kept. The default of 1 skips it and instead adds the
                // maximum size bound in the query helper.
                if (QzoneConfig.getInstance().getConfig("PhotoUpload", "PhotoUploadPhotoChangeStrategy", 1) == 0) {
                    loadExif = true;
                } else {
                    loadExif = false;
                }
                while (cursor.moveToNext()) {
                    String path = cursor.getString(indexPath);
                    if (path != null) {
                        // The blacklist is checked before ImageInfo.fromPath here, so blacklisted
                        // paths skip both that call and the EXIF read.
                        if (!blackList.contains(path)) {
                            info = ImageInfo.fromPath(path);
                            if (info != null && info.lastModified <= now && (!loadExif || hasExifDateTime(ExifUtil.getExifInterface(path)))) {
                                // Coordinates are read only for rows that pass every filter.
                                latitude = cursor.getFloat(indexLatitude);
                                longitude = cursor.getFloat(indexLongitude);
                                if (!(latitude == 0.0f || longitude == 0.0f)) {
                                    info.gpsInfo = new GpsInfo4LocalImage(latitude, longitude);
                                }
                                imgInfoList.add(info);
                                // With limitCount 5, the loop ends after the fifth kept image even
                                // if rows remain. A limitCount of 0 or less still keeps the first
                                // qualifying image before stopping.
                                if (imgInfoList.size() >= limitCount) {
                                    if (QZLog.isColorLevel()) {
                                        QZLog.d("LocalRecentPhotoCheckManager", 4, "queryLatestImages break");
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return imgInfoList;
    }

    /**
     * Stores the lower time bound for the next findBubbleImage scan in the multi-process config.
     * The value is compared directly with System.currentTimeMillis values.
     */
    public static void setBubbleCheckTime(long time) {
        LocalMultiProcConfig.putLong(PHOTO_BUBBLE_CHECK_KEY, time);
    }

    /**
     * Returns 0 when nothing has been stored, which makes findBubbleImage fall back to its
     * configured time window.
     */
    private static long getBubbleCheckTime() {
        return LocalMultiProcConfig.getLong(PHOTO_BUBBLE_CHECK_KEY, 0L);
    }

    /**
     * Returns the newest image of at least 20480 bytes that was modified within the recent window
     * and is not on any of four stored blacklists. Returns null when none qualifies or the query
     * fails.
     */
    public static ImageInfo findBubbleImage(Context context) {
        // The config value is in seconds, so the default of 30 becomes 30000 ms.
        long timeRange = ((long) QzoneConfig.getInstance().getConfig("PhotoUpload", "ExposePhotoBubbleTimeRange", 30)) * 1000;
        long now = System.currentTimeMillis();
        // The later of the stored check time and the window start wins. With now at 1,000,000 ms,
        // a 30000 ms window and a stored time of 985,000, the scan starts at 985,000; with nothing
        // stored (0), it starts at 970,000.
        long start = Math.max(getBubbleCheckTime(), now - timeRange);
        Cursor cursor = null;
        try {
            // The 20480-byte minimum is fixed here rather than read from config.
            cursor = queryImagesByDate(context, 20480, start, now);
            if (cursor.getCount() > 0) {
                int indexPath = cursor.getColumnIndexOrThrow("_data");
                int indexLatitude = cursor.getColumnIndexOrThrow("latitude");
                int indexLongitude = cursor.getColumnIndexOrThrow("longitude");
                // All four lists are loaded once before the loop, and a path found on any of them
                // is skipped.
                List<String> mSceneBlackList = RecentPhotoManger.getBlackList("key_bubble_recent_photo_blacklist");
                List<String> mSuspendBlackList = RecentPhotoManger.getBlackList("key_banner_recent_photo_blacklist");
                List<String> mPAlbumBlackList = RecentPhotoManger.getBlackList("key_personal_album_recent_photo_blacklist");
                List<String> mShuoshuoBlackList = RecentPhotoManger.getBlackList("key_shuoshuo_recent_photo_blacklist");
                while (cursor.moveToNext()) {
                    ImageInfo info;
                    String path = cursor.getString(indexPath);
                    float latitude = cursor.getFloat(indexLatitude);
                    float longitude = cursor.getFloat(indexLongitude);
                    if (path != null) {
                        info = ImageInfo.fromPath(path);
                        if (info != null && info.lastModified <= now && !mSceneBlackList.contains(path) && !mSuspendBlackList.contains(path) && !mPAlbumBlackList.contains(path) && !mShuoshuoBlackList.contains(path)) {
                            if (!(latitude == 0.0f || longitude == 0.0f)) {
                                info.gpsInfo = new GpsInfo4LocalImage(latitude, longitude);
                            }
                            // Returning inside the try still runs the finally block, so the cursor
                            // is closed on this path too.
                            return info;
                        }
                    }
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Both bounds are inclusive and are converted from milliseconds to seconds by integer
     * division, so a startTime of 1,500,999 ms becomes 1500 s. No row limit is applied.
     */
    private static Cursor queryImagesByDate(Context context, int minSize, long startTime, long endTime) {
        Cursor cursor = null;
        try {
            return context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, "_size>=" + minSize + " and " + "date_modified" + ">=" + (startTime / 1000) + " and " + "date_modified" + " <= " + (endTime / 1000), null, DATE_ORDER);
        } catch (Throwable th) {
            return cursor;
        }
    }

    private static Cursor queryImagesByDateWithSize(Context context, int minSize, long startTime, long endTime) {
        int changeStrategy = QzoneConfig.getInstance().getConfig("PhotoUpload", "PhotoUploadPhotoChangeStrategy", 1);
        // The config sizes are multiplied by 1024, so the defaults of 300 and 20000 become 307200
        // and 20480000 bytes.
        int minSizeLimit = QzoneConfig.getInstance().getConfig("PhotoUpload", "PhotoUploadPhotoMinSize", 300) * 1024;
        int maxSizeLimit = QzoneConfig.getInstance().getConfig("PhotoUpload", "PhotoUploadPhotoMaxSize", 20000) * 1024;
        StringBuilder selection = new StringBuilder();
        // Drops the album whose bucket name is exactly Screenshots. The string is written inline
        // in the SQL, not bound as an argument.
        selection.append("bucket_display_name").append(" != 'Screenshots' ");
        selection.append(" and ");
        selection.append("_size").append(">=").append(minSizeLimit);
        // Only strategy 1, the default, adds the upper size bound. Strategy 0 leaves it open and
        // relies on the caller's EXIF check instead.
        if (changeStrategy == 1) {
            selection.append(" and ").append("_size").append("<=").append(maxSizeLimit);
        }
        selection.append(" and ").append("date_modified").append(">=").append(startTime / 1000).append(" and ").append("date_modified").append(" <= ").append(endTime / 1000);
        Cursor cursor = null;
        try {
            // LIMIT 0,50 returns at most the 50 newest matching rows, so queryRecentImagesLimited
            // never returns more than 50 items, whatever limitCount is.
            return context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, selection.toString(), null, DATE_ORDER + " LIMIT 0,50");
        } catch (Throwable th) {
            return cursor;
        }
    }

    /**
     * Returns one page of upload candidates. The cursor covers rows offset to offset+limit of all
     * non-screenshot images modified up to now within the configured size bounds. The loop keeps
     * at most requiredSize of them after blacklist, timestamp and optional EXIF filtering. Returns
     * null when the page is empty or the query fails.
     */
    public static ArrayList<ImageInfo> queryImagesForUpload(Context context, int minSize, int blackListFlag, int offset, int limit, int requiredSize) {
        Cursor cursor = null;
        ArrayList<ImageInfo> imgInfoList = null;
        try {
            List<String> blackList;
            cursor = queryUploadCursor(context, minSize, offset, limit);
            int size = cursor.getCount();
            if (size > 0) {
                ImageInfo info;
                float latitude;
                float longitude;
                imgInfoList = new ArrayList(size);
                int indexPath = cursor.getColumnIndexOrThrow("_data");
                int indexLatitude = cursor.getColumnIndexOrThrow("latitude");
                int indexLongitude = cursor.getColumnIndexOrThrow("longitude");
                List<String> blackList2 = new ArrayList();
                switch (blackListFlag) {
                    case 0:
                        blackList = RecentPhotoManger.getBlackList("key_banner_recent_photo_blacklist");
                        break;
                    case 1:
                        blackList = RecentPhotoManger.getBlackList("key_personal_album_recent_photo_blacklist");
                        break;
                    case 2:
                        blackList = RecentPhotoManger.getBlackList("key_shuoshuo_recent_photo_blacklist");
                        break;
                    default:
                        blackList = blackList2;
                        break;
                }
                long now = System.currentTimeMillis();
                boolean loadExif = QzoneConfig.getInstance().getConfig("PhotoUpload", "PhotoUploadPhotoChangeStrategy", 1) == 0;
                while (cursor.moveToNext()) {
                    String path = cursor.getString(indexPath);
                    latitude = cursor.getFloat(indexLatitude);
                    longitude = cursor.getFloat(indexLongitude);
                    if (path != null) {
                        info = ImageInfo.fromPath(path);
                        if (info != null && info.lastModified <= now && !blackList.contains(path) && (!loadExif || hasExifDateTime(ExifUtil.getExifInterface(info.path)))) {
                            if (!(latitude == 0.0f || longitude == 0.0f)) {
                                info.gpsInfo = new GpsInfo4LocalImage(latitude, longitude);
                            }
                            imgInfoList.add(info);
                            // With requiredSize 9 and a page of 30 rows, scanning stops at the
                            // ninth kept image, and the rest of the page is not examined.
                            if (imgInfoList.size() >= requiredSize) {
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return imgInfoList;
    }

    private static Cursor queryUploadCursor(Context context, int minSize, int offset, int limit) {
        int changeStrategy = QzoneConfig.getInstance().getConfig("PhotoUpload", "PhotoUploadPhotoChangeStrategy", 1);
        int minSizeLimit = QzoneConfig.getInstance().getConfig("PhotoUpload", "PhotoUploadPhotoMinSize", 300) * 1024;
        int maxSizeLimit = QzoneConfig.getInstance().getConfig("PhotoUpload", "PhotoUploadPhotoMaxSize", 20000) * 1024;
        StringBuilder selection = new StringBuilder();
        selection.append("_size").append(">=").append(minSizeLimit);
        if (changeStrategy == 1) {
            selection.append(" and ").append("_size").append("<=").append(maxSizeLimit);
        }
        // The upper date bound is the current time in seconds and there is no lower bound, so
        // paging through offsets walks back over the whole library.
        selection.append(" and ").append("date_modified").append(" <= ").append(System.currentTimeMillis() / 1000).append(" and ").append("bucket_display_name").append(" != 'Screenshots' ");
        Cursor cursor = null;
        try {
            // SQL LIMIT offset,count skips offset rows and then takes count rows, so offset 20
            // with limit 10 gives the 21st to 30th newest rows.
            return context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, selection.toString(), null, DATE_ORDER + " LIMIT " + offset + "," + limit);
        } catch (Throwable th) {
            return cursor;
        }
    }

    /**
     * Returns true only when the interface is non-null and has a DateTime attribute; the value
     * itself is logged but not parsed.
     */
    public static boolean hasExifDateTime(ExifInterface exifInterface) {
        if (exifInterface == null) {
            return false;
        }
        String dateTime = exifInterface.getAttribute("DateTime");
        if (QZLog.isColorLevel()) {
            QZLog.d("LocalRecentPhotoCheckManager", 4, "FDateTime:" + dateTime);
        }
        if (dateTime != null) {
            return true;
        }
        return false;
    }
}
