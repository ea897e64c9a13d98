package com.syteria.plusunion.business.model;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * An operation hint of the publish pages: the hint texts shown in the empty editor when writing a
 * mood, posting photos or posting a video, the time they are valid in, and the time the cached
 * hint expires (after which it is asked for again). Made from the operation server's entry
 * (res_data, a JSON object: "shuoshuo", "photo", "video", "begin" and "end" in seconds,
 * "expire" in seconds from now).
 */
public class QBossAdvInfo {
    /** The cache is asked for again after a day unless the entry says otherwise. */
    public static final long DEFAULT_CACHE_MS = 24L * 60 * 60 * 1000;

    public String textShuoshuo;
    public String textPhoto;
    public String textVideo;
    /** Valid from, until (ms; 0 for no bound). */
    public long beginTime;
    public long endTime;
    /** When the cached entry expires (ms). */
    public long expireTime;
    /** The entry's trace, sent back with reports of it. */
    public String trace;

    public QBossAdvInfo() {
        this.expireTime = System.currentTimeMillis() + DEFAULT_CACHE_MS;
    }

    /** The hint of an entry's data; null when the data is not a JSON object. */
    public static QBossAdvInfo fromJson(String data, String trace) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(data);
            QBossAdvInfo info = new QBossAdvInfo();
            info.textShuoshuo = json.optString("shuoshuo", null);
            info.textPhoto = json.optString("photo", null);
            info.textVideo = json.optString("video", null);
            info.beginTime = json.optLong("begin", 0L) * 1000L;
            info.endTime = json.optLong("end", 0L) * 1000L;
            long expire = json.optLong("expire", 0L);
            if (expire > 0) {
                info.expireTime = System.currentTimeMillis() + expire * 1000L;
            }
            info.trace = trace;
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isMoodTextEmpty() {
        return TextUtils.isEmpty(textShuoshuo);
    }

    public boolean isPhotoTextEmpty() {
        return TextUtils.isEmpty(textPhoto);
    }

    public boolean isVideoTextEmpty() {
        return TextUtils.isEmpty(textVideo);
    }

    /** True when the hint may be shown at time now (ms). */
    public boolean isCurrentTimeValid(long now) {
        return (beginTime == 0 || now >= beginTime) && (endTime == 0 || now < endTime);
    }

    /** True when the cached hint should be asked for again at time now (ms). */
    public boolean isCacheExpired(long now) {
        return now >= expireTime;
    }
}
