/*
 * Runnable that touches only the root view of the activity's guide comment view.
 */
package unnamed;

import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import android.view.View;

/**
 * Makes the guide-comment bar visible and slides it into place over 400 ms, decelerating.
 */
public class DetailShowBarRunnable implements Runnable
{
    final QzoneDetailActivity activity;

    public DetailShowBarRunnable(final QzoneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZ61CtRvuCCUmjGlJZM6CMP9cBC5jumu+D8sHJ27kwtKWStN1opsYvFVGqzyrCtWdOGd9Xkv8zSYxE3vb0X9Jie0dl7pUV68BB", 1);
        // Visibility is set before the height is read; getHeight() reflects the last layout, so a
        // view that has never been laid out gives 0 and the slide covers no distance.
        QzoneDetailActivity.getGuideCommentView(this.activity).getRootView().setVisibility(View.VISIBLE);
        // Slide the bar up from below its own height
        final TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, QzoneDetailActivity.getGuideCommentView(this.activity).getRootView().getHeight(), 0.0f);
        // The animation ends at offset 0, so its last frame matches the view's real layout
        // position.
        translateAnimation.setFillEnabled(true);
        translateAnimation.setInterpolator(AnimationUtils.loadInterpolator(this.activity, android.R.anim.decelerate_interpolator));
        translateAnimation.setDuration(400L);
        QzoneDetailActivity.getGuideCommentView(this.activity).getRootView().startAnimation(translateAnimation);
    }
}
