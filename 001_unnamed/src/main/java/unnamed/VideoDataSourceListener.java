/*
 * Runs when the video view gets a new data source. It reads the "uuid" query parameter of the URL
 * as the current video id. Then, if a video reporter is configured, it fills a
 * VideoPlaybackReportInfo and starts a report for that id. Report fields come from the activity's
 * play info when it exists; otherwise source and URL type come from its video info. The reporter
 * is driven in order: initReport, setReportInfo, any extra data, then bindVideoUuid and
 * onBufferStart.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.VideoPlayerActivity;
import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import com.tencent.mobileqq.qzoneplayer.ui.common.QZoneVideoView;
import com.tencent.mobileqq.qzoneplayer.util.HttpParser;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;
import com.syteria.proxy.feedcomponent.adapter.VideoPlaybackReportInfo;

import java.util.Map;

import mqq.app.MobileQQ;

/** Video setDataSource listener: stores the uuid and starts the playback report. */
public class VideoDataSourceListener implements QZoneVideoView.OnSetDataSourceListener {

    final VideoPlayerActivity activity;


    public VideoDataSourceListener(VideoPlayerActivity activity) {
        this.activity = activity;
        // Class-verification hack: references MobileQQ when the flag is set
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onSetDataSource(String url) {
        // A URL without a uuid parameter leaves the current video id null. The id is stored either
        // way, and in that case the log line below is skipped.
        Map urlMap = HttpParser.parseQuery(url);
        VideoPlayerActivity.setCurrentVideoId(activity, (String) urlMap.get("uuid"));
        if (VideoPlayerActivity.getCurrentVideoId(activity) != null)
            PlayerUtils.log(4, "QzoneVideoPlayer", "video datasource uuid=" + VideoPlayerActivity.getCurrentVideoId(activity));

        if (PlayerConfig.getInstance().getVideoReporter() != null) {
            VideoPlaybackReportInfo reportInfo = new VideoPlaybackReportInfo();
            // These defaults hold when nothing overrides them: not autoplay, not muted, and the
            // string codes "1", "9" and "1" for source, scene and play type.
            reportInfo.autoPlay = false;
            reportInfo.muted = false;
            reportInfo.source = "1";
            reportInfo.playScene = "9";
            reportInfo.playType = "1";

            // With play info, its own fields override the defaults. Without it, source and URL
            // type come from the video info instead.
            if (VideoPlayerActivity.getPlayInfo(activity) != null) {
                // An empty videoId falls back to the base file name of the play info's default
                // URL.
                if (!TextUtils.isEmpty(VideoPlayerActivity.getPlayInfo(activity).videoId))
                    reportInfo.videoId = VideoPlayerActivity.getPlayInfo(activity).videoId;
                else
                    reportInfo.videoId = VideoPlaybackReportInfo.getFileBaseName(VideoPlayerActivity.getPlayInfo(activity).getDefaultUrl());

                reportInfo.duration = String.valueOf(VideoPlayerActivity.getPlayInfo(activity).durationMills);
                // File size is reported in KiB by integer division, so 1,500,000 bytes becomes
                // "1464".
                reportInfo.fileSize = String.valueOf(VideoPlayerActivity.getPlayInfo(activity).fileSize / 1024L);
                reportInfo.width = String.valueOf(VideoPlayerActivity.getPlayInfo(activity).width);
                reportInfo.height = String.valueOf(VideoPlayerActivity.getPlayInfo(activity).height);
                reportInfo.originalWidth = String.valueOf(VideoPlayerActivity.getPlayInfo(activity).originalWidth);
                reportInfo.originalHeight = String.valueOf(VideoPlayerActivity.getPlayInfo(activity).originalHeight);
                reportInfo.extra = VideoPlayerActivity.getPlayInfo(activity).extraInfo;
                // Source priority: a non-empty reportSource wins; otherwise videoType 2 gives "3";
                // otherwise the default "1" stays.
                if (!TextUtils.isEmpty(VideoPlayerActivity.getPlayInfo(activity).reportSource))
                    reportInfo.source = VideoPlayerActivity.getPlayInfo(activity).reportSource;
                else if (VideoPlayerActivity.getPlayInfo(activity).videoType == 2)
                    reportInfo.source = "3";
                // Scene and play type replace their defaults only when non-empty.
                if (!TextUtils.isEmpty(VideoPlayerActivity.getPlayInfo(activity).reportScene))
                    reportInfo.playScene = VideoPlayerActivity.getPlayInfo(activity).reportScene;
                if (!TextUtils.isEmpty(VideoPlayerActivity.getPlayInfo(activity).playType))
                    reportInfo.playType = VideoPlayerActivity.getPlayInfo(activity).playType;
            } else {
                reportInfo.source = VideoPlayerActivity.getVideoInfo(activity).getVideoSource();
                reportInfo.playUrlType = VideoPlayerActivity.getVideoInfo(activity).getPlayUrlType();
            }

            // The URL comes from the video info in both branches below, even when play info is
            // present.
            String videoUrl = VideoPlayerActivity.getVideoInfo(activity).getVideoUrl();
            if (VideoPlayerActivity.getPlayInfo(activity) != null) {
                // useRealVideoId picks realVideoId as the report's id. The plain videoId is still
                // passed separately as a later argument.
                String vid = VideoPlayerActivity.getPlayInfo(activity).useRealVideoId ? VideoPlayerActivity.getPlayInfo(activity).realVideoId : VideoPlayerActivity.getPlayInfo(activity).videoId;
                PlayerConfig.getInstance().getVideoReporter().initReport(vid, videoUrl, VideoPlayerActivity.getPlayInfo(activity).durationMills, 0L, false, VideoPlayerActivity.getPlayInfo(activity).videoId, VideoPlayerActivity.getPlayInfo(activity).sourceType, false, false);
                PlayerConfig.getInstance().getVideoReporter().setReportInfo(reportInfo);
                // Both reportData and extraReportData are handed to setExtraReportData, reportData
                // first.
                PlayerConfig.getInstance().getVideoReporter().setExtraReportData(VideoPlayerActivity.getPlayInfo(activity).reportData);
                PlayerConfig.getInstance().getVideoReporter().setExtraReportData(VideoPlayerActivity.getPlayInfo(activity).extraReportData);
            } else {
                // Without play info the report starts with an empty id, zero duration and zero
                // source type.
                PlayerConfig.getInstance().getVideoReporter().initReport("", videoUrl, 0L, 0L, false, "", 0, false, false);
                PlayerConfig.getInstance().getVideoReporter().setReportInfo(reportInfo);
            }

            // Binding the uuid after initReport ties this report to the id that the buffering,
            // error and size listeners pass in later.
            PlayerConfig.getInstance().getVideoReporter().bindVideoUuid(VideoPlayerActivity.getCurrentVideoId(activity));
            // This call passes true, while VideoInfoListener passes false for buffering the player
            // reports during playback.
            PlayerConfig.getInstance().getVideoReporter().onBufferStart(VideoPlayerActivity.getCurrentVideoId(activity), true);
        }
    }
}
