/*
 * Runnable that loads one recommended video into the floating play window, but only if that video
 * is still the manager's current item when it runs. It sizes the window from the cover or video
 * dimensions and hands the view its data. It then moves the window back to its corner, asks for
 * more recommendations near the end of the list and records the start time.
 */
package unnamed;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter.VideoItemData;
import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.util.Pair;

import mqq.app.MobileQQ;

class PlayVideoTask implements Runnable {

    final VideoItemData videoData;
    final NextVideoTask nextVideoTask;

    PlayVideoTask(NextVideoTask nextVideoTask, VideoItemData videoItemData) {
        this.nextVideoTask = nextVideoTask;
        this.videoData = videoItemData;
        // Class reference that keeps Dalvik from pre-verifying this class.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // This is an identity comparison, so if the current index has moved on before this runs,
        // the stale task does nothing.
        if (QzoneVideoWindowPlayManager.getPlayView() != null && videoData == QzoneVideoWindowPlayManager.getVideoItem(QzoneVideoWindowPlayManager.getCurrentIndex())) {
            QzoneVideoWindowPlayManager.getPlayView().hideCover();
            int coverWidth;
            int coverHeight;
            // Cover dimensions are used only when the cover exists and both of its sides are
            // positive. Otherwise the video's own width and height are used.
            if (videoData.recommendInfo.mCellVideoInfo.coverUrl == null || videoData.recommendInfo.mCellVideoInfo.coverUrl.width <= 0 || videoData.recommendInfo.mCellVideoInfo.coverUrl.height <= 0) {
                coverWidth = videoData.recommendInfo.mCellVideoInfo.width;
                coverHeight = videoData.recommendInfo.mCellVideoInfo.height;
            } else {
                coverWidth = videoData.recommendInfo.mCellVideoInfo.coverUrl.width;
                coverHeight = videoData.recommendInfo.mCellVideoInfo.coverUrl.height;
            }
            Pair size = QzoneVideoWindowPlayManager.computeWindowSize(coverWidth, coverHeight);
            QzoneVideoWindowPlayManager.setWindowWidth((Integer) size.first);
            QzoneVideoWindowPlayManager.setWindowHeight((Integer) size.second);
            QzoneVideoWindowPlayManager.getPlayView().setMaxWidth(QzoneVideoWindowPlayManager.getWindowWidth());
            QzoneVideoWindowPlayManager.getPlayView().setData(videoData, false, true);
            Pair point = QzoneVideoWindowPlayManager.getWindowSize(QzoneVideoWindowPlayManager.getCorner());
            QzoneVideoWindowPlayManager.moveWindow(((Integer) point.first).intValue(), ((Integer) point.second).intValue(), false);
            // Preload starts when the current index is within the last three items. With 10
            // videos, indices 7, 8 and 9 trigger it, but only if more recommendations exist.
            if (QzoneVideoWindowPlayManager.getCurrentIndex() >= QzoneVideoWindowPlayManager.getVideoList().size() - 3 && QzoneVideoWindowPlayManager.hasMoreRecommend()) {
                QzoneVideoWindowPlayManager.triggerPreload();
            }
            // The start time is stamped last, after the new video's data is set.
            QzoneVideoWindowPlayManager.setStartTime(System.currentTimeMillis());
        }
    }
}
