/*
 * Reads images from the MediaStore and splits them into candidate upload groups in three ways:
 * windows of whole days bounded at a start hour, runs of photos taken close together in time and
 * place, and one group of the most recent photos. Each grouping method builds a size, folder and
 * date filter and queries rows newest first. It turns the rows into LocalPhotoData with
 * readPhotoData, skips rows without a positive date and collects the rest into LocalPhotoGroup
 * objects. calcGroupStartTime aligns timestamps in seconds to the configured start hour, and
 * calcDistance measures the gap between two GPS points for the nearby grouping.
 */
package com.syteria.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import cooperation.qzone.LbsDataV2;
import cooperation.qzone.model.GpsInfo4LocalImage;

import java.util.ArrayList;
import java.util.Calendar;

import mqq.app.MobileQQ;

public class LocalPhotoRecommendUtil
{
    private static final String TAG = "LocalPhotoRecommendUtil";
    private static final double EARTH_RADIUS_METERS = 6378137.0D;
    public static final int GROUP_TYPE_DAY = 0;
    public static final int GROUP_TYPE_NEARBY = 1;
    public static final int GROUP_TYPE_RECENT = 2;

    public LocalPhotoRecommendUtil()
    {
        // Dalvik pre-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Rows come back newest first by date_modified, and the caller owns and must close the cursor.
     * Any exception from the resolver is logged and turned into a null return, which the grouping
     * methods check before reading.
     */
    private static Cursor queryImages(Context context, String where, String[] argWhere)
    {
        String sortOrder = "date_modified desc";
        String[] projection = { "_id", "_data", "date_modified", "latitude", "longitude" };
        Cursor cursor = null;
        try {
            ContentResolver cr = context.getContentResolver();
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, where, argWhere, sortOrder);
        }
        catch (Exception e) {
            QZLog.e("LocalPhotoRecommendUtil", "query error:" + e.toString());
        }
        return cursor;
    }

    private static Cursor queryImagesWithLimit(Context context, String where, String[] argWhere, int limit) {
        // The limit is appended to the sort clause, so a limit of 10 gives "date_modified desc
        // limit 10" and at most the 10 newest rows.
        String sortOrder = "date_modified desc limit " + limit;
        String[] projection = { "_id", "_data", "date_modified", "latitude", "longitude" };
        Cursor cursor = null;
        try {
            ContentResolver cr = context.getContentResolver();
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, where, argWhere, sortOrder);
        }
        catch (Exception e) {
            QZLog.e("LocalPhotoRecommendUtil", "query error:" + e.toString());
        }
        return cursor;
    }

    /**
     * mDate is in seconds, and adding 1 to a strict bound makes the window inclusive: with
     * hoursWindow 2, two photos up to exactly 7,200 s apart qualify.
     */
    private static boolean isWithinTimeWindow(LocalPhotoData data0, LocalPhotoData data1, int hoursWindow)
    {
        return Math.abs(data0.mDate - data1.mDate) < hoursWindow * 3600 + 1;
    }

    /**
     * Two photos without location count as near each other, a located photo and an unlocated one
     * never do, and two located photos must be strictly closer than maxDistanceMeters.
     */
    private static boolean isWithinDistance(LocalPhotoData data0, LocalPhotoData data1, int maxDistanceMeters)
    {
        boolean result = false;
        if ((data0.mGpsInfoLocalImage == null) && (data1.mGpsInfoLocalImage == null))
            result = true;
        else if ((data0.mGpsInfoLocalImage != null) && (data1.mGpsInfoLocalImage != null))
        {
            double distance = calcDistance(data0.mGpsInfoLocalImage, data1.mGpsInfoLocalImage);
            result = distance < maxDistanceMeters;
        }
        return result;
    }

    /**
     * Photos arrive newest first, so each group is opened by its newest photo, and its startDate
     * is calcGroupStartTime of that photo. Older photos join until one falls before startDate,
     * which closes the group and opens the next. Example with days 1 and startHour 4: a photo at
     * 10:30 opens a group starting at 04:00 that day, and a photo at 02:00 the same day falls
     * before it and opens a group starting at 04:00 the previous day.
     */
    public static ArrayList<LocalPhotoGroup> groupPhotosByDay(Context context, int startHour, int days, int minFileSize, int maxFileSize, int searchWithinDays)
    {
        ArrayList out = new ArrayList();
        if (context != null)
        {
            Calendar queryBeginCal = Calendar.getInstance();
            // Field 5 is Calendar.DAY_OF_MONTH. The search starts searchWithinDays - 1 days before
            // now and is then moved by calcGroupStartTime, so searchWithinDays 1 with days 1 and
            // startHour 4, called at 10:00, covers photos since 04:00 today.
            queryBeginCal.add(5, -1 * searchWithinDays + 1);
            long queryBeginSecond = queryBeginCal.getTimeInMillis() / 1000L;
            long queryBeginTime = calcGroupStartTime(queryBeginSecond, days, startHour);
            int WHERE_ARG_LIST_LENGTH = 2;
            String where = "_size> ? and _size < ? and bucket_display_name!= 'Screenshots' and date_modified >=";
            String[] whereArgs = new String[WHERE_ARG_LIST_LENGTH];
            // Sizes arrive in KB and are converted to bytes, and both bounds are exclusive.
            // Screenshots are excluded by folder name, and the date bound is appended as a number
            // of seconds.
            whereArgs[0] = String.valueOf(minFileSize * 1024);
            whereArgs[1] = String.valueOf(maxFileSize * 1024);

            where = where + queryBeginTime;
            Cursor cursor = queryImages(context, where, whereArgs);
            if (cursor != null) {
                int countTotal = cursor.getCount();
                if (countTotal > 0) {
                    int idColumn = cursor.getColumnIndexOrThrow("_id");
                    int fileColumn = cursor.getColumnIndexOrThrow("_data");
                    int dateColumn = cursor.getColumnIndexOrThrow("date_modified");
                    int latitudeColumn = cursor.getColumnIndexOrThrow("latitude");
                    int longitudeColumn = cursor.getColumnIndexOrThrow("longitude");
                    LocalPhotoGroup curGroup = null;
                    while (cursor.moveToNext()) {
                        LocalPhotoData data = readPhotoData(cursor, idColumn, fileColumn, dateColumn, latitudeColumn, longitudeColumn);
                        // Rows with a date of 0 are skipped, since they can't be placed in any
                        // window.
                        if (data.mDate < 1L)
                            continue;
                        if (curGroup == null) {
                            curGroup = LocalPhotoGroup.createGroup(data, calcGroupStartTime(data.mDate, days, startHour), data.mDate, 0);
                        }
                        else if (data.mDate >= curGroup.startDate) {
                            curGroup.addPhoto(data);
                        } else {
                            out.add(curGroup);
                            curGroup = LocalPhotoGroup.createGroup(data, calcGroupStartTime(data.mDate, days, startHour), data.mDate, 0);
                        }
                    }
                    if ((curGroup != null) && (curGroup.photoCount > 0))
                        out.add(curGroup);
                }
                cursor.close();
            }
        }
        return out;
    }

    /**
     * Collects up to maxCount of the newest photos from the last maxDays days into one group of
     * type 2, matching GROUP_TYPE_RECENT. The days are counted from the current moment with no
     * start-hour alignment. Returns null when the context is null, the query fails or no row has a
     * positive date.
     */
    public static LocalPhotoGroup getLatestGroup(Context context, int minFileSize, int maxFileSize, int maxDays, int maxCount) {
        LocalPhotoGroup out = null;
        if (context != null)
        {
            Calendar queryBeginCal = Calendar.getInstance();
            queryBeginCal.add(5, -1 * maxDays);
            long queryBeginSecond = queryBeginCal.getTimeInMillis() / 1000L;
            int WHERE_ARG_LIST_LENGTH = 2;
            String where = "_size> ? and _size < ? and bucket_display_name!= 'Screenshots' and date_modified >=";
            String[] whereArgs = new String[WHERE_ARG_LIST_LENGTH];
            whereArgs[0] = String.valueOf(minFileSize * 1024);
            whereArgs[1] = String.valueOf(maxFileSize * 1024);

            where = where + queryBeginSecond;
            Cursor cursor = queryImagesWithLimit(context, where, whereArgs, maxCount);
            if (cursor != null)
            {
                int countTotal = cursor.getCount();
                if (countTotal > 0) {
                    int idColumn = cursor.getColumnIndexOrThrow("_id");
                    int fileColumn = cursor.getColumnIndexOrThrow("_data");
                    int dateColumn = cursor.getColumnIndexOrThrow("date_modified");
                    int latitudeColumn = cursor.getColumnIndexOrThrow("latitude");
                    int longitudeColumn = cursor.getColumnIndexOrThrow("longitude");
                    ArrayList data = new ArrayList();
                    while (cursor.moveToNext()) {
                        LocalPhotoData item = readPhotoData(cursor, idColumn, fileColumn, dateColumn, latitudeColumn, longitudeColumn);
                        if (item.mDate < 1L)
                            continue;
                        data.add(item);
                    }

                    if (data.size() > 0) {
                        out = LocalPhotoGroup.createGroupFromList(data, 2);
                        // Rows are newest first, so the last photo is the oldest and gives
                        // startDate, while the first gives endDate.
                        out.setStartDate(out.getLastPhotoDate());
                        out.setEndDate(out.getFirstPhotoDate());
                    }
                }
                cursor.close();
            }
        }
        return out;
    }

    /**
     * Walks photos newest first and keeps a run while each new photo is within hoursWindow and
     * distanceMeters of the previous one and the run is below maxGroupSize; otherwise the run
     * becomes a type 1 group and the photo starts a new run. Each photo is compared only with its
     * neighbour, so with hoursWindow 2, photos at 10:00, 08:30 and 07:00 form one group covering 3
     * hours. A run broken after a single photo still becomes a one-photo group.
     */
    public static ArrayList<LocalPhotoGroup> groupPhotosByNearby(Context context, int startHour, int hoursWindow, int distanceMeters, int minFileSize, int maxFileSize, int maxDays, int maxGroupSize)
    {
        ArrayList out = new ArrayList();
        if (context != null)
        {
            Calendar queryBeginCal = Calendar.getInstance();
            queryBeginCal.add(5, -1 * maxDays + 1);
            long queryBeginSecond = queryBeginCal.getTimeInMillis() / 1000L;
            // The search starts maxDays - 1 days before now and is aligned by calcGroupStartTime
            // with one day, so maxDays 1 at 10:00 with startHour 4 covers photos since 04:00
            // today.
            long queryBeginTime = calcGroupStartTime(queryBeginSecond, 1, startHour);
            int WHERE_ARG_LIST_LENGTH = 2;
            String where = "_size> ? and _size< ? and bucket_display_name!= 'Screenshots' and date_modified >=";
            String[] whereArgs = new String[WHERE_ARG_LIST_LENGTH];
            whereArgs[0] = String.valueOf(minFileSize * 1024);
            whereArgs[1] =  String.valueOf(maxFileSize * 1024);

            where = where + queryBeginTime;
            Cursor cursor = queryImages(context, where, whereArgs);
            if (cursor != null) {
                int countTotal = cursor.getCount();
                if (countTotal > 0) {
                    int idColumn = cursor.getColumnIndexOrThrow("_id");
                    int fileColumn = cursor.getColumnIndexOrThrow("_data");
                    int dateColumn = cursor.getColumnIndexOrThrow("date_modified");
                    int latitudeColumn = cursor.getColumnIndexOrThrow("latitude");
                    int longitudeColumn = cursor.getColumnIndexOrThrow("longitude");
                    ArrayList nearbyGroupData = new ArrayList();
                    LocalPhotoData lastData = null;
                    LocalPhotoGroup lastGroup = null;
                    while (cursor.moveToNext()) {
                        LocalPhotoData curData = readPhotoData(cursor, idColumn, fileColumn, dateColumn, latitudeColumn, longitudeColumn);
                        if (curData.mDate < 1L)
                            continue;
                        if (nearbyGroupData.size() < 1)
                        {
                            nearbyGroupData.add(curData);
                        }
                        else {
                            // The comparison uses the run's latest addition, which is its oldest
                            // photo so far.
                            lastData = (LocalPhotoData)nearbyGroupData.get(nearbyGroupData.size() - 1);
                            if ((isWithinTimeWindow(lastData, curData, hoursWindow)) && (isWithinDistance(lastData, curData, distanceMeters)) && (nearbyGroupData.size() < maxGroupSize)) {
                                nearbyGroupData.add(curData);
                            }
                            else
                            {
                                // createGroupFromList copies the run into the group's own list, so
                                // clearing nearbyGroupData right after leaves the group intact.
                                lastGroup = LocalPhotoGroup.createGroupFromList(nearbyGroupData, 1);
                                lastGroup.setStartDate(lastGroup.getLastPhotoDate());
                                lastGroup.setEndDate(lastGroup.getFirstPhotoDate());
                                out.add(lastGroup);
                                nearbyGroupData.clear();
                                nearbyGroupData.add(curData);
                            }
                        }
                    }
                    // A single leftover photo is merged into the previous group
                    if ((nearbyGroupData.size() == 1) && (lastGroup != null)) {
                        // lastGroup is already in out, so the merge shows in the returned list,
                        // and its startDate moves back to the older, added photo. With no earlier
                        // group a lone leftover is dropped, so a range holding a single photo
                        // gives an empty result.
                        lastGroup.addPhoto((LocalPhotoData)nearbyGroupData.get(0));
                        lastGroup.setStartDate(lastGroup.getLastPhotoDate());
                    } else if (nearbyGroupData.size() > 1) {
                        lastGroup = LocalPhotoGroup.createGroupFromList(nearbyGroupData, 1);
                        lastGroup.setStartDate(lastGroup.getLastPhotoDate());
                        lastGroup.setEndDate(lastGroup.getFirstPhotoDate());
                        out.add(lastGroup);
                    }
                }
                cursor.close();
            }
        }
        return out;
    }

    /**
     * Moves the time forward to a startHour boundary, on the same day if the hour is earlier than
     * startHour and otherwise on the next day, then back by days days, and returns seconds. With
     * startHour 4 and days 1, a photo at 10:30 or 04:00 gives 04:00 the same day, while one at
     * 02:00 gives 04:00 the day before. Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and
     * MILLISECOND, and the default time zone applies.
     */
    public static long calcGroupStartTime(long photoDate, int days, int startHour) {
        Calendar beginCal = Calendar.getInstance();
        beginCal.setTimeInMillis(photoDate * 1000L);
        int curHour = beginCal.get(11);
        if (curHour < startHour)
            beginCal.set(11, startHour);
        else {
            beginCal.add(5, 1);
            beginCal.set(11, startHour);
        }
        beginCal.add(5, -1 * days);
        beginCal.set(12, 0);
        beginCal.set(13, 0);
        beginCal.set(14, 0);
        return beginCal.getTimeInMillis() / 1000L;
    }

    /**
     * date_modified is read as seconds. A latitude or longitude of exactly 0 is taken to mean no
     * location, so such a photo gets no GPS info and only matches other photos without one.
     */
    private static LocalPhotoData readPhotoData(Cursor c, int idColumn, int fileColumn, int dateColumn, int latitudeColumn, int longitudeColumn) {
        LocalPhotoData out = new LocalPhotoData();
        out.mID = c.getInt(idColumn);
        out.mFilePath = c.getString(fileColumn);
        out.mDate = c.getLong(dateColumn);
        float latitude = c.getFloat(latitudeColumn);
        float longitude = c.getFloat(longitudeColumn);
        if ((latitude != 0.0F) && (longitude != 0.0F)) {
            out.mGpsInfoLocalImage = new GpsInfo4LocalImage(latitude, longitude);
        }
        return out;
    }

    /**
     * Haversine formula: 2·asin of the root is the central angle in radians, which is scaled by
     * the 6378.137 km radius and then by 1000 to get meters. Coordinates are first divided by
     * 1,000,000, so they are treated as millionths of a degree; a latitude gap of 1,000 such units
     * (0.001°) gives about 111 m.
     */
    private static double calcDistance(GpsInfo4LocalImage gps0, GpsInfo4LocalImage gps1)
    {
        double radLat0 = toRadians(gps0.latitude / 1.0E+006F);
        double radLat1 = toRadians(gps1.latitude / 1.0E+006F);
        double deltaLat = radLat0 - radLat1;
        double deltaLon = toRadians(gps0.longitude / 1.0E+006F) - toRadians(gps1.longitude / 1.0E+006F);
        double s = 2.0D * Math.asin(Math.sqrt(Math.pow(Math.sin(deltaLat / 2.0D), 2.0D) + Math.cos(radLat0) * Math.cos(radLat1) * Math.pow(Math.sin(deltaLon / 2.0D), 2.0D)));

        s *= 6378.137D;
        s = s * 1000.0D;
        return s;
    }

    private static double toRadians(double d) {
        return d * 3.141592653589793D / 180.0D;
    }

    /**
     * Photos keep the order they were added, which is newest first in every builder here, so
     * getFirstPhotoDate gives the newest date and getLastPhotoDate the oldest. photoCount equals
     * photos.size() only while photos are added through addPhoto.
     */
    public static class LocalPhotoGroup
    {
        /**
         * The builders here set 0 for day groups, 1 for nearby groups and 2 for recent groups,
         * matching the GROUP_TYPE constants.
         */
        public int groupType;
        public ArrayList<LocalPhotoRecommendUtil.LocalPhotoData> photos = new ArrayList();
        /**
         * startDate and endDate are in seconds; day groups use a start-hour boundary for
         * startDate, while the others use the oldest photo's time.
         */
        public long startDate;
        public long endDate;
        public int photoCount;

        public LocalPhotoGroup()
        {
            // Dalvik pre-verification workaround
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        /**
         * Used by day grouping with explicit dates; the first photo is added at once, so
         * photoCount starts at 1.
         */
        public static LocalPhotoGroup createGroup(LocalPhotoRecommendUtil.LocalPhotoData data, long startDate, long endDate, int type) {
            LocalPhotoGroup group = new LocalPhotoGroup();
            group.startDate = startDate;
            group.endDate = endDate;
            group.groupType = type;
            group.addPhoto(data);
            return group;
        }

        /**
         * Copies the elements into the new group's own list, so later changes to items don't
         * affect it; a null list gives an empty group whose dates stay 0 until set.
         */
        public static LocalPhotoGroup createGroupFromList(ArrayList<LocalPhotoRecommendUtil.LocalPhotoData> items, int type) {
            LocalPhotoGroup group = new LocalPhotoGroup();
            if (items != null) {
                for (LocalPhotoRecommendUtil.LocalPhotoData item : items) {
                    group.addPhoto(item);
                }
            }
            group.groupType = type;
            return group;
        }

        public void addPhoto(LocalPhotoRecommendUtil.LocalPhotoData data) {
            this.photos.add(data);
            this.photoCount += 1;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        /**
         * Returns 0 for an empty group, the same value as a photo with no date.
         */
        public long getFirstPhotoDate() {
            long out = 0L;
            if (this.photos.size() > 0) {
                out = this.photos.get(0).mDate;
            }
            return out;
        }

        public long getLastPhotoDate() {
            long out = 0L;
            if (this.photos.size() > 0) {
                out = this.photos.get(this.photos.size() - 1).mDate;
            }
            return out;
        }
    }

    /**
     * mDate holds seconds since the epoch as read from date_modified. readPhotoData fills only the
     * ID, path, date and location, so the size, upload, POI and exposure fields keep their
     * defaults until set elsewhere.
     */
    public static class LocalPhotoData
        implements SmartParcelable
    {

        @NeedParcel
        public long mDate;

        @NeedParcel
        public int mID;

        @NeedParcel
        public String mFilePath;

        @NeedParcel
        public int mWidth;

        @NeedParcel
        public int mHeight;

        @NeedParcel
        public boolean mIsUpload = false;
        public LbsDataV2.PoiInfo mPoiInfo;

        @NeedParcel
        public GpsInfo4LocalImage mGpsInfoLocalImage;

        @NeedParcel
        public int mExposureTimes = 0;

        public LocalPhotoData()
        {
            // Dalvik pre-verification workaround
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        public void addExposureTimes()
        {
            this.mExposureTimes += 1;
        }
    }
}
