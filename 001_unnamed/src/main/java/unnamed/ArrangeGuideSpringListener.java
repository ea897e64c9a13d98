/*
 * Drives the arrange guide's pop-in animation from a spring. Activation makes the guide view
 * opaque and visible, with its pivot at bottom centre, and each update scales it by the spring
 * value. At rest, it schedules the five-second hide and arms a one-touch overlay that hides the
 * guide. The entering flag only feeds the log text of those two handlers.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;
import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.animation.rebound.SimpleSpringListener;
import com.tencent.component.animation.rebound.Spring;

import mqq.app.MobileQQ;

public class ArrangeGuideSpringListener extends SimpleSpringListener
{
	final PhotoActivity activity;
	final boolean entering;

	public ArrangeGuideSpringListener(PhotoActivity activity, boolean entering)
	{
		this.activity = activity;
		this.entering = entering;

		if(NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void onSpringUpdate(Spring spring)
	{
		// The same value scales both axes. PhotoLayoutListener sets the spring from 0 toward 1, so
		// the guide grows from nothing to full size around its bottom-centre pivot.
		float scale = (float)spring.getCurrentValue();
		ViewHelper.setScaleX(PhotoActivity.getArrangeGuideView(this.activity), scale);
		ViewHelper.setScaleY(PhotoActivity.getArrangeGuideView(this.activity), scale);
	}

	@Override
	public void onSpringAtRest(Spring spring)
	{
		this.activity.handler.postDelayed(new ArrangeGuideHideRunnable(this), 5000);
		View touchView = this.activity.findViewById(2131370430);
		touchView.setOnTouchListener(new ArrangeGuideTouchListener(this));
		// The touch catcher shows only once the animation is
		// done.
		touchView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSpringActivate(Spring spring)
	{
		// View.setAlpha exists only from API 11, so older releases use the compatibility helper.
		if(Build.VERSION.SDK_INT < 11)
		{
			ViewHelper.setAlpha(PhotoActivity.getArrangeGuideView(this.activity), 1f);
		}
		else
		{
			PhotoActivity.getArrangeGuideView(this.activity).setAlpha(1f);
		}

		ViewHelper.setPivotX(PhotoActivity.getArrangeGuideView(this.activity),
                PhotoActivity.getArrangeGuideView(this.activity).getWidth() / 2);
        ViewHelper.setPivotY(PhotoActivity.getArrangeGuideView(this.activity),
                PhotoActivity.getArrangeGuideView(this.activity).getHeight());
        PhotoActivity.getArrangeGuideView(this.activity).setVisibility(View.VISIBLE);
	}

	@Override
	public void onSpringEndStateChange(Spring spring)
	{
	}
}
