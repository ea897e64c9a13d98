/*
 * Fades one holder's card view with a spring. Once the card has fully faded, playback of the
 * adapter's current item starts, at most once per spring activation.
 */
package unnamed;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.animation.rebound.SimpleSpringListener;
import com.tencent.component.animation.rebound.Spring;
import com.tencent.mobileqq.utils.ViewUtils;

import mqq.app.MobileQQ;
import android.view.View;

public class HolderFadeSpringListener extends SimpleSpringListener {
    final QzoneVideoRecommendListAdapter adapter;
    final QzoneVideoRecommendListAdapter.Holder holder;

    public HolderFadeSpringListener(QzoneVideoRecommendListAdapter recommendAdapter, QzoneVideoRecommendListAdapter.Holder itemHolder) {
        this.adapter = recommendAdapter;
        this.holder = itemHolder;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        if ((this.holder != null) && (this.holder.cardView != null)) {
            float f = (float) spring.getCurrentValue();
            ViewUtils.setAlpha(this.holder.cardView, f);
            // At or below 0.45 alpha the card is hidden outright. Above it, visibility is set only
            // when it differs, so repeated frames do not call setVisibility again.
            if (f <= 0.45F) {
                this.holder.cardView.setVisibility(View.GONE);
            } else if (this.holder.cardView.getVisibility() != View.VISIBLE) {
                this.holder.cardView.setVisibility(View.VISIBLE);
            }
            // Playback uses the adapter's current holder, not this one. The play-triggered flag,
            // cleared in onSpringActivate, stops a second start if the spring reports 0 more than
            // once.
            if ((f == 0.0F) && (!QzoneVideoRecommendListAdapter.isPlayTriggered(adapter)) && (adapter.currentHolder != null) && (adapter.currentHolder.itemData != null)) {
                QzoneVideoRecommendListAdapter.startPlay(adapter, adapter.currentHolder.itemData.position);
                QzoneVideoRecommendListAdapter.setPlayTriggered(adapter, true);
            }
        }
    }

    @Override
    public void onSpringAtRest(Spring spring) {
        super.onSpringAtRest(spring);
    }

    @Override
    public void onSpringActivate(Spring spring) {
        super.onSpringActivate(spring);
        QzoneVideoRecommendListAdapter.setPlayTriggered(adapter, false);
    }
}
