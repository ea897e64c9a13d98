/*
 * Drives the adapter's expand animation from the spring's current value, used as a progress
 * fraction f. When size is changing, each update interpolates the video container's size from the
 * adapter's start size and deltas and pushes it to the video view, operation container and advert
 * container. When position or rotation is changing, it also scrolls the list by the change in
 * offset since the last update and turns the video view. The adapter's isSizeChanging,
 * isPositionChanging and isRotationChanging flags choose which of these parts run, and
 * mScrollOffset carries the scrolled amount from one update to the next. At rest it clears the
 * adapter's rotate-animating flag and, back at rotation 0, releases the video view's size
 * override.
 */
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
     * This listener both reads its animation parameters from the adapter and writes mScrollOffset
     * back to it.
     */
    final QzoneVideoRecommendListAdapter adapter;

    public VideoExpandListener(QzoneVideoRecommendListAdapter qzonevideorecommendlistadapter) {
        this.adapter = qzonevideorecommendlistadapter;

        // dalvik verification hack
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onSpringUpdate(Spring spring)
    {
        // The frame is skipped unless the holder, container, video view and operation container
        // all exist.
        if(this.adapter.currentHolder == null || this.adapter.currentHolder.videoContainer == null || this.adapter.currentHolder.videoView == null || FeedAutoVideoFull.getOperationContainer(this.adapter.currentHolder.videoView) == null)
            return;
        float f = (float)spring.getCurrentValue();
        OperationContainer operationcontainer = FeedAutoVideoFull.getOperationContainer(this.adapter.currentHolder.videoView);
        AdvFloatContainer advfloatcontainer = this.adapter.currentHolder.videoView.getAdvContainer();
        if(this.adapter.isSizeChanging)
        {
            android.view.ViewGroup.LayoutParams layoutparams = this.adapter.currentHolder.videoContainer.getLayoutParams();
            // Linear interpolation: with a start of 360, a delta of 720 and f = 0.5, the width is
            // 360 + 360 = 720. f is not clamped, so a spring value above 1 gives a size past start
            // plus delta.
            layoutparams.width = this.adapter.mStartWidth + (int)((float)this.adapter.mWidthDelta * f);
            layoutparams.height = this.adapter.mStartHeight + (int)((float)this.adapter.mHeightDelta * f);
            this.adapter.currentHolder.videoContainer.setLayoutParams(layoutparams);
            // a quarter turn swaps width and height
            if(this.adapter.isRotationChanging && (Math.abs(this.adapter.mRotateTo - this.adapter.mRotateFrom) == 90 || Math.abs(this.adapter.mRotateTo - this.adapter.mRotateFrom) == 270))
            {
                // Width and height are passed swapped, so a 1280x720 container gives each of the
                // three views a 720x1280 override.
                this.adapter.currentHolder.videoView.setContainerDimensionOverride(layoutparams.height, layoutparams.width, true);
                operationcontainer.setContainerDimensionOverride(layoutparams.height, layoutparams.width, true);
                advfloatcontainer.setContainerDimensionOverride(layoutparams.height, layoutparams.width, true);
            } else
            {
                this.adapter.currentHolder.videoView.setContainerDimensionOverride(layoutparams.width, layoutparams.height, true);
                operationcontainer.setContainerDimensionOverride(layoutparams.width, layoutparams.height, true);
                advfloatcontainer.setContainerDimensionOverride(layoutparams.width, layoutparams.height, true);
            }
        }
        if(this.adapter.listView != null && this.adapter.isPositionChanging)
        {
            // Each update scrolls only the step since the previous one. For example, with
            // mTopOffset -200, a previous mScrollOffset of -50 and f = 0.5, the target is -100,
            // the step is |-100 - (-50)| = 50, it is scrolled as -50, and mScrollOffset becomes
            // -100. The step is taken as an absolute value, so its direction comes from the sign
            // of mTopOffset.
            if(this.adapter.mTopOffset < 0)
            {
                int i = Math.abs((int)((float)this.adapter.mTopOffset * f) - this.adapter.mScrollOffset);
                this.adapter.listView.getListView().smoothScrollBy(0 - i, 0);
                this.adapter.mScrollOffset = (int)((float)this.adapter.mTopOffset * f);
            } else
            {
                int j = Math.abs((int)((float)this.adapter.mTopOffset * f) - this.adapter.mScrollOffset);
                this.adapter.listView.getListView().smoothScrollBy(j, 0);
                this.adapter.mScrollOffset = (int)((float)this.adapter.mTopOffset * f);
            }
        }
        if(this.adapter.isRotationChanging)
        {
            // Above 0.95 the operation and advert containers are rotated as well and then
            // re-adjusted through the adapter's accessors; below that, only the video view turns.
            if(f > 0.95F)
            {
                ViewUtils.setViewRotation(operationcontainer, this.adapter.mRotateTo + this.adapter.mRotateFrom * f);
                QzoneVideoRecommendListAdapter.accessAdjustContainer(this.adapter);
                ViewUtils.setViewRotation(advfloatcontainer, this.adapter.mRotateTo + this.adapter.mRotateFrom * f);
                QzoneVideoRecommendListAdapter.accessAdjustFloatContainer(this.adapter);
            } else
            if(f == 0.0F)
            {
                this.adapter.currentHolder.videoView.hideTipOnUi();
                this.adapter.currentHolder.videoView.showTipOnUi();
            }
            // A separate check: at exactly 1 the branch above for values over 0.95 has already
            // run. The tip then goes to the bottom when currentRotation is non-zero and to the top
            // when it is 0.
            if(f == 1.0F)
            {
                if(this.adapter.currentRotation != 0)
                    this.adapter.currentHolder.videoView.layoutTipBottom();
                else
                    this.adapter.currentHolder.videoView.layoutTipTop();
            }
            // Runs on every update while rotation is changing, after the tip handling, so the
            // video view turns with each spring step.
            FeedAutoVideoFull feedautovideofull = this.adapter.currentHolder.videoView;
            float f2 = this.adapter.mRotateTo;
            ViewUtils.setViewRotation(feedautovideofull, f * this.adapter.mRotateFrom + f2);
        }
    }

    @Override
    public void onSpringAtRest(Spring spring)
    {
        super.onSpringAtRest(spring);
        // The flag is cleared before the early return, so it resets even when no holder is bound
        // or the rotation is non-zero.
        QzoneVideoRecommendListAdapter.setRotateAnimating(this.adapter, false);
        // The size override is released only when the adapter is back at rotation 0 and the
        // holder, container, video view and operation container all exist.
        if(this.adapter.currentRotation != 0 || this.adapter.currentHolder == null || this.adapter.currentHolder.videoContainer == null || this.adapter.currentHolder.videoView == null || FeedAutoVideoFull.getOperationContainer(this.adapter.currentHolder.videoView) == null)
        {
            return;
        } else
        {
            FeedAutoVideoFull.getOperationContainer(this.adapter.currentHolder.videoView);
            // Passing 0, 0 and false releases the override that onSpringUpdate set with true.
            this.adapter.currentHolder.videoView.setContainerDimensionOverride(0, 0, false);
            return;
        }
    }

    @Override
    public void onSpringActivate(Spring spring)
    {
        super.onSpringActivate(spring);
    }
}
