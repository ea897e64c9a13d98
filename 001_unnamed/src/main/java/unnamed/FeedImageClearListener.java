/*
 * Image-load listener that blanks a FeedImageView the moment a new load starts, so the view stops
 * showing its previous drawable while the next one arrives; the progress, completion and failure
 * callbacks take no action.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.FeedImageView;
import com.syteria.widget.AsyncImageable;

import mqq.app.MobileQQ;

public final class FeedImageClearListener
        implements AsyncImageable.AsyncImageListener
{


      public FeedImageClearListener()
      {
            // Class reference used by the dalvik verification hack.
            if(NotDoVerifyClasses.sForceLoadMobileQQ)
                  MobileQQ.class.getName();
      }

      @Override
      public void onImageStarted(AsyncImageable asyncimageableobj)
      {
            // Other AsyncImageable types are left unchanged; only a FeedImageView has its drawable
            // cleared.
            if(asyncimageableobj instanceof FeedImageView)
                  ((FeedImageView)asyncimageableobj).setImageDrawable(null);
      }

      @Override
      public void onImageProgress(AsyncImageable asyncimageableobj, float f)
      {
      }

      @Override
      public void onImageLoaded(AsyncImageable asyncimageableobj)
      {
      }

      @Override
      public void onImageFailed(AsyncImageable asyncimageableobj)
      {
      }
}
