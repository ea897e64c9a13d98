/*
 * Picks a time window for a pre-download from the "PhotoDownload" config and a last-download
 * timestamp kept in SharedPreferences. getLaunchOpportunity reads the config, uses the user's uin
 * to choose one group of windows, and parses that group. It then compares today with the stored
 * timestamp and returns the chosen window, or no window. setLastDownloadTime and
 * getLastDownloadTime share one preference key, and that stored value decides whether any window
 * is offered.
 */
package com.syteria.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.syteria.common.account.LoginData;
import com.tencent.qphone.base.util.BaseApplication;

import common.config.service.QzoneConfig;

import java.util.ArrayList;
import java.util.Calendar;

public class PreDownloadManager
{
    /**
     * Created on the first call to getInstance and reused after that.
     */
    private static PreDownloadManager sInstance;
    public static PreDownloadManager getInstance()
    {
        if (sInstance == null)
        {
            sInstance = new PreDownloadManager();
        }
        return sInstance;
    }

    private PreDownloadManager()
    {
    }

    public LunchOpportunity getLaunchOpportunity()
    {
        LunchOpportunity opportunity = new LunchOpportunity();
        // Expected format: groups separated by "|", each a comma list of "HH:mm-HH:mm" windows. An
        // empty value returns the default object, which has no opportunity.
        String timeList = QzoneConfig.getInstance().getConfig("PhotoDownload", "TimeZone", "");
        if (timeList.equals(""))
        {
            return opportunity;
        }

        String[] priorTime = timeList.split("\\|");
        // Spreads users across groups, e.g. uin 100 with 3 groups gives 100 % 3 = 1, the second
        // group.
        int index = (int) (LoginData.getInstance().getUin() % priorTime.length);
        String curTimeStr = priorTime[index];
        String[] TimeStrList = curTimeStr.split(",");

        ArrayList<DownloadTimeStruct> timeArray = new ArrayList<DownloadTimeStruct>();
        for (int i = 0; i < TimeStrList.length; i++)
        {
            DownloadTimeStruct timeStruct = new DownloadTimeStruct();
            String temp = TimeStrList[i].trim();
            try
            {
                String beginTime = temp.split("\\-")[0];
                String endTime = temp.split("\\-")[1];
                timeStruct.startHour = Integer.parseInt(beginTime.split(":")[0]);
                timeStruct.startMinute = Integer.parseInt(beginTime.split(":")[1]);
                timeStruct.endHour = Integer.parseInt(endTime.split(":")[0]);
                timeStruct.endMinute = Integer.parseInt(endTime.split(":")[1]);
            }
            catch (Exception e)
            {

                e.printStackTrace();
                // One malformed entry (no "-" or ":", or a non-number) discards every window and
                // returns no opportunity.
                return new LunchOpportunity();
            }

            timeArray.add(timeStruct);

        }

        // A group made only of commas splits into an empty array.
        if (timeArray.size() == 0)
        {
            opportunity.hasOpportunity = false;
            return opportunity;
        }

        // 比对时间
        Calendar lastDownloadTime = Calendar.getInstance();
        // If no time was ever stored this is the current time, so the day difference is 0.
        long lastTimestamp = this.getLastDownloadTime();
        lastDownloadTime.setTimeInMillis(lastTimestamp);
        Calendar curTime = Calendar.getInstance();
        int maxDays = QzoneConfig.getInstance().getConfig("PhotoDownload", "MaxDays", 3);
        // Days are whole 24-hour periods since the epoch in UTC, while the hour and minute below
        // come from the local calendar.
        long curDay = curTime.getTimeInMillis() / (24 * 60 * 60 * 1000L);
        long lastDay = lastDownloadTime.getTimeInMillis() / (24 * 60 * 60 * 1000L);
        // With maxDays 3, a last download 3 or more days back gives no opportunity at all.
        if ((curDay - lastDay) < maxDays)
        {
            int result = timeArray.size() - 1;
            for (int i = 0; i < timeArray.size(); i++)
            {
                int hour = curTime.get(Calendar.HOUR_OF_DAY);
                int minute = curTime.get(Calendar.MINUTE);
                DownloadTimeStruct timeStruct = timeArray.get(i);
                // Picks the first window whose end is not yet past, assuming windows are listed in
                // time order; if all have ended, result stays at the last window.
                if (hour < timeStruct.endHour
                        || (hour == timeStruct.endHour && minute <= timeStruct.endMinute))
                {
                    result = i;
                    break;
                }
            }

            // Reached when only the last window is still open or every window has ended; the first
            // window is then used instead. With maxDays 3, a difference of 2 gives 2 + 1 >= 3 and
            // no opportunity; a difference of 1 returns window 0.
            if (result == timeArray.size() - 1)
            {
                result = 0;
                // 已是最后一个窗口
                if ((curDay - lastDay) + 1 >= maxDays)
                {
                    opportunity.hasOpportunity = false;
                    return opportunity;
                }
            }

            opportunity.timeStruct = timeArray.get(result);
            opportunity.hasOpportunity = true;
            return opportunity;
        }
        else
        {
            opportunity.hasOpportunity = false;
            return opportunity;
        }
    }

    public long getLastDownloadTime()
    {
        Context context = BaseApplication.getContext();
        SharedPreferences sp = context.getSharedPreferences("share", Context.MODE_PRIVATE);
        // Falls back to the current time when the key is unset.
        return sp.getLong("qzone_pre_download_images_last_time_flag",
                System.currentTimeMillis());
    }

    public void setLastDownloadTime(long time)
    {
        Context context = BaseApplication.getContext();
        SharedPreferences sp = context.getSharedPreferences("share", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("qzone_pre_download_images_last_time_flag", time);
        // commit writes to disk synchronously and blocks until it finishes.
        editor.commit();
    }

    /**
     * Holds one parsed window: start from before the "-", end from after it.
     */
    public class DownloadTimeStruct
    {
        public int startHour;
        public int startMinute;
        public int endHour;
        public int endMinute;
    }

    /**
     * timeStruct stays null unless a window was chosen.
     */
    public class LunchOpportunity
    {
        boolean hasOpportunity;
        DownloadTimeStruct timeStruct;

        public LunchOpportunity()
        {
            hasOpportunity = false;
        }
    }
}
