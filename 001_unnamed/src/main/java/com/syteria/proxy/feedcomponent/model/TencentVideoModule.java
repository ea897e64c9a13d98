/*
 * Serves as the one access point for getting video play urls from a video SDK. The first
 * getInstance call initialises the SDK, creates an info manager, registers a listener on it and
 * reads the Wi-Fi and mobile definitions from config. requestVideoInfo packs its arguments into a
 * task and hands it to a named handler thread. The task reads the manager, definition, format and
 * player values back through the static and instance accessors below. Per-instance maps hold
 * params, urls and values keyed by video id or name, and getVipPlayFlags packs the user's
 * membership type and level into one int for requests.
 */
package com.syteria.proxy.feedcomponent.model;

import android.content.Context;
import android.text.TextUtils;

import com.syteria.TVK_SDK.mediaplayer.api.TVK_IVideoInfoMgr;
import com.syteria.TVK_SDK.mediaplayer.api.TVK_QzoneSDKMgr;
import com.syteria.TVK_SDK.mediaplayer.api.TVK_VideoInfoMgrFactory;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.vipcomponent.VipComponentProxy;
import com.syteria.proxy.vipcomponent.model.QzoneVipInfo;
import com.tencent.biz.common.util.HttpUtil;
import com.tencent.mobileqq.qzoneplayer.model.SegmentVideoInfo;
import com.tencent.mobileqq.qzoneplayer.video.OnVideoUrlCallback;
import com.tencent.util.Pair;

import common.config.service.QzoneConfig;

import java.util.HashMap;
import java.util.Map;

import mqq.app.MobileQQ;

import unnamed.VideoInfoListenerImpl;
import unnamed.VideoUrlRequestTask;

public class TencentVideoModule
{
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final String FORMAT_MP4 = "mp4";
    public static final String DEFINITION_MSD = "msd";
    public static final String DEFINITION_SD = "sd";
    public static final int STREAM_INFO_TIMEOUT = 900000;
    public static final String DEFINITION_HD = "hd";
    private static final int MAX_RETRY_COUNT = 3;
    public static final String DEFINITION_SHD = "shd";
    public static final String DEFINITION_FHD = "fhd";
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String TAG = TencentVideoModule.class.getSimpleName();
    /**
     * Volatile so that the double-checked creation in getInstance gives other threads a fully
     * built module.
     */
    private static volatile TencentVideoModule instance;

    /**
     * Static maps shared by every caller in the process, keyed by video id; removeStreamInfo is
     * the only method here that changes one.
     */
    public static Map<String, Pair<Long, SegmentVideoInfo.StreamInfo>> streamInfoCache = new HashMap();
    public static Map<String, String[]> segmentUrlCache = new HashMap();
    public static Map<String, Boolean> supportCache = new HashMap();
    public static Map<String, Integer> valueCache = new HashMap();

    private OnVideoUrlCallback urlCallback;
    private String wifiDefinition;
    private String mobileDefinition;
    private String currentDefinition;
    /**
     * paramMap maps a video id to its format (read by getFormatId), urlMap maps a video id to a
     * definition (read by getDfnRes), and valueMap maps names such as "playertype" or "format_"
     * plus a format to numeric strings.
     */
    private HashMap<String, String> paramMap;
    private HashMap<String, String> urlMap;
    private HashMap<String, String> valueMap;
    public TVK_IVideoInfoMgr.VideoInfoListener videoInfoListener;
    private TVK_IVideoInfoMgr videoInfoMgr;
    private int playFirstSegment;

    /**
     * Runs only from getInstance, under its lock. The SDK is initialised before the factory
     * creates the info manager, and the listener built here is registered on that manager, so the
     * manager reports to this module's listener.
     */
    private TencentVideoModule(Context context)
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.wifiDefinition = "";
        this.mobileDefinition = "";
        this.currentDefinition = "";
        this.paramMap = new HashMap();
        this.urlMap = new HashMap();
        this.valueMap = new HashMap();

        this.videoInfoListener = new VideoInfoListenerImpl(this);
        TVK_QzoneSDKMgr.initSdk(context, "YOUR_APP_KEY", "");
        this.videoInfoMgr = TVK_VideoInfoMgrFactory.createVideoInfoMgr();
        this.videoInfoMgr.addVideoInfoListener(this.videoInfoListener);
        // Each config read passes the field's current value as the default, so an unset key leaves
        // the definition empty and playFirstSegment at 0.
        this.wifiDefinition = QzoneConfig.getInstance().getConfig("QZoneSetting", "videodefinitionwifi", this.wifiDefinition);
        this.mobileDefinition = QzoneConfig.getInstance().getConfig("QZoneSetting", "videodefinitionmobileconn", this.mobileDefinition);
        this.playFirstSegment = QzoneConfig.getInstance().getConfig("QZoneSetting", "videoplayfirstsegment", this.playFirstSegment);
    }

    /** Reports the url a video was played from to the click statistics. */
    public static void reportVideoUrl(String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        com.syteria.network.report.ClickReport.report("feed_video", "video_url", url);
    }

    /**
     * Drops the cached stream info for one video id; an id that is not cached changes nothing.
     */
    public static void removeStreamInfo(String id) {
        if ((streamInfoCache == null) || (!streamInfoCache.containsKey(id)))
            return;
        streamInfoCache.remove(id);
    }

    public void putParam(String key, String value)
    {
        if (this.paramMap != null)
            this.paramMap.put(key, value);
    }

    public String getParam(String key)
    {
        if ((key != null) && (this.paramMap != null) && (this.paramMap.containsKey(key)))
            return this.paramMap.get(key);
        return null;
    }

    public void putValue(String key, String value)
    {
        if (this.valueMap != null)
            this.valueMap.put(key, value);
    }

    /**
     * Unlike getParam and getUrl, a null or missing key gives "0" rather than null, so parseValue
     * reads an unset value as 0 without reaching its catch.
     */
    public String getValue(String key)
    {
        if ((key != null) && (this.valueMap != null) && (this.valueMap.containsKey(key)))
            return this.valueMap.get(key);
        return "0";
    }

    public void removeParam(String key)
    {
        if ((key != null) && (this.paramMap != null) && (this.paramMap.containsKey(key)))
            this.paramMap.remove(key);
    }

    public void putUrl(String key, String value)
    {
        if (this.urlMap != null)
            this.urlMap.put(key, value);
    }

    public String getUrl(String key)
    {
        if ((key != null) && (this.urlMap != null) && (this.urlMap.containsKey(key)))
            return this.urlMap.get(key);

        return null;
    }

    public void removeUrl(String key)
    {
        if ((key != null) && (this.urlMap != null) && (this.urlMap.containsKey(key)))
            this.urlMap.remove(key);
    }

    /**
     * Double-checked creation. The unlocked check keeps later calls off the lock, and the locked
     * check stops two threads that both saw null from building two modules. Only the call that
     * creates the module uses its context; later calls ignore theirs.
     */
    public static TencentVideoModule getInstance(Context context)
    {
        if (instance == null)
        {
            synchronized (TencentVideoModule.class)
            {
                if (instance == null)
                    instance = new TencentVideoModule(context);
            }
        }
        return instance;
    }

    /**
     * Replaces the single callback that getUrlCallback returns; a later call overwrites an earlier
     * one.
     */
    public void setUrlCallback(OnVideoUrlCallback callback, TVK_IVideoInfoMgr.VideoInfoListener videoInfoListener)
    {
        this.urlCallback = callback;
    }

    /** The callback that hears the url answers of the module's video-info requests. */
    public static OnVideoUrlCallback getUrlCallback(TencentVideoModule module)
    {
        return module.urlCallback;
    }

    public void removeVideoInfoListener(TVK_IVideoInfoMgr.VideoInfoListener listener)
    {
        this.videoInfoMgr.removeVideoInfoListener(listener);
    }

    /**
     * Returns at once. The arguments go into a task that runs on the handler thread named
     * "RealTime_HandlerThread", so the work happens there and not on the caller's thread. The task
     * takes vipPlayFlags before ckey, which is not this method's order.
     */
    public void requestVideoInfo(String ckey, String vid, String format, String defn, String vipPlayFlags)
    {
        VideoUrlRequestTask videoUrlRequestTask = new VideoUrlRequestTask(this, vipPlayFlags, ckey, vid, format, defn);
        QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(videoUrlRequestTask);
    }

    // Accessors of the request task (unnamed.VideoUrlRequestTask).

    /** The info manager that answers the module's video-info requests. */
    public static TVK_IVideoInfoMgr getPlayer(TencentVideoModule module)
    {
        return module.videoInfoMgr;
    }

    /** The definition configured for the network in use now (Wi-Fi or mobile). */
    public static String getRequestDefinition(TencentVideoModule module)
    {
        // resolveDefinition runs on every call, so the answer follows the network in use at that
        // moment rather than one chosen earlier.
        module.resolveDefinition();
        return module.currentDefinition;
    }

    /** The code of that definition, as parseDefinitionCode gives it. */
    public static int getDefinitionIndex(TencentVideoModule module)
    {
        return module.parseDefinitionCode(getRequestDefinition(module));
    }

    /** The player kind set for the module's requests (value "playertype"); 0, the default, when unset. */
    public int getPlayerType()
    {
        return parseValue(getValue("playertype"));
    }

    /** The format recorded for a video (the param under its id), mp4 when none was recorded. */
    public String getFormatId(String vid)
    {
        String format = getParam(vid);
        return TextUtils.isEmpty(format) ? FORMAT_MP4 : format;
    }

    /** The level of a format (value "format_" + format); 0, the default level, when unset. */
    public static int getFormatIndex(TencentVideoModule module, String format)
    {
        return parseValue(module.getValue("format_" + format));
    }

    /** The definition answered for a video before (the url entry under its id), else the network's. */
    public String getDfnRes(String vid)
    {
        String dfn = getUrl(vid);
        return TextUtils.isEmpty(dfn) ? getRequestDefinition(this) : dfn;
    }

    private static int parseValue(String value)
    {
        try
        {
            return Integer.parseInt(value);
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    /**
     * Maps a definition string to a code: "1" or "2" give 1, "3" gives 3, and "4" or "5" give 2.
     * Anything else gives 0, including null, empty and named definitions such as "hd".
     */
    private int parseDefinitionCode(String definition)
    {
        int code = 0;
        if ((definition != null) && (!TextUtils.isEmpty(definition)))
        {
            if ((!definition.equals("1")) && (!definition.equals("2")))
            {
                if (definition.equals("3"))
                    code = 3;
                else if ((definition.equals("4")) || (definition.equals("5")))
                    code = 2;
            }
            else
                code = 1;
        }
        return code;
    }

    // Picks the configured definition for the current network and returns the network type.
    private int resolveDefinition()
    {
        // Network type 1 takes the Wi-Fi definition. Types 4 and 3, and every other type including
        // no network, take the mobile one. The return value equals the type for 1, 3 and 4,
        // matching the NETWORK_ constants, and is 0 otherwise.
        int netType = HttpUtil.getNetworkType();
        int defValue = 0;
        if (netType == 1)
        {
            this.currentDefinition = this.wifiDefinition;
            defValue = 1;
        }
        else if (netType == 4)
        {
            this.currentDefinition = this.mobileDefinition;
            defValue = 4;
        }
        else if (netType == 3)
        {
            this.currentDefinition = this.mobileDefinition;
            defValue = 3;
        }
        else
        {
            defValue = 0;
            this.currentDefinition = this.mobileDefinition;
        }
        return defValue;
    }

    /**
     * Builds the membership flags from the VIP info: the type picks the flag kind and the level
     * fills the numeric part.
     */
    public int getVipPlayFlags()
    {
        int play_flags = 0;

        QzoneVipInfo qzoneVipInfo = VipComponentProxy.INSTANCE.getServiceInterface().getVipInfo();
        int vipType = qzoneVipInfo.getVipType();
        int vipUserSuperLevel = qzoneVipInfo.getVipLevel();
        boolean isVipYear = qzoneVipInfo.isVipYear();

        boolean isBlueVip = false;
        boolean isQVip = false;
        boolean isYVip = false;
        boolean isGVip = false;
        // Types 1, 2 and 5 count as the Q kind and types 3 and 4 as the Y kind. Types 1 and 3 are
        // blue, and type 5 adds G. Type 0 and any unknown type set nothing, which yields 0.
        switch (vipType) {
            case 0:
                break;
            case 1:
                isBlueVip = true;
                isQVip = true;
                break;
            case 2:
                isQVip = true;
                break;
            case 3:
                isBlueVip = true;
                isYVip = true;
                break;
            case 4:
                isYVip = true;
                break;

            case 5:
                isQVip = true;
                isGVip = true;
                break;
        }

        // the level sits in the low bits, the flags are added above it
        if (isQVip) {
            // Q kind: level minus one goes in the low bits, then 16 is added for yearly, 32 for G
            // and 64 for blue. Type 1, level 3, yearly: 2 + 16 + 64 = 82. A level of 0 or below
            // leaves the low bits at 0.
            if (vipUserSuperLevel > 0)
                play_flags = vipUserSuperLevel - 1;

            if (isVipYear) {
                play_flags += 16;
            }
            if (isGVip) {
                play_flags += 32;
            }
            if (isBlueVip) {
                play_flags += 64;
            }
        } else {
            if (isYVip) {
                // Y kind: minus binds tighter than the shift, so level minus one moves to bit 8
                // and up. 4096 is added for yearly and 8192 when not blue. Type 4, level 2,
                // yearly: 256 + 4096 + 8192 = 12544. Type 3 is blue, so it never gets the 8192.
                if (vipUserSuperLevel > 0)
                    play_flags = vipUserSuperLevel - 1 << 8;

                if (isVipYear) {
                    play_flags += 4096;
                }
                if (!isBlueVip) {
                    play_flags += 8192;
                }
            }
        }

        return play_flags;
    }

/**
 * Plain holder of one request's id, format, definition and two extra strings. As a non-static
 * inner class, each instance needs an enclosing module.
 */
class VideoRequest
  {
    public String definitionName;
    public String extra1;
    public String extra2;
    public String formatName;
    public String videoId;

    public VideoRequest(String videoId, String formatName, String definitionName, String extra1, String extra2)
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }
      this.videoId = videoId;
      this.formatName = formatName;
      this.definitionName = definitionName;
      this.extra1 = extra1;
      this.extra2 = extra2;
    }
  }
}
