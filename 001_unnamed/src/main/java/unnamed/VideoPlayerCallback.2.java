/*
 * Player callback for one video manager that turns player errors into toasts for the user and
 * ignores progress and download events. onError first drops reports from any callback other than
 * the manager's current one. It then picks a toast based on the error type and on network state.
 * Error types other than playback and timeout show nothing.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.model.PlayerCallBack;
import com.tencent.mobileqq.qzoneplayer.model.VideoInfo;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;
import com.tencent.mobileqq.qzoneplayer.video.FeedVideoEnv;

import java.util.List;
import java.util.Map;

import mqq.app.MobileQQ;

public class VideoPlayerCallback extends PlayerCallBack {


    final BaseVideoManager manager;

    public VideoPlayerCallback(BaseVideoManager manager) {
        this.manager = manager;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onProgressUpdate(PlayerCallBack playercallback, long current, long total)
    {
    }

    @Override
    public void onDownloadResult(PlayerCallBack playercallback, String url, String extra, int code, String message, Map<String, List<String>> headers, int count, long start, long end)
    {
    }

    @Override
    public void onError(PlayerCallBack playercallback, int errorType, String detail, VideoInfo videoinfo)
    {
        // The comparison is by reference, so an error reported by any other callback instance
        // shows no toast.
        if(playercallback != BaseVideoManager.getPlayerCallBack(manager))
            return;
        if(errorType == PlayerCallBack.ERROR_PLAYBACK)
        {
            // With no network, both error types show the same toast. With a network, a playback
            // error shows a toast only when detail contains MEDIA_ERROR_MALFORMED, and detail must
            // then be non-null.
            if(!PlayerUtils.isNetworkAvailable())
                FeedVideoEnv.externalFunc.showToast("\u89C6\u9891\u64AD\u653E\u5931\u8D25\uFF0C\u7F51\u7EDC\u65E0\u8FDE\u63A5");
            else
            if(detail.contains("MEDIA_ERROR_MALFORMED"))
                FeedVideoEnv.externalFunc.showToast("\u62B1\u6B49\uFF0C\u89C6\u9891\u64AD\u653E\u65F6\u53D1\u751F\u9519\u8BEF");
            return;
        }
        if(errorType == PlayerCallBack.ERROR_TIMEOUT)
        {
            // A timeout always shows a toast; network state only selects which text is shown.
            if(!PlayerUtils.isNetworkAvailable())
                FeedVideoEnv.externalFunc.showToast("\u89C6\u9891\u64AD\u653E\u5931\u8D25\uFF0C\u7F51\u7EDC\u65E0\u8FDE\u63A5");
            else
                FeedVideoEnv.externalFunc.showToast("\u52A0\u8F7D\u89C6\u9891\u8D85\u65F6");
            return;
        } else
        {
            return;
        }
    }
}
