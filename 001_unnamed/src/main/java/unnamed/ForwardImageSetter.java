/*
 * Runnable that puts a downloaded Drawable on the forward content view carried in the image
 * request's options tag. The task does nothing if the listener's activity is finishing or the tag
 * is not a ForwardContentView.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.common.activities.QZoneForwardActionActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

/**
 * 把下载好的图片设置到转发内容视图上
 */
public class ForwardImageSetter implements Runnable
{

    /**
     * Its tag carries the target view; tags of any other type are ignored.
     */
    final ImageLoader.Options options;
    final Drawable drawable;
    /**
     * Gives access to the owning activity, so the task can check whether the activity is
     * finishing; it must be non-null.
     */
    final QZoneForwardActionActivity.UrlImageDownloadListener listener;

    public ForwardImageSetter(QZoneForwardActionActivity.UrlImageDownloadListener listener, ImageLoader.Options options, final Drawable drawable)
    {
        this.listener = listener;
        this.options = options;
        this.drawable = drawable;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run()
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzv57CheUAqgKZC8mOt5K7/YNTvZiKe8jKnXMtfJrgY5CkEBhZJyxQHKK+bvS0HPCQ/Gf4zUFtbPejG3xPQ1ja0wubHUOSqASTwZHCZIjz8EX");
        // The finishing check comes first, so a closed activity's view is never updated; a null
        // tag or one of another type leaves the drawable unused.
        if (!listener.activity.isFinishing() && null != options.tag && options.tag instanceof QZoneForwardActionActivity.ForwardContentView)
        {
            ((QZoneForwardActionActivity.ForwardContentView) options.tag).setThumbDrawable(drawable);
        }
    }
}
