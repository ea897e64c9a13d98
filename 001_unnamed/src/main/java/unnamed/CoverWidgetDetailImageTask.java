/*
 * Runs on the detail's handler: it sets the loaded drawable as the root view's background, plays
 * an animation loaded from a resource, and then calls notifyLoaded on the detail, in that order.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class CoverWidgetDetailImageTask implements Runnable {
	final CoverWidgetDetailImageListener listener;
	final Drawable drawable;

	CoverWidgetDetailImageTask(CoverWidgetDetailImageListener listener, Drawable drawable) {
		this.listener = listener;
		this.drawable = drawable;
	}

	public void run() {
		listener.detail.rootView.setBackgroundDrawable(drawable);
		Animation animation = AnimationUtils.loadAnimation(listener.detail.context, 2130968733);
		listener.detail.rootView.startAnimation(animation);
		listener.detail.notifyLoaded();
	}
}
