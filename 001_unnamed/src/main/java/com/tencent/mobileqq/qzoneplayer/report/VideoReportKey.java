/*
 * Holds string constants used as key names, with no logic of their own. Each value is its field
 * name without the Key suffix, in lowercase words joined by underscores, so hostUinKey is
 * "host_uin". These differ from the "key_"-prefixed names LocalVideoPlayData uses for its JSON.
 */
package com.tencent.mobileqq.qzoneplayer.report;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class VideoReportKey {
    /**
     * Like VideoEventID's values, these are compile-time constants copied into calling classes.
     */
    public static final String hostUinKey = "host_uin";

    public static final String networkTypeKey = "network_type";

    public static final String retCodeKey = "ret_code";

    public static final String videoUrlKey = "video_url";

    public static final String timeCostKey = "time_cost";

    public static final String videoPlayIdKey = "video_play_id";

    public static final String clientIpKey = "client_ip";

    public static final String serverIpKey = "server_ip";

    public static final String referKey = "refer";

    public static final String rateKey = "rate";

    public static final String bufferOccurredKey = "buffer_occurred";

    public static final String bufferCountKey = "buffer_count";

    public static final String seekCountKey = "seek_count";

    public static final String totalTimeKey = "total_time";

    public static final String preloadOccurredKey = "preload_occurred";

    public static final String videoResolutionKey = "video_resolution";

    public static final String eventIdKey = "event_id";

    public static final String clientTimeKey = "client_time";

    /**
     * The one value that breaks the pattern: "appid" has no underscore, so it cannot be derived
     * from the field name.
     */
    public static final String appIdKey = "appid";

    public static final String quaKey = "qua";

    public static final String linkRedirectCountKey = "link_redirect_count";

    public static final String attachInfoKey = "attach_info";

    public static final String reportTypeKey = "report_type";

    public static final String writeFromKey = "write_from";

    public static final String advVideoCompleteStateKey = "adv_video_complete_state";

    public static final String bossKey = "boss";

    public static final String advStartPositionKey = "adv_start_position";

    public static final String advStopPositionKey = "adv_stop_position";

    public VideoReportKey() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * ExtraData declares no fields or methods, only a constructor that references MobileQQ when
     * the flag is set.
     */
    public static final class ExtraData {
        public ExtraData() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }
}
