/*
 * Holds an image view, resource id and optional animation for a deferred image change. run applies
 * the resource through ExtendImageView.applyResource, then starts the animation on that view with
 * a null third argument when one was given.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.widget.ExtendImageView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class SetImageResourceRunnable
    implements Runnable
{
    final ExtendImageView imageView;
    final int resourceId;
    final Animation animation;

    public SetImageResourceRunnable(ExtendImageView imageView, int resourceId, Animation animation)
    {
        this.imageView = imageView;
        this.resourceId = resourceId;
        this.animation = animation;
    }

    @Override
    public void run()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeQaCyL42kEA93iMNgby1NE6kgdTJa/ZbQORmQut1Sj00NcK+of92xc9MowvEP1x4CfcoHq82ib+pT8Jih/BYrXQ==", 0);
        ExtendImageView.applyResource(this.imageView, this.resourceId);
        // A null animation swaps the image with no transition.
        if (this.animation != null)
            ExtendImageView.playAnimation(this.imageView, this.animation, null);
    }
}
