/*
 * Reacts to layout changes by resizing the holder's item or refreshing the adapter's mask heights.
 * It stays inert in full screen, during an adapter transition, or without a holder and content
 * layout.
 */
package unnamed;

import android.view.View;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * 内容布局区域布局变化监听，检测内容布局目标尺寸变化
 */
public class RecommendLayoutListener implements View.OnLayoutChangeListener {
    final QzoneVideoRecommendListAdapter adapter;
    final QzoneVideoRecommendListAdapter.Holder holder;

    public RecommendLayoutListener(QzoneVideoRecommendListAdapter adapter, QzoneVideoRecommendListAdapter.Holder holder) {
        this.adapter = adapter;
        this.holder = holder;
        // 引用 MobileQQ 类，配合 NotDoVerifyClasses 开关
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (!adapter.isFullScreen && !QzoneVideoRecommendListAdapter.isAdapterTransitioning(adapter) && holder != null && holder.contentLayout != null) {
            int newHeight = bottom - top;
            // Calls in which all four bounds are unchanged are ignored.
            if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
                // If the new height differs from the content layout's measured height, the item is
                // resized directly. For example, bounds 0 to 600 against a measured 500 resize it
                // to 600.
                if (newHeight != holder.contentLayout.getMeasuredHeight()) {
                    adapter.updateItemHeight(holder, true, newHeight);
                } else if (holder.itemData != null) {
                    // The heights match, so only the mask heights for this position are updated,
                    // passing -1 for the other two values. The item is still resized if the
                    // adapter reports the mask incomplete for that position.
                    QzoneVideoRecommendListAdapter.callUpdateMaskHeights(adapter, holder.itemData.position, newHeight, -1, -1);
                    if (!QzoneVideoRecommendListAdapter.isMaskCompleteFor(adapter, holder.itemData.position)) {
                        adapter.updateItemHeight(holder, true, newHeight);
                    }
                }
            }
        }
    }
}
