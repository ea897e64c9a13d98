/*
 * Spring listener that fades one holder's card view and starts playback of the adapter's current
 * item once the fade reaches zero. A play-triggered flag kept on the adapter links the two
 * callbacks. Activation clears it, and the update that starts playback sets it. Within this
 * listener, later zero-value updates therefore skip the start until the next activation.
 */
package unnamed;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.animation.rebound.SimpleSpringListener;
import com.tencent.component.animation.rebound.Spring;
import com.tencent.mobileqq.utils.ViewUtils;

import mqq.app.MobileQQ;
import android.view.View;

/**
 * 一个具体Holder的Spring透明度变化监听器
 */
public class HolderSpringAlphaListener extends SimpleSpringListener {
    //列表的adapter
    final QzoneVideoRecommendListAdapter adapter;
    //当前holder
    final QzoneVideoRecommendListAdapter.Holder holder;

    public HolderSpringAlphaListener(QzoneVideoRecommendListAdapter listAdapter, QzoneVideoRecommendListAdapter.Holder itemHolder) {
        super();
        adapter = listAdapter;
        holder = itemHolder;
        // 避免 dalvik 预校验
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        if(holder != null && holder.cardView != null)
        {
            float f = (float)spring.getCurrentValue();
            ViewUtils.setAlpha(holder.cardView, f);
            // The card goes GONE at or below 0.45 alpha rather than at zero, e.g. 0.4 hides it and
            // 0.5 shows it. Visibility is set to VISIBLE only when it is not already.
            if(f <= 0.45F)
                holder.cardView.setVisibility(View.GONE);
            else
            if(holder.cardView.getVisibility() != View.VISIBLE)
                holder.cardView.setVisibility(View.VISIBLE);
            // Only exactly 0.0 triggers playback here, not a value merely near it. Playback uses
            // the adapter's current holder, not this listener's holder.
            if(f == 0.0F && !QzoneVideoRecommendListAdapter.isPlayTriggered(adapter) && adapter.currentHolder != null && adapter.currentHolder.itemData != null)
            {
                QzoneVideoRecommendListAdapter.startPlay(adapter, adapter.currentHolder.itemData.position);
                QzoneVideoRecommendListAdapter.setPlayTriggered(adapter, true);
            }
        }
    }

    @Override
    public void onSpringActivate(Spring spring) {
        super.onSpringActivate(spring);
        // Each new spring motion re-arms the playback trigger.
        QzoneVideoRecommendListAdapter.setPlayTriggered(adapter, false);
    }

    @Override
    public void onSpringAtRest(Spring spring) {
        super.onSpringAtRest(spring);
    }
}
