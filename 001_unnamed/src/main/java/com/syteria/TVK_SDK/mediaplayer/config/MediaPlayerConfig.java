/*
 * Default player settings and per-request values for the media player, kept as public static
 * fields of the nested PlayerConfig and PreFetchedParams classes so that all code in the process
 * reads and writes one shared copy without creating an object. The values below are only starting
 * values. Any assignment changes a field for every later reader, and printConfig logs the values
 * current at its call. None of the three constructors sets a field; each only references
 * MobileQQ's class when NotDoVerifyClasses.sForceLoadMobileQQ is true.
 */
package com.syteria.TVK_SDK.mediaplayer.config;

import com.syteria.TVK_SDK.mediaplayer.utils.LogUtil;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Holds only two unused constants. Its constructor loads MobileQQ when
 * NotDoVerifyClasses.sForceLoadMobileQQ is set.
 */
public class MediaPlayerConfig
{
    /**
     * These two constants repeat the file name and log tag, but printConfig passes those to
     * LogUtil.log as literals rather than through these fields.
     */
    @SuppressWarnings("unused")
    private static final String logTag = "MediaPlayerMgr";
    @SuppressWarnings("unused")
    private static final String fileName = "MediaPlayerConfig.java";

    public MediaPlayerConfig()
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            // Evaluating the class literal makes the JVM load MobileQQ; the returned name is
            // discarded, so the call has no other effect.
            MobileQQ.class.getName();
        }
    }

    /**
     * Settings grouped by topic: formats and players for live and on-demand playback, buffer pool
     * sizes, retry counts for primary, backup and ad urls, the ha switches and blacklists, preload
     * and report switches, proxy switches and buffering checks. Every field is static and
     * non-final, so no instance is needed to read or change them.
     */
    public static class PlayerConfig
    {
        //"直播点播格式"
        public static String liveFormat = "hls";
        public static String vodFormat  = "auto";
        //"直播点播播放器"
        public static String livePlayer = "self";
        public static String vodPlayer  = "auto";
        //VOD视频默认格式
        public static String vodVideoType = "5min_mp4";
        /** How many sections' keys one key request asks for. */
        public static int vkeyBatchSize = 3;
        /** Parameter added to every clip url of a multi-section video's play list. */
        public static String clipUrlParam = "clip=1";
        //默认清晰度
        public static String defaultDefinition = "sd";
        public static boolean playerUseCVersion = false;
        public static int vodDeviceLevel = 0;
        public static int bufferPoolAvgSize = 100;
        public static int bufferPoolHigSize = 3000;
        public static int bufferPoolLiveStreaming = 250;
        public static int bufferPoolAd = 600;
        public static int postSeekSearchRange = 12;
        public static int  maxRetryTimes = 5;
        public static int  maxPlayTimeout = 5;
        public static boolean allowSeekReport = false;
        public static boolean forceHa = false;
        public static String haTestList = "ha_software";
        public static String haOmxBlacklist = "";
        public static String haStagefrightBlacklist = "";
        public static String haMediacodecBlacklist = "";
        public static int haCrashRetryInterval = 12;
        public static int haCrashRetryCount = 3;
        public static boolean isLivestreamingUseHa = true;
        public static boolean isAllowLiveStreamingFlag = true;
        public static boolean isAllowVodFlag = true;
        public static int minBufferingTime = 0;
        /**
         * This is the upper end of a pair with minBufferingTime; the defaults give a range of 0 to
         * 8000.
         */
        public static int maxBufferingTime = 8000;
        public static int encryptVer = 20739;
        public static int mediacodecInputBufferTimeout = 20;
        public static int mediacodecOutputBufferTimeout = 40;
        public static int haMaxErr = 30;
        public static String telcomFreeCode = "cdncode=/18907E7BE0798990/";
        public static int retryIntervalMs = 1000;
        /**
         * Retry counts come in two sets. The normal set defaults to 1 primary, 1 backup and 2 for
         * maxRetryTimesOnce. The ad set below defaults to 0 in each of its fields.
         */
        public static int primaryUrlRetryTimes = 1;
        public static int bakUrlRetryTimes = 1;
        public static int maxRetryTimesOnce = 2;
        public static int adPrimaryUrlRetryTimes = 0;
        public static int adBakUrlRetryTimes = 0;
        public static int adMaxRetryTimesOnce = 0;
        public static boolean allowNewReport = false;
        public static boolean isAllowPreloadVideo = true;
        public static boolean isAllowPreloadPostrollAd = true;
        public static int preloadBufferSizeLiveStreaming = 20;
        public static boolean isAllowPreloadLiveStreaming = true;
        public static boolean isAllowLogAutoUpload = false;
        public static int liveProcessReportSample = 100;
        public static int logAutoUploadSample = 0;
        public static int downloadType = 1;
        public static int liveDownloadType = 0;
        public static String getLiveUrl = "";
        public static String getLiveBakUrl = "";
        public static boolean isAllowGetLiveUrl = true;
        /**
         * isForceProxy and useProxy are separate switches with defaults false and true; nothing in
         * this class ties one to the other.
         */
        public static boolean isForceProxy = false;
        public static boolean useProxy = true;

        public static boolean preCheckTime = false;

        public static int bufferingCheckInterval = 400;
        public static int bufferingCheckCount = 10;

        /**
         * Like the outer constructor, this sets no field, so the settings stay in the static
         * fields whether or not an instance exists.
         */
        public PlayerConfig()
        {
            if (NotDoVerifyClasses.sForceLoadMobileQQ)
            {
                MobileQQ.class.getName();
            }
        }

        //打印当前配置
        public static void printConfig()
        {
            // Builds one string from the static fields as they are at this call and passes it to
            // LogUtil.log, with the 0 and 40 arguments as they stand. Only some fields appear:
            // vodVideoType, vkeyBatchSize, clipUrlParam, defaultDefinition, retryIntervalMs, the
            // buffering check fields and several switches are not logged. Add a line here when
            // another field should show up.
            LogUtil.log("MediaPlayerConfig.java", 0, 40, "MediaPlayerMgr",
                    "PlayerConfig, live_fmt: " + liveFormat
                    + "\n vod_fmt: " + vodFormat
                    + "\n live_player: " + livePlayer
                    + "\n vod_player: " + vodPlayer
                    + "\n player_use_C_Version: " + playerUseCVersion
                    + "\n vod_device_level: " + vodDeviceLevel
                    + "\n buffer_pool_avgSize: " + bufferPoolAvgSize
                    + "\n buffer_pool_higSize: " + bufferPoolHigSize
                    + "\n buffer_pool_liveStreaming: " + bufferPoolLiveStreaming
                    + "\n buffer_pool_ad: " + bufferPoolAd
                    + "\n post_seek_search_range: " + postSeekSearchRange
                    + "\n max_retry_times: " + maxRetryTimes
                    + "\n max_play_timeout: " + maxPlayTimeout
                    + "\n is_allow_seek_report: " + allowSeekReport
                    + "\n is_force_ha: " + forceHa
                    + "\n ha_test_list: " + haTestList
                    + "\n ha_omx_blacklist: " + haOmxBlacklist
                    + "\n ha_stagefright_blacklist: " + haStagefrightBlacklist
                    + "\n ha_mediacodec_blacklist: " + haMediacodecBlacklist
                    + "\n ha_crash_retry_interval: " + haCrashRetryInterval
                    + "\n ha_crash_retry_count: " + haCrashRetryCount
                    + "\n is_livestreaming_use_ha:" + isLivestreamingUseHa
                    + "\n min_buffering_time: " + minBufferingTime
                    + "\n max_buffering_time: " + maxBufferingTime
                    + "\n encrypt_ver: " + encryptVer
                    + "\n mediacodec_inputbuffer_timeout: " + mediacodecInputBufferTimeout
                    + "\n mediacodec_outputbuffer_timeout: " + mediacodecOutputBufferTimeout
                    + "\n ha_max_err: " + haMaxErr
                    + "\n telcom_free_code" + telcomFreeCode
                    + "\n primary_url_retry_times: " + primaryUrlRetryTimes
                    + "\n bak_url_retry_times: " + bakUrlRetryTimes
                    + "\n max_retry_times_once: " + maxRetryTimesOnce
                    + "\n ad_primary_url_retry_times: " + adPrimaryUrlRetryTimes
                    + "\n ad_bak_url_retry_times: " + adBakUrlRetryTimes
                    + "\n ad_max_retry_times_once: " + adMaxRetryTimesOnce
                    + "\n is_allow_new_report: " + allowNewReport
                    + "\n is_allow_preload_video: " + isAllowPreloadVideo
                    + "\n is_allow_preload_postrollad: " + isAllowPreloadPostrollAd
                    + "\n preload_buffer_size_livestreaming" + preloadBufferSizeLiveStreaming
                    + "\n live_process_report_sample" + liveProcessReportSample
                    + "\n log_auto_upload_sample" + logAutoUploadSample
                    + "\n download_type" + downloadType
                    + "\n get_live_url" + getLiveUrl
                    + "\n get_live_bakurl" + getLiveBakUrl
                    + "\n use_proxy" + useProxy
                    + "\n pre_check_time" + preCheckTime);
        }

    }

    /**
     * Values carried from one request to a later one, again as shared statics. serverTime is in
     * seconds and elapsedRealtime in milliseconds, so 30,000 ms after receipt corresponds to
     * serverTime + 30.
     */
    public static class PreFetchedParams
    {
        /**
         * A null preFetchedUrl means no url has been assigned since the class was loaded.
         */
        public static String preFetchedUrl = null;
        public static long preFetchedTime = 0;
        public static long preFetchedDuration = 0;
        /** Server time (seconds) sent back by a key request refused for a wrong clock. */
        public static long serverTime = 0;
        /** Random token sent back with that server time, for the next signed request. */
        public static String rand = null;
        /** SystemClock.elapsedRealtime() when serverTime was received, to advance it locally. */
        public static long elapsedRealtime = 0;

        public PreFetchedParams()
        {
            if (NotDoVerifyClasses.sForceLoadMobileQQ)
            {
                MobileQQ.class.getName();
            }
        }
    }
}
