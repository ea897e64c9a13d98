/*
 * Image-loader callbacks for the cover web view. Every event except progress is logged with its
 * url, and a loaded drawable becomes the loading drawable of the view's progress bar. Progress
 * events do nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.covercomponent.ui.CoverQzoneShowWebView;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.mobileqq.utils.ViewUtils;

import mqq.app.MobileQQ;

public class CoverWebviewImageListener
  implements ImageLoader.ImageLoadListener
{
  final CoverQzoneShowWebView webView;

  public CoverWebviewImageListener(CoverQzoneShowWebView webView)
  {
    this.webView = webView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onImageCanceled(String paramString, ImageLoader.Options paramOptions)
  {
    CoverQzoneShowWebView.log(this.webView, "onImageCanceled url:" + paramString);
  }

  @Override
  public void onImageFailed(String paramString, ImageLoader.Options paramOptions)
  {
    CoverQzoneShowWebView.log(this.webView, "onImageFailed url:" + paramString);
  }

  @Override
  public void onImageLoaded(String paramString, Drawable paramDrawable, ImageLoader.Options paramOptions)
  {
    CoverQzoneShowWebView.log(this.webView, "onImageLoaded url:" + paramString);
    // A null drawable is still logged as loaded but changes nothing.
    if (paramDrawable != null)
    {
      int i = ViewUtils.getScreenWidth();
      // Bounds form a square sized to the screen width, whatever the image's own size; for
      // example, a width of 1080 gives bounds 0,0 to 1080,1080.
      paramDrawable.setBounds(0, 0, i, i);
      // The progress bar is taken from the same web view and passed back to it together with the
      // drawable.
      CoverQzoneShowWebView.setLoadingDrawable(this.webView, CoverQzoneShowWebView.getProgressBar(this.webView), paramDrawable);
    }
  }

  @Override
  public void onImageProgress(String paramString, float paramFloat, ImageLoader.Options paramOptions)
  {
  }
}
