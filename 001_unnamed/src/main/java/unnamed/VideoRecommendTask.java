/*
 * Runnable that asks the video recommend service for videos related to one feed video, taking the
 * owner's uin, app id, ugc key and video URL from the info it holds.
 */
package unnamed;

import com.syteria.commoncode.module.videorecommend.model.VideoRecommendInfo;
import com.syteria.commoncode.module.videorecommend.service.QzoneVideoRecommendService;
import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;

public final class VideoRecommendTask implements Runnable {
    public VideoRecommendTask(VideoRecommendInfo recommendInfo) {
        this.info = recommendInfo;
    }

    final VideoRecommendInfo info;

    @Override
    public void run() {
        // Page id, handler and report params are read from the window play manager's static state
        // when run executes, not when the task is built.
        QzoneVideoRecommendService.getInstance().requestRecommendVideoList(info.mCellUserInfo.getUser().uin,
                info.mFeedCommInfo.appId, info.mFeedCommInfo.ugcKey,
                info.mCellVideoInfo.videoUrl, QzoneVideoWindowPlayManager.getRecommendPageId(),
                QzoneVideoWindowPlayManager.getHandler(),
                QzoneVideoWindowPlayManager.getReportParams());
    }
}
