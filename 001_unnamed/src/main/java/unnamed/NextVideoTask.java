/*
 * Advances the window play manager's current index to the next item whose viewType is 2. It then
 * shows the play view's cover and schedules a DelayedPlayTask for that item two seconds later.
 */
package unnamed;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import mqq.app.MobileQQ;

/**
 * 切换到下一个可播放的视频：先显示封面，2 秒后播放
 */
public final class NextVideoTask implements Runnable {
    public NextVideoTask() {
        // 引用 MobileQQ 类，配合 NotDoVerifyClasses 开关
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void run() {
        QzoneVideoRecommendListAdapter.VideoItemData itemData;
        // Moves at least once, then keeps moving while the index is in range, the item is non-null
        // and its viewType is not 2. From index 3, with viewType 1 at 4 and 2 at 5, it stops at 5.
        do {
            QzoneVideoWindowPlayManager.moveToNextIndex();
            itemData = QzoneVideoWindowPlayManager.getVideoItem(QzoneVideoWindowPlayManager.getCurrentIndex());
        } while (QzoneVideoWindowPlayManager.getCurrentIndex() < QzoneVideoWindowPlayManager.getVideoList().size() && itemData != null && itemData.viewType != 2);
        // Reaching the list end or a null item ends the loop without scheduling anything.
        if (QzoneVideoWindowPlayManager.getCurrentIndex() < QzoneVideoWindowPlayManager.getVideoList().size() && itemData != null) {
            QzoneVideoWindowPlayManager.getPlayView().showCover();
            PlayerUtils.postDelayed(new DelayedPlayTask(this, itemData), 2000L);
        }
    }
}
