/*
 * Animates the adapter's current video item through one spring transition. The spring value f is
 * the progress for each change the adapter has flagged: container resize, list scroll and
 * rotation. Start values, deltas and angles are read from the shared adapter, so it must set them
 * before the spring moves. When the spring rests, the rotate-animating flag is cleared.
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

public class AdapterExpandSpringListener extends SimpleSpringListener
{
  final QzoneVideoRecommendListAdapter adapter;

  public AdapterExpandSpringListener(QzoneVideoRecommendListAdapter recommendAdapter)
  {
    this.adapter = recommendAdapter;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onSpringUpdate(Spring spring)
  {
    // Every update is skipped unless the current holder, its container, its video view and that
    // view's operation container all exist.
    if ((this.adapter.currentHolder != null) && (this.adapter.currentHolder.videoContainer != null) && (this.adapter.currentHolder.videoView != null) && (FeedAutoVideoFull.getOperationContainer(this.adapter.currentHolder.videoView) != null))
    {
      float f = (float)spring.getCurrentValue();
      OperationContainer operationContainer = FeedAutoVideoFull.getOperationContainer(this.adapter.currentHolder.videoView);
      AdvFloatContainer advContainer = this.adapter.currentHolder.videoView.getAdvContainer();
      if (this.adapter.isSizeChanging)
      {
        ViewGroup.LayoutParams layoutParams = this.adapter.currentHolder.videoContainer.getLayoutParams();
        // Size moves linearly with f: with mStartWidth 400, mWidthDelta 200 and f 0.5, the width
        // becomes 500.
        layoutParams.width = (this.adapter.mStartWidth + (int)(f * this.adapter.mWidthDelta));
        layoutParams.height = (this.adapter.mStartHeight + (int)(f * this.adapter.mHeightDelta));
        this.adapter.currentHolder.videoContainer.setLayoutParams(layoutParams);
        // For a 90 or 270 degree turn the child views are rotated across the container, so they
        // get height and width swapped.
        if ((!this.adapter.isRotationChanging) || ((Math.abs(this.adapter.mRotateTo - this.adapter.mRotateFrom) != 90) && (Math.abs(this.adapter.mRotateTo - this.adapter.mRotateFrom) != 270)))
        {
          this.adapter.currentHolder.videoView.setContainerDimensionOverride(layoutParams.width, layoutParams.height, true);
          operationContainer.setContainerDimensionOverride(layoutParams.width, layoutParams.height, true);
          advContainer.setContainerDimensionOverride(layoutParams.width, layoutParams.height, true);
        }
        else
        {
          this.adapter.currentHolder.videoView.setContainerDimensionOverride(layoutParams.height, layoutParams.width, true);
          operationContainer.setContainerDimensionOverride(layoutParams.height, layoutParams.width, true);
          advContainer.setContainerDimensionOverride(layoutParams.height, layoutParams.width, true);
        }
      }
      int i;
      if ((this.adapter.listView != null) && (this.adapter.isPositionChanging))
        if (this.adapter.mTopOffset < 0)
        {
          // mScrollOffset holds what has already been scrolled, so each step scrolls only the gap
          // to mTopOffset*f. With mTopOffset -300, f 0.5 and mScrollOffset -100, the target is
          // -150, the list scrolls by -50 and -150 is stored.
          i = Math.abs((int)(this.adapter.mTopOffset * f) - this.adapter.mScrollOffset);
          this.adapter.listView.getListView().smoothScrollBy(0 - i, 0);
          this.adapter.mScrollOffset = ((int)(this.adapter.mTopOffset * f));
        }
        else
        {
          i = Math.abs((int)(this.adapter.mTopOffset * f) - this.adapter.mScrollOffset);
          this.adapter.listView.getListView().smoothScrollBy(i, 0);
          this.adapter.mScrollOffset = ((int)(this.adapter.mTopOffset * f));
        }
      if (this.adapter.isRotationChanging)
        if (f > 0.95F)
        {
          // The operation and adv containers are rotated only once f passes 0.95, each followed by
          // its adapter callback. At f exactly 0 the video view's tip is hidden and shown again.
          ViewUtils.setRotation(operationContainer, this.adapter.mRotateTo + this.adapter.mRotateFrom * f);
          QzoneVideoRecommendListAdapter.onOperationContainerRotated(this.adapter);
          ViewUtils.setRotation(advContainer, this.adapter.mRotateTo + this.adapter.mRotateFrom * f);
          QzoneVideoRecommendListAdapter.onAdvContainerRotated(this.adapter);
        }
        else if (f == 0.0F)
        {
          this.adapter.currentHolder.videoView.hideTipOnUi();
          this.adapter.currentHolder.videoView.showTipOnUi();
        }
      if ((this.adapter.isRotationChanging) && (f == 1.0F))
      {
        // At f exactly 1 the tip goes to the bottom for any nonzero rotation and to the top for 0.
        if (this.adapter.currentRotation != 0)
          this.adapter.currentHolder.videoView.layoutTipBottom();
        else
          this.adapter.currentHolder.videoView.layoutTipTop();
      }
      if (this.adapter.isRotationChanging)
      {
        FeedAutoVideoFull videoView = this.adapter.currentHolder.videoView;
        float f2 = this.adapter.mRotateTo;
        float f1 = f * this.adapter.mRotateFrom;
        // The video view turns on every update to mRotateTo + f*mRotateFrom. With mRotateTo 90 and
        // mRotateFrom -90, it goes from 90 at f 0 to 0 at f 1.
        ViewUtils.setRotation(videoView, f2 + f1);
      }
    }
  }

  @Override
  public void onSpringAtRest(Spring spring)
  {
    super.onSpringAtRest(spring);
    QzoneVideoRecommendListAdapter.setRotateAnimating(this.adapter, false);
    if ((this.adapter.currentRotation == 0) && (this.adapter.currentHolder != null) && (this.adapter.currentHolder.videoContainer != null) && (this.adapter.currentHolder.videoView != null) && (FeedAutoVideoFull.getOperationContainer(this.adapter.currentHolder.videoView) != null))
    {
      FeedAutoVideoFull.getOperationContainer(this.adapter.currentHolder.videoView);
      // Only the video view's override is reset here; the operation and adv containers keep the
      // last size they were given.
      this.adapter.currentHolder.videoView.setContainerDimensionOverride(0, 0, false);
    }
  }

  @Override
  public void onSpringActivate(Spring spring)
  {
    super.onSpringActivate(spring);
  }
}
