/*
 * Holds an image view, Uri and optional animation so the change can run later as a Runnable. run
 * applies the Uri through ExtendImageView.applyUri, then starts the animation with a null third
 * argument when one was given.
 */
package unnamed;

import android.net.Uri;
import android.view.animation.Animation;

import com.syteria.widget.ExtendImageView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class SetImageUriRunnable
    implements Runnable
{
    final ExtendImageView imageView;
    final Uri uri;
    final Animation animation;

    public SetImageUriRunnable(ExtendImageView imageView, Uri uri, Animation animation)
    {
        this.imageView = imageView;
        this.uri = uri;
        this.animation = animation;
    }

    @Override
    public void run()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeQaCyL42kEA93iMNgby1NEx9yypMXX+nujZYfpbosWSMshHO8fYz321DHsQ7AIyysOX4xlXyFfnCeK8D8/jFUvQ==", 0);
        ExtendImageView.applyUri(this.imageView, this.uri);
        // With a null animation the Uri is applied and nothing plays.
        if (this.animation != null)
            ExtendImageView.playAnimation(this.imageView, this.animation, null);
    }
}
