/*
 * Holds an image view, bitmap and optional animation so the image change can run later as a
 * Runnable. run applies the bitmap through ExtendImageView.applyBitmap, then starts the animation
 * on that view with a null third argument if one was given.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.animation.Animation;

import com.syteria.widget.ExtendImageView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class SetBitmapRunnable
    implements Runnable
{
    final ExtendImageView imageView;
    final Bitmap bitmap;
    final Animation animation;

    public SetBitmapRunnable(ExtendImageView imageView, Bitmap bitmap, Animation animation)
    {
        this.imageView = imageView;
        this.bitmap = bitmap;
        this.animation = animation;
    }

    @Override
    public void run()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeQaCyL42kEA93iMNgby1NEz7jOruHUcwA6AtFerhV/2gbohOlqms6Jz3RrvYqCM5eLIRzvH2M99uDd5Mg+PacIw==", 0);
        ExtendImageView.applyBitmap(this.imageView, this.bitmap);
        // A null animation sets the bitmap with no transition.
        if (this.animation != null)
            ExtendImageView.playAnimation(this.imageView, this.animation, null);
    }
}
