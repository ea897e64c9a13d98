/*
 * Runs two seconds after NextVideoTask shows the cover, and acts only if the window play view
 * still exists and the item it was built for is still the manager's current item. It then hides
 * the cover, sizes the window from the item's dimensions, hands the item to the play view and
 * repositions the window at its stored location. Finally it asks for more items near the list end
 * and records the play time.
 */
package unnamed;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.util.Pair;

import mqq.app.MobileQQ;

class DelayedPlayTask implements Runnable {
    final NextVideoTask parent;
    final QzoneVideoRecommendListAdapter.VideoItemData data;

    DelayedPlayTask(NextVideoTask parent, QzoneVideoRecommendListAdapter.VideoItemData data) {
        this.parent = parent;
        this.data = data;
        // 引用 MobileQQ 类，配合 NotDoVerifyClasses 开关
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void run() {
        if (QzoneVideoWindowPlayManager.getPlayView() != null) {
            QzoneVideoRecommendListAdapter.VideoItemData storedData = QzoneVideoWindowPlayManager.getVideoItem(QzoneVideoWindowPlayManager.getCurrentIndex());
            // This is a reference comparison: if the current index moved during the delay, this
            // stale task does nothing.
            if (data == storedData) {
                QzoneVideoWindowPlayManager.getPlayView().hideCover();
                int videoWidth;
                int videoHeight;
                // Cover dimensions win when the cover exists and both sides are positive.
                // Otherwise the video's own width and height are used, so a cover of 0x720 falls
                // back to the video size.
                if (data.info.mCellVideoInfo.coverUrl == null || data.info.mCellVideoInfo.coverUrl.width <= 0 || data.info.mCellVideoInfo.coverUrl.height <= 0) {
                    videoWidth = data.info.mCellVideoInfo.width;
                    videoHeight = data.info.mCellVideoInfo.height;
                } else {
                    videoWidth = data.info.mCellVideoInfo.coverUrl.width;
                    videoHeight = data.info.mCellVideoInfo.coverUrl.height;
                }
                Pair videoSize = QzoneVideoWindowPlayManager.calculateVideoSize(videoWidth, videoHeight);
                QzoneVideoWindowPlayManager.setVideoWidth(((Integer) videoSize.first).intValue());
                QzoneVideoWindowPlayManager.setVideoHeight(((Integer) videoSize.second).intValue());
                QzoneVideoWindowPlayManager.getPlayView().setMaxWidth(QzoneVideoWindowPlayManager.getVideoWidth());
                QzoneVideoWindowPlayManager.getPlayView().setData(data, false, true);
                Pair windowSize = QzoneVideoWindowPlayManager.getWindowPosition(QzoneVideoWindowPlayManager.getWindowLocation());
                QzoneVideoWindowPlayManager.updateWindowPosition(((Integer) windowSize.first).intValue(), ((Integer) windowSize.second).intValue(), false);
                // More items are loaded once the current index is within the last three items, and
                // only if the manager reports more are available. With 10 items, index 7 or later
                // triggers it.
                if (QzoneVideoWindowPlayManager.getCurrentIndex() >= QzoneVideoWindowPlayManager.getVideoList().size() - 3 && QzoneVideoWindowPlayManager.hasMore()) {
                    QzoneVideoWindowPlayManager.loadMore();
                }
                QzoneVideoWindowPlayManager.setLastPlayTime(System.currentTimeMillis());
            }
        }
    }
}
