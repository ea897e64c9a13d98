/*
 * Runnable that asks the recommendation service for videos related to one feed video. The request
 * uses the author uin, app id, ugc key and video URL from the stored info, plus the manager's
 * attach info, work handler and report params.
 */
package unnamed;

import com.syteria.commoncode.module.videorecommend.model.VideoRecommendInfo;
import com.syteria.commoncode.module.videorecommend.service.QzoneVideoRecommendService;
import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class VideoRecommendRequestTask implements Runnable {

    final VideoRecommendInfo info;

    public VideoRecommendRequestTask(VideoRecommendInfo info) {
        this.info = info;
        // Class reference that keeps Dalvik from pre-verifying this class.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // Each nested field of info is read without a null check, so the user, feed and video
        // parts must all be filled in.
        QzoneVideoRecommendService.getInstance().requestRecommendVideoList(this.info.mCellUserInfo.getUser().uin, this.info.mFeedCommInfo.appId, this.info.mFeedCommInfo.ugcKey, this.info.mCellVideoInfo.videoUrl, QzoneVideoWindowPlayManager.getAttachInfo(), QzoneVideoWindowPlayManager.getWorkHandler(), QzoneVideoWindowPlayManager.getReportParams());
    }
}
