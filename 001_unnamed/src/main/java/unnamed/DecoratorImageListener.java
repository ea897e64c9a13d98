/*
 * Resizes a feed decorator image once it has loaded so that it fills the screen width while
 * keeping its aspect ratio. Only onImageLoaded does work; the progress, start and failure
 * callbacks are empty. The drawable is read back from the element's image view, and the new size
 * is written both as layout params and as drawable bounds.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syteria.config.BaseConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.ui.FeedDecoratorElement;
import com.syteria.widget.AsyncImageable;

import mqq.app.MobileQQ;

public class DecoratorImageListener implements AsyncImageable.AsyncImageListener {

    final FeedDecoratorElement element;

    public DecoratorImageListener(FeedDecoratorElement element)
    {
        this.element = element;
        // 引用其他dex中的类，避免类被预校验
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }
    @Override
    public void onImageProgress(AsyncImageable asyncImageable, float v) {

    }

    @Override
    public void onImageLoaded(AsyncImageable asyncImageable) {
        Drawable drawable = FeedDecoratorElement.getImage(element).getDrawable();
        if (drawable != null) {
            int width = BaseConfig.getScreenWidth();
            int oldwidth = drawable.getIntrinsicWidth();
            int oldheight = drawable.getIntrinsicHeight();
            // A zero intrinsic width is skipped and the image is left as it was; otherwise the
            // float division below would yield infinity.
            if (oldwidth != 0) {
                // Height scales by screen width over intrinsic width, e.g. a 750x300 drawable on a
                // 1080-pixel screen gets 300*1080/750 = 432, truncated toward zero.
                int newheight = (int) ((float) oldheight * width / (float) oldwidth);
                ViewGroup.LayoutParams lp = FeedDecoratorElement.getImage(element).getLayoutParams();
                // A view with no layout params gets new LinearLayout params, whose width and
                // height are overwritten right after.
                if (lp == null) {
                    lp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                }
                lp.width = width;
                lp.height = newheight;
                FeedDecoratorElement.getImage(element).setLayoutParams(lp);
                drawable.setBounds(0, 0, width, newheight);
                FeedDecoratorElement.getImage(element).setImageDrawable(drawable);
            }
        }
    }

    @Override
    public void onImageStarted(AsyncImageable asyncImageable) {

    }

    @Override
    public void onImageFailed(AsyncImageable asyncImageable) {

    }

}
