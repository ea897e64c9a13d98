package unnamed;

import com.syteria.TVK_SDK.mediaplayer.api.TVK_QzoneNetVideoInfo;
import com.syteria.TVK_SDK.mediaplayer.api.TVK_RequestParas;
import com.syteria.TVK_SDK.mediaplayer.vodcgi.VideoInfo;
import com.syteria.TVK_SDK.mediaplayer.vodcgi.VideoInfoCallBack;
import com.syteria.TVK_SDK.mediaplayer.vodcgi.VideoInfoMgr;

/**
 * Receives the answer of one video-info request started by VideoInfoMgr and hands it to the
 * manager's listeners: the info converted for them, with error code 0 on success or the answer's
 * error code on failure, and the video id as the tag.
 */
public class VideoInfoMgrCallBack extends VideoInfoCallBack {
    /** Reported when a failed answer carries no error code of its own. */
    private static final int ERROR_NO_INFO = -1;

    final VideoInfoMgr mgr;
    final int seqId;
    final TVK_RequestParas paras;

    public VideoInfoMgrCallBack(VideoInfoMgr mgr, int seqId, TVK_RequestParas paras) {
        this.mgr = mgr;
        this.seqId = seqId;
        this.paras = paras;
    }

    @Override
    public void onVideoInfoLoaded(int seqID, int errorCode, VideoInfo info) {
        markFinished();
        TVK_QzoneNetVideoInfo qzoneInfo = info != null ? VideoInfoMgr.accessToQzoneInfo(mgr, info) : null;
        int code = info == null && errorCode == 0 ? ERROR_NO_INFO : errorCode;
        VideoInfoMgr.accessDispatchResult(mgr, seqID, code, qzoneInfo, info != null ? info.getVideoId() : null);
    }

    @Override
    public void onVideoInfoFailed(int seqID, VideoInfo info) {
        markFinished();
        TVK_QzoneNetVideoInfo qzoneInfo = info != null ? VideoInfoMgr.accessToQzoneInfo(mgr, info) : null;
        int code = info != null && info.getErrorCode() != 0 ? info.getErrorCode() : ERROR_NO_INFO;
        VideoInfoMgr.accessDispatchResult(mgr, seqID, code, qzoneInfo, info != null ? info.getVideoId() : null);
    }
}
