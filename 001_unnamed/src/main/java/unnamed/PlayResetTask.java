/*
 * Posted runnable that animates the adapter to its next item, then hides the helper and dismisses
 * the share popup, each only when the adapter currently holds one.
 */
package unnamed;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * 切换到下一项，隐藏提示并关闭分享弹窗
 */
public class PlayResetTask implements Runnable {
    final QzoneVideoRecommendListAdapter.VideoPlayInfoCallback callback;
    final QzoneVideoRecommendListAdapter adapter;

    public PlayResetTask(QzoneVideoRecommendListAdapter.VideoPlayInfoCallback callback, QzoneVideoRecommendListAdapter adapter) {
        this.callback = callback;
        this.adapter = adapter;
        // 引用 MobileQQ 类，配合 NotDoVerifyClasses 开关
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void run() {
        // The animation call runs first and unconditionally; the two null checks after it guard
        // only the optional helper and popup.
        adapter.animateToNextItem();
        if (adapter.helper != null) {
            adapter.helper.hide();
        }
        if (adapter.sharePopup != null) {
            adapter.sharePopup.dismiss();
        }
    }
}
