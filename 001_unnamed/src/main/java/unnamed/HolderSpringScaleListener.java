/*
 * Spring listener that applies the spring value as alpha to one holder's bottom panel and footer
 * spacer. It dismisses the adapter's share popup when the spring comes to rest. It sets alpha
 * only; no scale is applied.
 */
package unnamed;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.animation.rebound.SimpleSpringListener;
import com.tencent.component.animation.rebound.Spring;
import com.tencent.mobileqq.utils.ViewUtils;

import mqq.app.MobileQQ;

/**
 * 一个具体Holder的Spring透明度变化监听器
 */
public class HolderSpringScaleListener extends SimpleSpringListener {
    //列表的adapter
    final QzoneVideoRecommendListAdapter adapter;
    //当前holder
    final QzoneVideoRecommendListAdapter.Holder holder;

    public HolderSpringScaleListener(QzoneVideoRecommendListAdapter listAdapter, QzoneVideoRecommendListAdapter.Holder itemHolder) {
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
        // Both views must be present; if either is missing, neither is updated.
        if(holder != null && holder.bottomPanel != null && holder.footerSpacer != null)
        {
            float f = (float)spring.getCurrentValue();
            ViewUtils.setAlpha(holder.bottomPanel, f);
            ViewUtils.setAlpha(holder.footerSpacer, f);
        }
    }

    @Override
    public void onSpringAtRest(Spring spring) {
        super.onSpringAtRest(spring);
        // The popup is dismissed at every rest, whatever value the spring settled at.
        if(adapter.sharePopup != null)
            adapter.sharePopup.dismiss();
    }
}
