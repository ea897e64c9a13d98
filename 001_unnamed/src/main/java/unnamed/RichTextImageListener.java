package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.AsyncRichTextView;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.ImageLoader.Options;

import mqq.app.MobileQQ;

/**
 * Refreshes a rich text view after one of its inline images loads, batching bursts of loads.
 */
public class RichTextImageListener
  implements ImageLoader.ImageLoadListener
{
  final AsyncRichTextView textView;

  public RichTextImageListener(AsyncRichTextView textView)
  {
    this.textView = textView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
  }

  @Override
  public void onImageProgress(String paramString, float paramFloat, ImageLoader.Options paramOptions)
  {
  }

  @Override
  public void onImageLoaded(String paramString, Drawable paramDrawable, ImageLoader.Options paramOptions)
  {
    Object localObject;
    if (paramOptions == null)
      localObject = null;
    else
      localObject = paramOptions.tag;
    // Only a CharSequence tag identifies the text the image was requested for; other tags are
    // ignored.
    if ((localObject != null) && ((localObject instanceof CharSequence)))
    {
      CharSequence localCharSequence = (CharSequence)localObject;
      // only refresh when the loaded image still belongs to the text being shown
      if (localCharSequence.equals(AsyncRichTextView.getCurrentText(this.textView)))
      {
        // Dropping any pending message first means several images loading within 700 ms cause one
        // refresh, 700 ms after the last.
        AsyncRichTextView.getUiHandler(this.textView).removeMessages(1);
        AsyncRichTextView.getUiHandler(this.textView).sendMessageDelayed(AsyncRichTextView.getUiHandler(this.textView).obtainMessage(1, localCharSequence), 700L);
      }
    }
  }

  @Override
  public void onImageCanceled(String paramString, ImageLoader.Options paramOptions)
  {
  }

  @Override
  public void onImageFailed(String paramString, ImageLoader.Options paramOptions)
  {
  }
}
