/*
 * Carries the measurements of one video playback (ids, play and buffering timings, download
 * results, seek and buffering counts, and four lists of pairs) and moves them between live fields,
 * a JSON string and an Android Parcel. toJson and fromJson map each field to a fixed key.
 * writeToParcel and the Parcel constructor write and read the same fields in one fixed order,
 * which both must keep. The four pair lists travel in both forms as flattened strings: the three
 * ToString helpers build them and the three list parsers split them back, falling back to zero
 * through parseLongSafe and parseIntSafe. The total and percent methods read the range lists and
 * videoDuration once the object is filled in.
 */
package com.tencent.mobileqq.qzoneplayer.report;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mqq.app.MobileQQ;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LocalVideoPlayDataCreator;

public class LocalVideoPlayData
        implements Parcelable {
    /**
     * Entries in the flattened list strings are split on a comma and each entry's two halves on a
     * colon, as in "0:1500,3000:4200".
     */
    private static final char listSeparator = ',';
    /**
     * JSON keys of toJson and fromJson. Both methods spell most keys as string literals with the
     * same text, so renaming a key means editing both methods as well. The DNS, connect and
     * first-receive time costs are the exception: they go through their constants.
     */
    private static final String playTimeRangeListKey = "key_video_play_time_range_list";
    private static final char pairSeparator = ':';
    private static final String soloPlayTimeRangeListKey = "key_video_solo_play_time_range_list";
    private static final String TAG;
    private static final String autoPlayKey = "key_is_auto_play";
    private static final String bufferingCountKey = "key_buffering_count";
    private static final String bufferingTimeKey = "key_buffering_time";
    private static final String dnsResolveTimecostKey = "video_download_dns_resolve_timecost";
    private static final String connectTimecostKey = "video_download_connect_timecost";
    private static final String recvFirstTimecostKey = "video_download_recv_first_timecost";
    private static final String downloadRetCodeKey = "key_download_ret_code";
    private static final String downloadServerIpKey = "key_download_server_ip";
    private static final String downloadSizeKey = "key_download_size";
    private static final String downloadDurationKey = "key_download_duration";
    private static final String downloadResultListKey = "key_video_download_result_list";
    private static final String firstBufferTimeKey = "key_video_first_buffer_time_consuming";
    private static final String firstPlayTimeKey = "key_first_play_time";
    private static final String networkTypeKey = "key_network_type";
    private static final String appIdKey = "key_app_id";
    private static final String operationTimestampListKey = "key_video_operation_timestamp_list";
    private static final String playIdKey = "key_video_play_id";
    private static final String playProcessDurationKey = "key_video_play_process_duration";
    private static final String playRetCodeKey = "key_play_ret_code";
    private static final String playStartTimestampKey = "key_video_play_start_timestamp";
    private static final String preLoadTimeKey = "key_video_pre_load_time_consuming";
    private static final String quaKey = "key_qua";
    private static final String safeUrlTimeKey = "key_get_safe_url_time_cost";
    private static final String seekCountKey = "key_seek_count";
    private static final String uinKey = "key_uin";
    private static final String urlRedirectTimeKey = "key_url_redirect_time_cost";
    private static final String videoDurationKey = "key_video_duration";
    private static final String videoUrlKey = "key_video_url";
    private static final String vKeyUpdateTimeKey = "key_v_key_update_time_cost";
    /**
     * Android's Parcel machinery looks up this public static CREATOR field to rebuild instances of
     * a Parcelable class.
     */
    public static final Parcelable.Creator<LocalVideoPlayData> CREATOR = new LocalVideoPlayDataCreator();
    public String unusedText;
    public long unusedTimeA;
    public long unusedTimeB;

    static {
        // Log tag for the number-parse errors; it is the class's simple name.
        TAG = LocalVideoPlayData.class.getSimpleName();
    }

    public long appId;
    public boolean autoPlay;
    public int bufferingCount;
    public long bufferingTime;
    public long dnsResolveTimecost;
    public long connectTimecost;
    public long recvFirstTimecost;
    public long downloadDuration;
    public long downloadRetCode;
    public String downloadServerIp;
    public long downloadSize;
    /**
     * Pairs of a number and a text, flattened to "number:text" entries. A text holding ',' or ':'
     * does not come back the same, because the parser splits on both and drops any entry that does
     * not yield exactly two parts.
     */
    public List<Pair<Long, String>> downloadResultList;
    public long firstBufferTime;
    public long firstPlayTime;
    public String networkType;
    public List<Pair<Integer, Long>> operationTimestampList;
    public long playId;
    public long playProcessDuration;
    public long playRetCode;
    public long playStartTimestamp;
    /**
     * Pairs of (start, end). getPlayTimeRangeTotal adds end minus start over all pairs, so both
     * values must share videoDuration's unit for getPlayPercent to give a true percentage.
     */
    public List<Pair<Long, Long>> playTimeRangeList;
    public long preLoadTime;
    public String qua;
    public long safeUrlTime;
    public int seekCount;
    public List<Pair<Long, Long>> soloPlayTimeRangeList;
    public long uin;
    public long urlRedirectTime;
    public long videoDuration;
    public String videoUrl;
    public long vKeyUpdateTime;

    public LocalVideoPlayData() {
        // Only touches the MobileQQ class when this flag is set; the returned name is discarded
        // and no field changes.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        // Both ret codes start at 0, the value Java already gives these fields. The other numbers
        // also start at 0 and the Strings and lists at null, so a new instance needs its lists set
        // before the total and percent methods run.
        this.downloadRetCode = 0L;
        this.playRetCode = 0L;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, since a Parcel holds values
     * without names. Moving, adding or removing one read without the matching write shifts every
     * later value into the wrong field.
     */
    public LocalVideoPlayData(Parcel paramParcel) {
        this.downloadRetCode = 0L;
        this.playRetCode = 0L;
        this.uin = paramParcel.readLong();
        this.qua = paramParcel.readString();
        this.networkType = paramParcel.readString();
        this.appId = paramParcel.readLong();

        this.playId = paramParcel.readLong();
        this.playStartTimestamp = paramParcel.readLong();
        this.playProcessDuration = paramParcel.readLong();
        this.videoUrl = paramParcel.readString();
        // writeToParcel stores autoPlay as 1 or 0; only 1 reads back as true.
        this.autoPlay = paramParcel.readInt() == 1;
        this.videoDuration = paramParcel.readLong();
        this.firstPlayTime = paramParcel.readLong();
        this.firstBufferTime = paramParcel.readLong();
        this.preLoadTime = paramParcel.readLong();
        this.seekCount = paramParcel.readInt();
        this.bufferingCount = paramParcel.readInt();
        this.bufferingTime = paramParcel.readLong();
        this.safeUrlTime = paramParcel.readLong();
        this.vKeyUpdateTime = paramParcel.readLong();
        this.urlRedirectTime = paramParcel.readLong();
        this.downloadServerIp = paramParcel.readString();
        this.downloadSize = paramParcel.readLong();
        this.downloadDuration = paramParcel.readLong();
        this.downloadRetCode = paramParcel.readLong();
        this.playRetCode = paramParcel.readLong();
        this.dnsResolveTimecost = paramParcel.readLong();
        this.connectTimecost = paramParcel.readLong();
        this.recvFirstTimecost = paramParcel.readLong();
        // The four lists arrive as the flattened strings writeToParcel wrote, which are never
        // null. A list that was null or empty on the sending side therefore comes back as an empty
        // list, not null.
        this.downloadResultList = parseResultList(paramParcel.readString());
        this.playTimeRangeList = parseTimeRanges(paramParcel.readString());
        this.soloPlayTimeRangeList = parseTimeRanges(paramParcel.readString());
        this.operationTimestampList = parseTimestampList(paramParcel.readString());
    }

    /**
     * Builds an instance from a string produced by toJson; it throws only when the string is not a
     * JSON object. A missing key leaves 0, false or "" through the opt getters, and a missing list
     * key gives "" and so an empty list. For example, "{}" yields every number 0, every String ""
     * and four empty lists.
     */
    public static LocalVideoPlayData fromJson(String paramString)
            throws JSONException {
        LocalVideoPlayData localLocalVideoPlayData = new LocalVideoPlayData();
        JSONObject localJSONObject = new JSONObject(paramString);
        localLocalVideoPlayData.uin = localJSONObject.optLong("key_uin");
        localLocalVideoPlayData.qua = localJSONObject.optString("key_qua");
        localLocalVideoPlayData.networkType = localJSONObject.optString("key_network_type");
        localLocalVideoPlayData.appId = localJSONObject.optLong("key_app_id");

        localLocalVideoPlayData.playId = localJSONObject.optLong("key_video_play_id");
        localLocalVideoPlayData.playStartTimestamp = localJSONObject.optLong("key_video_play_start_timestamp");
        localLocalVideoPlayData.playProcessDuration = localJSONObject.optLong("key_video_play_process_duration");
        localLocalVideoPlayData.videoUrl = localJSONObject.optString("key_video_url");
        localLocalVideoPlayData.autoPlay = localJSONObject.optBoolean("key_is_auto_play");
        localLocalVideoPlayData.videoDuration = localJSONObject.optLong("key_video_duration");
        localLocalVideoPlayData.firstPlayTime = localJSONObject.optLong("key_first_play_time");
        localLocalVideoPlayData.firstBufferTime = localJSONObject.optLong("key_video_first_buffer_time_consuming");
        localLocalVideoPlayData.preLoadTime = localJSONObject.optLong("key_video_pre_load_time_consuming");
        localLocalVideoPlayData.seekCount = localJSONObject.optInt("key_seek_count");
        localLocalVideoPlayData.bufferingCount = localJSONObject.optInt("key_buffering_count");
        localLocalVideoPlayData.bufferingTime = localJSONObject.optLong("key_buffering_time");
        localLocalVideoPlayData.safeUrlTime = localJSONObject.optLong("key_get_safe_url_time_cost");
        localLocalVideoPlayData.vKeyUpdateTime = localJSONObject.optLong("key_v_key_update_time_cost");
        localLocalVideoPlayData.urlRedirectTime = localJSONObject.optLong("key_url_redirect_time_cost");
        localLocalVideoPlayData.downloadServerIp = localJSONObject.optString("key_download_server_ip");
        localLocalVideoPlayData.downloadSize = localJSONObject.optLong("key_download_size");
        localLocalVideoPlayData.downloadDuration = localJSONObject.optLong("key_download_duration");
        localLocalVideoPlayData.downloadRetCode = localJSONObject.optLong("key_download_ret_code");
        localLocalVideoPlayData.playRetCode = localJSONObject.optLong("key_play_ret_code");
        // These three keys are read through the constants, the same ones toJson writes with.
        localLocalVideoPlayData.dnsResolveTimecost = localJSONObject.optLong(dnsResolveTimecostKey);
        localLocalVideoPlayData.connectTimecost = localJSONObject.optLong(connectTimecostKey);
        localLocalVideoPlayData.recvFirstTimecost = localJSONObject.optLong(recvFirstTimecostKey);
        // The lists are stored as flattened strings rather than JSON arrays, so they pass through
        // the same parsers as the Parcel form.
        localLocalVideoPlayData.downloadResultList = parseResultList(localJSONObject.optString("key_video_download_result_list"));
        localLocalVideoPlayData.playTimeRangeList = parseTimeRanges(localJSONObject.optString("key_video_play_time_range_list"));
        localLocalVideoPlayData.soloPlayTimeRangeList = parseTimeRanges(localJSONObject.optString("key_video_solo_play_time_range_list"));
        localLocalVideoPlayData.operationTimestampList = parseTimestampList(localJSONObject.optString("key_video_operation_timestamp_list"));

        return localLocalVideoPlayData;
    }

    // Returns 0 when the string is not a valid long.
    private static long parseLongSafe(String paramString) {
        // Unlike a dropped entry, a half that fails here still yields a pair, with 0 in its place.
        // "x:5" gives (0, 5), and so does a first half past Long.MAX_VALUE, which also throws
        // NumberFormatException.
        long l = 0L;
        try {
            l = Long.valueOf(paramString).longValue();
            return l;
        } catch (NumberFormatException localNumberFormatException) {
            PlayerUtils.log(6, TAG, "longValueOf: long string is ill-format");
        }
        return l;
    }

    // Returns 0 when the string is not a valid int.
    private static int parseIntSafe(String paramString) {
        // Same fallback as parseLongSafe, for the int half of an operation timestamp entry; a
        // first half beyond the int range also becomes 0.
        int i = 0;
        try {
            i = Integer.valueOf(paramString).intValue();
            return i;
        } catch (NumberFormatException localNumberFormatException) {
            PlayerUtils.log(6, TAG, "intValueOf: int string is ill-format");
        }
        return i;
    }

    // Lists are stored as "first:second" pairs joined by commas; malformed pairs are skipped.
    private static List<Pair<Long, Long>> parseTimeRanges(String paramString) {
        // Example: "0:1500,3000:4200" gives [(0,1500),(3000,4200)]. In "5,7:8" the piece "5" has
        // one part and is dropped, giving [(7,8)]. "1:" is dropped too, because String.split
        // discards the trailing empty part. ":5" keeps two parts and gives (0,5), since the empty
        // first half fails to parse.
        List localList = new ArrayList();
        if (TextUtils.isEmpty(paramString)) {
            return localList;
        }
        String[] arrayOfString1 = paramString.split(String.valueOf(','));
        int i = 0;
        while (i < arrayOfString1.length) {
            String[] arrayOfString2 = arrayOfString1[i].split(String.valueOf(':'));
            if (arrayOfString2.length == 2) {
                long l1 = parseLongSafe(arrayOfString2[0]);
                long l2 = parseLongSafe(arrayOfString2[1]);
                localList.add(new Pair(Long.valueOf(l1), Long.valueOf(l2)));
            }
            i += 1;
        }
        return localList;
    }

    /**
     * Same splitting as parseTimeRanges, but the second half stays text: "404:timeout,0:ok" gives
     * [(404,"timeout"),(0,"ok")]. An entry whose text holds a further colon splits into three
     * parts and is dropped.
     */
    private static List<Pair<Long, String>> parseResultList(String paramString) {
        List localList = new ArrayList();
        if (TextUtils.isEmpty(paramString)) {
            return localList;
        }
        String[] arrayOfString1 = paramString.split(String.valueOf(','));
        int i = 0;
        while (i < arrayOfString1.length) {
            String[] arrayOfString2 = arrayOfString1[i].split(String.valueOf(':'));
            if (arrayOfString2.length == 2) {
                long l = parseLongSafe(arrayOfString2[0]);
                paramString = arrayOfString2[1];
                localList.add(new Pair(Long.valueOf(l), paramString));
            }
            i += 1;
        }
        return localList;
    }

    /**
     * Same splitting with an int first half and a long second half: "3:1700,4:2500" gives
     * [(3,1700),(4,2500)].
     */
    private static List<Pair<Integer, Long>> parseTimestampList(String paramString) {
        List localList = new ArrayList();
        if (TextUtils.isEmpty(paramString)) {
            return localList;
        }
        String[] arrayOfString1 = paramString.split(String.valueOf(','));
        int i = 0;
        while (i < arrayOfString1.length) {
            String[] arrayOfString2 = arrayOfString1[i].split(String.valueOf(':'));
            if (arrayOfString2.length == 2) {
                int j = parseIntSafe(arrayOfString2[0]);
                long l = parseLongSafe(arrayOfString2[1]);
                localList.add(new Pair(Integer.valueOf(j), Long.valueOf(l)));
            }
            i += 1;
        }
        return localList;
    }

    /**
     * Inverse of parseTimeRanges. A comma goes only between entries, so [(0,1500),(3000,4200)]
     * becomes "0:1500,3000:4200". A null or empty list gives "", which the parser turns into an
     * empty list, so null lists come back empty after a JSON or Parcel round trip.
     */
    private String rangesToString(List<Pair<Long, Long>> paramList) {
        if ((paramList == null) || (paramList.isEmpty())) {
            return "";
        }
        StringBuilder localStringBuilder = new StringBuilder();
        int i = 0;
        while (i < paramList.size()) {
            Pair localPair = (Pair) paramList.get(i);
            if (i > 0) {
                localStringBuilder.append(',');
            }
            localStringBuilder.append(localPair.first);
            localStringBuilder.append(':');
            localStringBuilder.append(localPair.second);
            i += 1;
        }
        return localStringBuilder.toString();
    }

    private String resultListToString(List<Pair<Long, String>> paramList) {
        if ((paramList == null) || (paramList.isEmpty())) {
            return "";
        }
        StringBuilder localStringBuilder = new StringBuilder();
        int i = 0;
        while (i < paramList.size()) {
            Pair localPair = (Pair) paramList.get(i);
            if (i > 0) {
                localStringBuilder.append(',');
            }
            localStringBuilder.append(localPair.first);
            localStringBuilder.append(':');
            // A null text is appended as the four letters "null", so it comes back as that string
            // rather than as null.
            localStringBuilder.append((String) localPair.second);
            i += 1;
        }
        return localStringBuilder.toString();
    }

    private String timestampListToString(List<Pair<Integer, Long>> paramList) {
        if ((paramList == null) || (paramList.isEmpty())) {
            return "";
        }
        StringBuilder localStringBuilder = new StringBuilder();
        int i = 0;
        while (i < paramList.size()) {
            Pair localPair = (Pair) paramList.get(i);
            if (i > 0) {
                localStringBuilder.append(',');
            }
            localStringBuilder.append(localPair.first);
            localStringBuilder.append(':');
            localStringBuilder.append(localPair.second);
            i += 1;
        }
        return localStringBuilder.toString();
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors or other special objects.
        return 0;
    }

    /**
     * Returns the percentage of videoDuration covered by the solo ranges, or -1 when videoDuration
     * is 0 or negative, which also avoids dividing by zero. Example: solo ranges
     * [(0,1500),(3000,4200)] total 2700, and with videoDuration 9000 this gives 100 × 2700 / 9000
     * = 30.0. Nothing caps the result, so overlapping ranges can give more than 100.
     */
    public float getSoloPlayPercent() {
        if (this.videoDuration <= 0L) {
            return -1.0F;
        }
        return 100.0F * (float) getSoloPlayTimeRangeTotal() / (float) this.videoDuration;
    }

    /** As getSoloPlayPercent, over all play ranges (getPlayTimeRangeTotal). */
    public float getPlayPercent() {
        if (this.videoDuration <= 0L) {
            return -1.0F;
        }
        return 100.0F * (float) getPlayTimeRangeTotal() / (float) this.videoDuration;
    }

    /**
     * Adds end minus start over every pair: [(0,1500),(3000,4200)] gives 1500 + 1200 = 2700.
     * Overlaps count twice, and a pair with end before start subtracts. An empty list gives 0, and
     * the list must not be null; it is always set after fromJson or the Parcel constructor.
     */
    public long getPlayTimeRangeTotal() {
        long l1 = 0L;
        Iterator localIterator = this.playTimeRangeList.iterator();
        while (localIterator.hasNext()) {
            Pair localPair = (Pair) localIterator.next();
            long l2 = ((Long) localPair.second).longValue();
            l1 += l2 - ((Long) localPair.first).longValue();
        }
        return l1;
    }

    public long getSoloPlayTimeRangeTotal() {
        long l1 = 0L;
        Iterator localIterator = this.soloPlayTimeRangeList.iterator();
        while (localIterator.hasNext()) {
            Pair localPair = (Pair) localIterator.next();
            long l2 = ((Long) localPair.second).longValue();
            l1 += l2 - ((Long) localPair.first).longValue();
        }
        return l1;
    }

    /**
     * Writes the same fields under the same keys that fromJson reads, with the four lists as
     * flattened strings, and returns the object's JSON text.
     */
    public String toJson() throws JSONException {
        JSONObject localJSONObject = new JSONObject();
        localJSONObject.put("key_uin", this.uin);
        // JSONObject.put with a null value removes the key instead of storing it. A null qua,
        // networkType, videoUrl or downloadServerIp is therefore absent from the output and comes
        // back from fromJson as "", while over a Parcel the same null stays null.
        localJSONObject.put("key_qua", this.qua);
        localJSONObject.put("key_network_type", this.networkType);
        localJSONObject.put("key_app_id", this.appId);
        localJSONObject.put("key_video_play_id", this.playId);
        localJSONObject.put("key_video_play_start_timestamp", this.playStartTimestamp);
        localJSONObject.put("key_video_play_process_duration", this.playProcessDuration);
        localJSONObject.put("key_video_url", this.videoUrl);
        localJSONObject.put("key_is_auto_play", this.autoPlay);
        localJSONObject.put("key_video_duration", this.videoDuration);
        localJSONObject.put("key_first_play_time", this.firstPlayTime);
        localJSONObject.put("key_video_first_buffer_time_consuming", this.firstBufferTime);
        localJSONObject.put("key_video_pre_load_time_consuming", this.preLoadTime);
        localJSONObject.put("key_seek_count", this.seekCount);
        localJSONObject.put("key_buffering_count", this.bufferingCount);
        localJSONObject.put("key_buffering_time", this.bufferingTime);
        localJSONObject.put("key_get_safe_url_time_cost", this.safeUrlTime);
        localJSONObject.put("key_v_key_update_time_cost", this.vKeyUpdateTime);
        localJSONObject.put("key_url_redirect_time_cost", this.urlRedirectTime);
        localJSONObject.put("key_download_server_ip", this.downloadServerIp);
        localJSONObject.put("key_download_size", this.downloadSize);
        localJSONObject.put("key_download_duration", this.downloadDuration);
        localJSONObject.put("key_download_ret_code", this.downloadRetCode);
        localJSONObject.put("key_play_ret_code", this.playRetCode);
        localJSONObject.put(dnsResolveTimecostKey, this.dnsResolveTimecost);
        localJSONObject.put(connectTimecostKey, this.connectTimecost);
        localJSONObject.put(recvFirstTimecostKey, this.recvFirstTimecost);
        localJSONObject.put("key_video_download_result_list", resultListToString(this.downloadResultList));
        localJSONObject.put("key_video_play_time_range_list", rangesToString(this.playTimeRangeList));
        localJSONObject.put("key_video_solo_play_time_range_list", rangesToString(this.soloPlayTimeRangeList));
        localJSONObject.put("key_video_operation_timestamp_list", timestampListToString(this.operationTimestampList));
        return localJSONObject.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.uin);
        dest.writeString(this.qua);
        dest.writeString(this.networkType);
        dest.writeLong(this.appId);

        dest.writeLong(this.playId);
        dest.writeLong(this.playStartTimestamp);
        dest.writeLong(this.playProcessDuration);
        dest.writeString(this.videoUrl);
        dest.writeInt(this.autoPlay ? 1 : 0);
        dest.writeLong(this.videoDuration);
        dest.writeLong(this.firstPlayTime);
        dest.writeLong(this.firstBufferTime);
        dest.writeLong(this.preLoadTime);
        dest.writeInt(this.seekCount);
        dest.writeInt(this.bufferingCount);
        dest.writeLong(this.bufferingTime);
        dest.writeLong(this.safeUrlTime);
        dest.writeLong(this.vKeyUpdateTime);
        dest.writeLong(this.urlRedirectTime);
        dest.writeString(this.downloadServerIp);
        dest.writeLong(this.downloadSize);
        dest.writeLong(this.downloadDuration);
        dest.writeLong(this.downloadRetCode);
        dest.writeLong(this.playRetCode);
        dest.writeLong(this.dnsResolveTimecost);
        dest.writeLong(this.connectTimecost);
        dest.writeLong(this.recvFirstTimecost);
        // The lists go out as flattened strings that are never null, so the reading side always
        // rebuilds non-null lists.
        dest.writeString(resultListToString(this.downloadResultList));
        dest.writeString(rangesToString(this.playTimeRangeList));
        dest.writeString(rangesToString(this.soloPlayTimeRangeList));
        dest.writeString(timestampListToString(this.operationTimestampList));
    }
}
