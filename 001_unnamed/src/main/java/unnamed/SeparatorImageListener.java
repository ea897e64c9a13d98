/*
 * Sizes a feed separator's image view once its image has loaded: the height comes from the
 * drawable and a minimum height is derived from the screen width.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedSeparator;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.AsyncImageable;

import mqq.app.MobileQQ;

public class SeparatorImageListener implements AsyncImageable.AsyncImageListener {
   final FeedSeparator separator;

   public SeparatorImageListener(FeedSeparator separator) {
      this.separator = separator;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         // class reference only, the result is unused
         MobileQQ.class.getName();
      }
   }

   @Override
   public void onImageStarted(AsyncImageable imageable) {
   }

   @Override
   public void onImageProgress(AsyncImageable imageable, float progress) {
   }

   @Override
   public void onImageLoaded(AsyncImageable imageable) {
      // The imageable must be an AsyncImageView, since it is cast to reach getDrawable.
      Drawable drawable = ((AsyncImageView)imageable).getDrawable();
      if(drawable != null) {
         // Height is density times intrinsic height, halved: density 3.0 and intrinsic height 40
         // gives 60 pixels.
         FeedSeparator.getImageView(this.separator).getLayoutParams().height = (int)(GlobalEnv.getDensity() * drawable.getIntrinsicHeight() / 2.0F);
      }
      if(drawable != null && drawable.getIntrinsicWidth() != 0) {
         // Minimum height is 72 per 600 of screen width: a 1080-wide screen gives 129.6, truncated
         // to 129; the drawable's width is only checked for zero and not used in the formula.
         int minHeight = (int)(GlobalEnv.getScreenWidth() / 600.0F * 72.0F);
         FeedSeparator.getImageView(this.separator).setMinimumHeight(minHeight);
      }
   }

   @Override
   public void onImageFailed(AsyncImageable imageable) {
   }
}
