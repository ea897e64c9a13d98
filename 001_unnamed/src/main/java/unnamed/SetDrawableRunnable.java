/*
 * Holds an image view, drawable and optional animation so the change can run later as a Runnable.
 * run applies the drawable through ExtendImageView.applyDrawable, then starts the animation on
 * that view with a null third argument when one was supplied.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

import com.syteria.widget.ExtendImageView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class SetDrawableRunnable
    implements Runnable
{
    final ExtendImageView imageView;
    final Drawable drawable;
    final Animation animation;

    public SetDrawableRunnable(ExtendImageView imageView, Drawable drawable, Animation animation)
    {
        this.imageView = imageView;
        this.drawable = drawable;
        this.animation = animation;
    }

    @Override
    public void run()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeQaCyL42kEA93iMNgby1NEyfJqeKZFPM2YfWqrh/E2YW2jnEyfNssNlDHsQ7AIyysENbX9V5mkr2+OfLoGTIEisf/RE3t3PLo", 0);
        ExtendImageView.applyDrawable(this.imageView, this.drawable);
        // The image is set before the animation starts; a null animation skips it.
        if (this.animation != null)
            ExtendImageView.playAnimation(this.imageView, this.animation, null);
    }
}
