package unnamed;

import android.text.TextUtils;

import com.syteria.TVK_SDK.mediaplayer.api.TVK_IVideoInfoMgr;
import com.syteria.TVK_SDK.mediaplayer.api.TVK_QzoneNetVideoInfo;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.TencentVideoModule;
import com.tencent.mobileqq.qzoneplayer.model.SegmentVideoInfo;
import com.tencent.mobileqq.qzoneplayer.video.OnVideoUrlCallback;
import com.tencent.util.Pair;

import java.util.ArrayList;

import mqq.app.MobileQQ;

/**
 * Hears the video-info answers the module asked for: a found video's segment urls become a stream,
 * kept in the module's caches under the video id and handed to the module's url callback; a failed
 * request is told to the callback with its error code.
 */
public class VideoInfoListenerImpl implements TVK_IVideoInfoMgr.VideoInfoListener {
    final TencentVideoModule module;

    public VideoInfoListenerImpl(TencentVideoModule module) {
        this.module = module;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onSuccess(int seqId, TVK_QzoneNetVideoInfo info, String vid) {
        OnVideoUrlCallback callback = TencentVideoModule.getUrlCallback(this.module);
        String[] urls = info == null ? null : info.getUrls();
        if ((urls == null || urls.length == 0) && info != null && !TextUtils.isEmpty(info.getPlayUrl())) {
            urls = new String[] {info.getPlayUrl()};
        }
        if (urls == null || urls.length == 0) {
            if (callback != null) {
                callback.onUrlError(vid, false, null, info == null ? 0 : info.getErrorCode());
            }
            return;
        }
        // The video's length is shared evenly between its segments (ms).
        int segmentDuration = (int) (info.getDuration() * 1000L / urls.length);
        ArrayList<SegmentVideoInfo.SegmentInfo> segments = new ArrayList<SegmentVideoInfo.SegmentInfo>();
        for (String url : urls) {
            segments.add(new SegmentVideoInfo.SegmentInfo(url, segmentDuration));
        }
        SegmentVideoInfo.StreamInfo stream = new SegmentVideoInfo.StreamInfo(segments);
        if (vid != null) {
            TencentVideoModule.streamInfoCache.put(vid,
                    new Pair<Long, SegmentVideoInfo.StreamInfo>(Long.valueOf(System.currentTimeMillis()), stream));
            TencentVideoModule.segmentUrlCache.put(vid, urls);
        }
        if (callback != null) {
            callback.onUrlsReady(vid, true, stream, null, false, 0);
        }
    }

    @Override
    public void onFailure(int seqId, int errCode, TVK_QzoneNetVideoInfo info, String vid) {
        OnVideoUrlCallback callback = TencentVideoModule.getUrlCallback(this.module);
        if (callback != null) {
            callback.onUrlError(vid, false, info == null ? null : info.getPlayUrl(), errCode);
        }
    }
}
