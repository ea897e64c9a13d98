/*
 * Names report events as string constants with no logic of their own. Each value is its field name
 * written in lowercase words joined by underscores, so videoStartPlay is "video_start_play". Some
 * values, such as "video_resolution", also appear among VideoReportKey's key values, so the same
 * text can name both an event and a report field.
 */
package com.tencent.mobileqq.qzoneplayer.report;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class VideoEventID {
    /**
     * These are compile-time constants, which javac copies into every class that uses them, so a
     * changed value takes effect only in callers that are recompiled.
     */
    public static final String videoStartPlay = "video_start_play";
    public static final String videoLinkRedirect = "video_link_redirect";
    public static final String videoUpdateVkey = "video_update_vkey";
    public static final String videoHotlinkProtection = "video_hotlink_protection";
    public static final String videoFirstPlay = "video_first_play";
    public static final String videoTotalTime = "video_total_time";
    public static final String videoResolution = "video_resolution";
    public static final String videoPlayTimeDuration = "video_play_time_duration";
    public static final String videoPlayCompleteRate = "video_play_complete_rate";
    public static final String videoPlayRet = "video_play_ret";
    public static final String videoFirstBufferTimeConsuming = "video_first_buffer_time_consuming";
    public static final String videoPreloadTimeConsuming = "video_preload_time_consuming";
    public static final String videoPreloadOccurred = "video_preload_occurred";
    public static final String videoFirstBufferOccurred = "video_first_buffer_occurred";
    public static final String videoBufferTimeConsuming = "video_buffer_time_consuming";
    public static final String videoPlayOccurBufferTimes = "video_play_occur_buffer_times";
    public static final String videoSeekOccurTimes = "video_seek_occur_times";
    public static final String videoLinkRedirectOccurTimes = "video_link_redirect_occur_times";
    public static final String videoHaboReportResult = "video_habo_report_result";
    public static final String videoDownloadRet = "video_download_ret";
    public static final String videoDownloadSize = "video_download_size";
    public static final String videoDownloadSpeed = "video_download_speed";
    public static final String videoBufferPercent = "video_buffer_percent";
    public static final String videoRealStart = "video_real_start";

    /**
     * Instances hold nothing; the constructor only references MobileQQ when the flag is set.
     */
    public VideoEventID() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
