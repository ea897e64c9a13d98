package unnamed;

import android.view.ViewGroup;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.animation.rebound.SimpleSpringListener;
import com.tencent.component.animation.rebound.Spring;
import com.tencent.mobileqq.qzoneplayer.video.AdvFloatContainer;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;
import com.tencent.mobileqq.qzoneplayer.video.OperationContainer;
import com.tencent.mobileqq.utils.ViewUtils;

import mqq.app.MobileQQ;

/**
 * Resizes, rotates and scrolls the current video item while the spring moves.
 */

public class VideoExpandListener extends SimpleSpringListener {

    /**
     * Adapter whose current holder, size deltas, scroll state and rotation angles drive every
     * spring update.
     */
    final QzoneVideoRecommendListAdapter adapter;

    public VideoExpandListener(QzoneVideoRecommendListAdapter qzonevideorecommendlistadapter) {
        this.adapter = qzonevideorecommendlistadapter;

        // dalvik verification hack
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    /**
     * Called on each spring update; f is the spring's current value, used as 0..1 progress.
     */
    @Override
    public void a(Spring spring)
    {
        // Any missing view in the chain makes the update a no-op, so no partial resize happens.
        if(this.adapter.currentHolder == null || this.adapter.currentHolder.thirdContentLayout == null || this.adapter.currentHolder.videoPlayer == null || FeedAutoVideoFull.getOperationContainer(this.adapter.currentHolder.videoPlayer) == null)
            return;
        float f = (float)spring.getCurrentValue();
        OperationContainer operationcontainer = FeedAutoVideoFull.getOperationContainer(this.adapter.currentHolder.videoPlayer);
        AdvFloatContainer advfloatcontainer = this.adapter.currentHolder.videoPlayer.getAdvFloatContainer();
        if(this.adapter.sizeOverrideEnabled)
        {
            android.view.ViewGroup.LayoutParams layoutparams = this.adapter.currentHolder.thirdContentLayout.getLayoutParams();
            // Size is base plus a fraction of the delta, e.g. base 720, delta 360, f 0.5 gives
            // 900.
            layoutparams.width = this.adapter.baseWidth + (int)((float)this.adapter.widthDelta * f);
            layoutparams.height = this.adapter.baseHeight + (int)((float)this.adapter.heightDelta * f);
            this.adapter.currentHolder.thirdContentLayout.setLayoutParams(layoutparams);
            // a quarter turn swaps width and height
            if(this.adapter.isRotated && (Math.abs(this.adapter.startAngle - this.adapter.angleDelta) == 90 || Math.abs(this.adapter.startAngle - this.adapter.angleDelta) == 270))
            {
                // Width and height are passed swapped so the rotated content fills the resized
                // box.
                this.adapter.currentHolder.videoPlayer.setContainerDimensionOverride(layoutparams.height, layoutparams.width, true);
                operationcontainer.setContainerDimensionOverride(layoutparams.height, layoutparams.width, true);
                advfloatcontainer.setContainerDimensionOverride(layoutparams.height, layoutparams.width, true);
            } else
            {
                this.adapter.currentHolder.videoPlayer.setContainerDimensionOverride(layoutparams.width, layoutparams.height, true);
                operationcontainer.setContainerDimensionOverride(layoutparams.width, layoutparams.height, true);
                advfloatcontainer.setContainerDimensionOverride(layoutparams.width, layoutparams.height, true);
            }
        }
        // Scroll only the distance not yet applied, so repeated updates add up to scrollTotal.
        if(this.adapter.listView != null && this.adapter.listScrollEnabled)
        {
            if(this.adapter.scrollTotal < 0)
            {
                // Example: scrollTotal -300, f 0.4, scrolledOffset -100 gives step 20, scrolled as
                // -20.
                int i = Math.abs((int)((float)this.adapter.scrollTotal * f) - this.adapter.scrolledOffset);
                this.adapter.listView.getContentList().scrollContentBy(0 - i, 0);
                // Record the cumulative target so the next update computes only the new
                // difference.
                this.adapter.scrolledOffset = (int)((float)this.adapter.scrollTotal * f);
            } else
            {
                int j = Math.abs((int)((float)this.adapter.scrollTotal * f) - this.adapter.scrolledOffset);
                this.adapter.listView.getContentList().scrollContentBy(j, 0);
                this.adapter.scrolledOffset = (int)((float)this.adapter.scrollTotal * f);
            }
        }
        if(this.adapter.isRotated)
        {
            // Containers are rotated only near the end, so they snap into place instead of turning
            // each frame.
            if(f > 0.95F)
            {
                ViewUtils.setViewRotation(operationcontainer, this.adapter.startAngle + this.adapter.angleDelta * f);
                QzoneVideoRecommendListAdapter.accessAdjustContainer(this.adapter);
                ViewUtils.setViewRotation(advfloatcontainer, this.adapter.startAngle + this.adapter.angleDelta * f);
                QzoneVideoRecommendListAdapter.accessAdjustFloatContainer(this.adapter);
            } else
            if(f == 0.0F)
            {
                // At rest position, hide then show so the controls are re-laid out in the
                // unrotated state.
                this.adapter.currentHolder.videoPlayer.postHideAction();
                this.adapter.currentHolder.videoPlayer.postShowAction();
            }
            // Tip placement depends on expandMode and is set only when the spring fully arrives.
            if(f == 1.0F)
            {
                if(this.adapter.expandMode != 0)
                    this.adapter.currentHolder.videoPlayer.updateTipLayoutBottom();
                else
                    this.adapter.currentHolder.videoPlayer.updateTipLayoutLeft();
            }
            FeedAutoVideoFull feedautovideofull = this.adapter.currentHolder.videoPlayer;
            float f2 = this.adapter.startAngle;
            // Player rotation follows progress linearly from startAngle to startAngle plus
            // angleDelta.
            ViewUtils.setViewRotation(feedautovideofull, f * this.adapter.angleDelta + f2);
        }
    }

    /**
     * Called when the spring settles; clears the animating flag before any early return.
     */
    @Override
    public void b(Spring spring)
    {
        super.b(spring);
        QzoneVideoRecommendListAdapter.setAnimating(this.adapter, false);
        // The dimension override is released only when expandMode is 0 and all views are present.
        if(this.adapter.expandMode != 0 || this.adapter.currentHolder == null || this.adapter.currentHolder.thirdContentLayout == null || this.adapter.currentHolder.videoPlayer == null || FeedAutoVideoFull.getOperationContainer(this.adapter.currentHolder.videoPlayer) == null)
        {
            return;
        } else
        {
            FeedAutoVideoFull.getOperationContainer(this.adapter.currentHolder.videoPlayer);
            this.adapter.currentHolder.videoPlayer.setContainerDimensionOverride(0, 0, false);
            return;
        }
    }

    @Override
    public void c(Spring spring)
    {
        super.c(spring);
    }
}
