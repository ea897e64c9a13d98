/*
 * Keeps text saved per key in one shared cache service, with an in-memory copy of the text, its
 * save time in seconds and the stored record. A caller first sets a key, either bare or loading
 * the stored record, then calls saveContent, which builds the text, passes it through
 * shouldUpdate, mirrors it into the record and asks the service to save it asynchronously. Deletes
 * also go through the service asynchronously and reset the in-memory state. The static helpers
 * delete or save by key without touching any instance.
 */
package com.syteria.common.business.model;

import android.text.TextUtils;

import com.syteria.common.business.service.QZoneContentCacheService;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class BusinessContentCacheDataHelper
{
    // Joins the content with its extra part in the stored cache text.
    public static final String CONTENT_SEPARATOR = "<{@QzOnEaT@}>";
    public static final String FORWARD_SUFFIX = "_FORWARD";
    public static final String SHARE_SUFFIX = "_SHARE";
    /**
     * Created lazily by getCacheService and shared by every helper instance; volatile so the
     * double-checked locking there publishes a fully built service.
     */
    private static volatile QZoneContentCacheService cacheService;
    /**
     * The record last loaded or created for the current key; saveContent reuses it so later saves
     * update the same object.
     */
    private BusinessContentCacheData cacheData;
    private String content;
    /**
     * Seconds since the epoch of the last load or save, 0 after clearState, so the 5-second gate
     * in shouldUpdate passes for any real clock value after a reset.
     */
    private int timestamp;
    private String unikey;

    public static QZoneContentCacheService getCacheService()
    {
        if (cacheService == null)
        {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a service.
            synchronized (BusinessContentCacheDataHelper.class)
            {
                if (cacheService == null)
                    cacheService = new QZoneContentCacheService();
            }
        }
        return cacheService;
    }

    /**
     * Resets all per-key state, including the key itself, so callers that need the key afterwards
     * must save and restore it.
     */
    private void clearState()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5aJZhI5OtcYbhTrmknQsrS7wvh1JswAk2fcNh9FvFJlOIqBfrtLVb7RfrrtNjcNUA0=", 0);
        this.unikey = null;
        this.content = null;
        this.cacheData = null;
        this.timestamp = 0;
    }

    public void deleteCache()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5aJZhI5OtcYbhTrmknQsrS7wvh1JswAk2fcNh9FvFJlOG4ijK841k6i8OfWkZ848kYiIfNZcnmb/Z4rwPz+MVS9", 0);
        // With no key nothing is deleted and in-memory content is kept.
        if (!TextUtils.isEmpty(this.unikey))
        {
            getCacheService().asyncDeleteData(this.unikey);
            clearState();
        }
    }

    public int getTimestamp()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5aJZhI5OtcYbhTrmknQsrS7wvh1JswAk2fcNh9FvFJlOM8XIjSsp0K5puTr68+92RkOhDyCjLmFmg==", 0);
        return this.timestamp;
    }

    public void setTimestamp(int timestamp)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5aJZhI5OtcYbhTrmknQsrS7wvh1JswAk2fcNh9FvFJlOJsawgeVLG/DpuTr68+92Rkcn8wunW8XCg==", 0);
        this.timestamp = timestamp;
    }

    public String getUnikey()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5aJZhI5OtcYbhTrmknQsrS7wvh1JswAk2fcNh9FvFJlOM8XIjSsp0K5ootg943z9TIuwhqtYI6VRw==", 0);
        return this.unikey;
    }

    public void setUnikey(String unikey)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5aJZhI5OtcYbhTrmknQsrS7wvh1JswAk2fcNh9FvFJlOJsawgeVLG/DLT6FoJiATtmxfAOtVQFTwQ==", 0);
        // Does not load anything; content reads as empty until set or saved.
        clearState();
        this.unikey = unikey;
    }

    public void setUnikeyAndLoad(String unikey)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5aJZhI5OtcYbhTrmknQsrS7wvh1JswAk2fcNh9FvFJlOJsawgeVLG/D5t8oXNgAK++LLO/hC6tjkZBNOyP5EvVunivA/P4xVL0=", 0);
        clearState();
        // An empty key leaves the helper fully cleared with a null key.
        if (!TextUtils.isEmpty(unikey))
        {
            this.unikey = unikey;
            loadCache();
        }
    }

    public String getContent()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5aJZhI5OtcYbhTrmknQsrS7wvh1JswAk2fcNh9FvFJlOM8XIjSsp0K5+AIACyOTeKOeK8D8/jFUvQ==", 0);
        String str;
        // Null content is reported as an empty string, so callers never see null.
        if (this.content == null)
            str = "";
        else
            str = this.content;
        return str;
    }

    public void setContent(String content)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5aJZhI5OtcYbhTrmknQsrS7wvh1JswAk2fcNh9FvFJlOJsawgeVLG/D+AIACyOTeKMvel+gMDJejQ==", 0);
        this.content = content;
    }

    private void loadCache()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5aJZhI5OtcYbhTrmknQsrS7wvh1JswAk2fcNh9FvFJlOM8XIjSsp0K5CfvQjGTVb0t6scMnSiRTHw==", 0);
        if (!TextUtils.isEmpty(this.unikey))
        {
            this.cacheData = getCacheService().getCachedData(this.unikey);
            // On a cache miss content and timestamp keep the cleared values set by the caller
            // beforehand.
            if (this.cacheData != null)
            {
                this.content = new String(this.cacheData.getContent());
                this.timestamp = this.cacheData.getTimestamp();
            }
        }
    }

    public static void removeCacheByKey(String unikey)
    {
        if (!TextUtils.isEmpty(unikey))
            getCacheService().asyncDeleteData(unikey);
    }

    public void saveContent(String text, String extra, int mode)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5aJZhI5OtcYbhTrmknQsrS7wvh1JswAk2fcNh9FvFJlOL9ZX7lXNFEJltSQic9wTY0iIfNZcnmb/ct96pImSkrbyZNzLnavvcV6GgNdoDbX3g==", 0);
        if (TextUtils.isEmpty(this.unikey))
            return;
        if (TextUtils.isEmpty(text))
        {
            // An empty text in mode 1 drops the cached entry.
            if (mode == 1)
            {
                // deleteCache nulls the key through clearState, so it is put back to let later
                // saves still target the same entry.
                String key = this.unikey;
                deleteCache();
                this.unikey = key;
            }
        } else
        {
            String str = text;
            if (!TextUtils.isEmpty(extra))
                str = str + "<{@QzOnEaT@}>" + extra;
            // Milliseconds are cut to whole seconds to match the timestamp unit, e.g.
            // 1700000000123 ms becomes 1700000000.
            int i = (int)(System.currentTimeMillis() / 1000L);
            if (shouldUpdate(str, i, mode))
            {
                // First save for a key with no loaded record creates one bound to the current key.
                if (this.cacheData == null)
                {
                    this.cacheData = new BusinessContentCacheData();
                    this.cacheData.setUnikey(this.unikey);
                }
                this.content = str;
                this.timestamp = i;
                this.cacheData.setContent(str);
                this.cacheData.setTimestamp(i);
                getCacheService().asyncSaveData(this.cacheData, mode);
            }
        }
    }

    public static void saveCacheData(String unikey, String content, int timestamp, int mode)
    {
        if ((TextUtils.isEmpty(unikey)) || (TextUtils.isEmpty(content)))
            return;
        // Unlike saveContent, this skips shouldUpdate and uses the caller's timestamp, leaving
        // every helper instance unchanged.
        BusinessContentCacheData localBusinessContentCacheData = new BusinessContentCacheData();
        localBusinessContentCacheData.setContent(content);
        localBusinessContentCacheData.setUnikey(unikey);
        localBusinessContentCacheData.setTimestamp(timestamp);
        getCacheService().asyncSaveData(localBusinessContentCacheData, mode);
    }

    // Mode 1 always saves; otherwise at least 5 seconds must have passed and the text must differ.
    public boolean shouldUpdate(String newContent, int now, int mode)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5aJZhI5OtcYbhTrmknQsrS7wvh1JswAk2fcNh9FvFJlOEIkKzvTTHaB8Y+XxfyQkqgzssgaA3T4quKpinKKKDdVThwBSBfNUQs=", 0);
        // Example with stored timestamp 100 and mode 0: now 103 gives 3 and returns false; now 105
        // returns true only if the text differs from the held content or none is held.
        return (!TextUtils.isEmpty(newContent)) && ((mode == 1) || ((now - this.timestamp >= 5) && ((this.content == null) || (!this.content.equals(newContent)))));
    }
}
