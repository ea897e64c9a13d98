/*
 * Animation listener that makes one image view visible when its animation ends. Start and repeat
 * are ignored, so the view keeps its earlier visibility while the animation runs.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;
import android.view.View;

public final class ImageViewAnimListener
    implements android.view.animation.Animation.AnimationListener
{

    public ImageViewAnimListener(ImageView imageview1)
    {
        // Must be non-null, because onAnimationEnd dereferences it without a check.
        imageView = imageview1;
        // dalvik verification hack
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // Applied only after the animation completes.
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    final ImageView imageView;
}
