/*
 * Layout-change listener bound to one list item holder. It keeps the adapter's recorded item
 * height and mask heights in step with the item's laid-out bounds. It acts only outside
 * full-screen mode and outside an adapter transition, and only when a bound actually moved.
 */
package unnamed;

import android.view.View;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * 具体的Holder的layout变化监听器，可以改变一些布局
 */
public class HolderLayoutChangeListener implements View.OnLayoutChangeListener {
    //列表的adapter
    final QzoneVideoRecommendListAdapter adapter;
    //当前ViewHolder对象
    final QzoneVideoRecommendListAdapter.Holder holder;

    public HolderLayoutChangeListener(QzoneVideoRecommendListAdapter listAdapter, QzoneVideoRecommendListAdapter.Holder itemHolder) {
        adapter = listAdapter;
        holder = itemHolder;
        // 避免 dalvik 预校验
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A change in any of the four edges counts, even with equal height, e.g. a shift from top
        // 0/bottom 500 to 10/510.
        if(!adapter.isFullScreen && !QzoneVideoRecommendListAdapter.isAdapterTransitioning(adapter) && holder != null && holder.contentLayout != null
                && (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom))
        {
            int height = bottom - top;
            // E.g. bounds 0..600 give 600; if contentLayout measured 550, the item height is
            // updated to 600.
            if(height != holder.contentLayout.getMeasuredHeight())
            {
                adapter.updateItemHeight(holder, true, height);
            }
            else if(holder.itemData != null)
            {
                // When the heights agree, the mask heights for this position are updated with -1
                // for the other two values. The item height is still updated if the mask for the
                // position is not complete.
                QzoneVideoRecommendListAdapter.callUpdateMaskHeights(adapter, holder.itemData.position, height, -1, -1);
                if(!QzoneVideoRecommendListAdapter.isMaskCompleteFor(adapter, holder.itemData.position))
                    adapter.updateItemHeight(holder, true, height);
            }
        }
    }
}
