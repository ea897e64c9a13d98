/*
 * Puts the drawable delivered by the image loader into the FeedRecommActionB's action icon;
 * cancel, progress and failure callbacks do nothing, so on those paths the icon keeps the drawable
 * it already had.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedRecommActionB;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public class RecommActionImageListener implements ImageLoader.ImageLoadListener {
   final FeedRecommActionB action;

   public RecommActionImageListener(FeedRecommActionB action) {
      this.action = action;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         // class reference only, the result is unused
         MobileQQ.class.getName();
      }
   }

   @Override
   public void onImageCanceled(String url, ImageLoader.Options options) {
   }

   @Override
   public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options) {
      // The url and options are not compared, so whichever load completes last sets the icon.
      this.action.actionIcon.setImageDrawable(drawable);
   }

   @Override
   public void onImageProgress(String url, float progress, ImageLoader.Options options) {
   }

   @Override
   public void onImageFailed(String url, ImageLoader.Options options) {
   }
}
