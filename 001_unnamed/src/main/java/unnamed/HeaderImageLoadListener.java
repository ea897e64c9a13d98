/*
 * Image-load callback for a dialog's header image. Only a successful load has an effect: it opens
 * the activity's dialog for the captured model, using the loaded drawable. Cancel, failure and
 * progress callbacks only log, so a failed or cancelled load means this listener never shows the
 * dialog. The model and activity captured at construction link the eventual image back to the
 * dialog it belongs to.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.feed.business.model.DialogModel;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.ImageLoader.Options;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class HeaderImageLoadListener
  implements ImageLoader.ImageLoadListener
{
  /**
   * Dialog content to show once the image arrives; it is passed unchanged to
   * showQbossDialogStatic.
   */
  final DialogModel model;
  final QzoneDetailActivity activity;

  public HeaderImageLoadListener(QzoneDetailActivity activity, DialogModel model)
  {
    this.activity = activity;
    this.model = model;
    // reference MobileQQ so the class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  /**
   * Cancellation is only logged; nothing is shown and no retry is made from here.
   */
  @Override
  public void onImageCanceled(String url, ImageLoader.Options options)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZKsizwknfgkfnqHFTTrR16FaJmLYKwcSh9gLBlogX0Jk76EL7ZjafKIQxhW0/PJz2RCl+XIJEwQU3cSEb1GVja3Gkn5DjmQDb64elDpofnVv6K/C8wIkg40YB0ZXavsMr8f+H5iNqNYCQQGFknLFAci5xtkJH/0kz");
  }

  /**
   * A failure is handled like a cancellation: it is logged, and the dialog stays unshown.
   */
  @Override
  public void onImageFailed(String url, ImageLoader.Options options)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZKsizwknfgkfnqHFTTrR16FaJmLYKwcSh9gLBlogX0Jk76EL7ZjafKIQxhW0/PJz2RCl+XIJEwQU3cSEb1GVja3Gkn5DjmQDb64elDpofnVuPr/vBtRN8NxGWUiyqApxpeLqO0tDnsJsgl/RJf37ZFi7CGq1gjpVH");
  }

  @Override
  public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZKsizwknfgkfnqHFTTrR16FaJmLYKwcSh9gLBlogX0Jk76EL7ZjafKIQxhW0/PJz2RCl+XIJEwQU3cSEb1GVja3Gkn5DjmQDb64elDpofnVt4hHohbki9Hi5YpFp3OFBAtVsloTKaCMJZpgy1M1BssTdxIRvUZWNrnivA/P4xVL0=");
    // The dialog is opened only from this callback, so showing it depends on the image arriving;
    // the loader's drawable is passed straight through.
    QzoneDetailActivity.showQbossDialogStatic(this.activity, this.model, drawable);
  }

  /**
   * Progress updates are logged but not forwarded anywhere.
   */
  @Override
  public void onImageProgress(String url, float progress, ImageLoader.Options options)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZKsizwknfgkfnqHFTTrR16FaJmLYKwcSh9gLBlogX0Jk76EL7ZjafKIQxhW0/PJz2RCl+XIJEwQU3cSEb1GVja3Gkn5DjmQDb64elDpofnVtZ0unZ9YV6iHVCqsZAeILBG7+yW4jw2oQ36BOsZcxNcyCX9El/ftkWLsIarWCOlUc=");
  }
}
