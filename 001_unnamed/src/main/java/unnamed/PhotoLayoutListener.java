/*
 * Positions and starts the arrange guide after its first layout pass. It removes itself so it runs
 * once, then sets the guide's left margin so the guide centres at three eighths of the screen
 * width. Last, it resets the activity's spring to 0 and targets 1, which starts the scale-in that
 * the spring listener draws.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class PhotoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{

	final PhotoActivity activity;
	final View anchorView;

	public PhotoLayoutListener(PhotoActivity activity, View anchorView)
	{
		this.activity = activity;
		this.anchorView = anchorView;

		if(NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void onGlobalLayout()
	{
		// removeOnGlobalLayoutListener exists only from API 16, so older releases use
		// removeGlobalOnLayoutListener.
		if(Build.VERSION.SDK_INT >= 16)
		{
			PhotoActivity.getArrangeGuideView(this.activity).getViewTreeObserver()
					.removeOnGlobalLayoutListener(this);
		}
		else
		{
			PhotoActivity.getArrangeGuideView(this.activity).getViewTreeObserver()
					.removeGlobalOnLayoutListener(this);
		}

		// Centre the guide view at 3/8 of the screen width
		int guideWidth = PhotoActivity.getArrangeGuideView(this.activity).getWidth();
		int screenWidth = ((WindowManager) this.anchorView.getContext()
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		int centerX = screenWidth * 3 / 8;
		// Example: a 1080 screen with a 300 guide gives a centre of 405 and a margin of 255. A
		// guide wider than six eighths of the screen gets a negative margin.
		int leftMargin = centerX - guideWidth / 2;
		ViewGroup.LayoutParams layoutParams = PhotoActivity.getArrangeGuideView(this.activity).getLayoutParams();
		// Other layout param types keep their margin, but the params are still set back on the
		// view below.
		if((layoutParams instanceof LinearLayout.LayoutParams))
			((LinearLayout.LayoutParams)layoutParams).leftMargin = leftMargin;
		else if((layoutParams instanceof RelativeLayout.LayoutParams))
			((RelativeLayout.LayoutParams)layoutParams).leftMargin = leftMargin;
		else if((layoutParams instanceof FrameLayout.LayoutParams))
			((FrameLayout.LayoutParams)layoutParams).leftMargin = leftMargin;

		PhotoActivity.getArrangeGuideView(this.activity).setLayoutParams(layoutParams);
		PhotoActivity.getSpring(this.activity).setCurrentValue(0.0D);
		PhotoActivity.getSpring(this.activity).setEndValue(1.0D);
	}
}
