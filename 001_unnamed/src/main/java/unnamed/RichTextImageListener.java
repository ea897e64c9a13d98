package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.AsyncRichTextView;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.ImageLoader.Options;

import mqq.app.MobileQQ;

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
  public void onImageProgress(String url, float percent, ImageLoader.Options options)
  {
  }

  @Override
  public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options)
  {
    Object tag;
    // The options tag carries the text the image was requested for. A null options object, or a
    // tag that is not a CharSequence, ends the call.
    if (options == null)
      tag = null;
    else
      tag = options.tag;
    if ((tag != null) && ((tag instanceof CharSequence)))
    {
      CharSequence text = (CharSequence)tag;
      // only refresh when the loaded image still belongs to the text being shown
      if (text.equals(AsyncRichTextView.getCurrentText(this.textView)))
      {
        // Dropping any pending message 1 before posting a new one 700 ms later merges bursts:
        // images loading within 700 ms of each other cause a single refresh after the last one.
        AsyncRichTextView.getUiHandler(this.textView).removeMessages(1);
        AsyncRichTextView.getUiHandler(this.textView).sendMessageDelayed(AsyncRichTextView.getUiHandler(this.textView).obtainMessage(1, text), 700L);
      }
    }
  }

  @Override
  public void onImageCanceled(String url, ImageLoader.Options options)
  {
  }

  @Override
  public void onImageFailed(String url, ImageLoader.Options options)
  {
  }
}
