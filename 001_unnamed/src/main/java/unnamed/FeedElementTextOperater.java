/*
 * Text-menu operater for a feed element: copy puts the held text on the clipboard and shows a
 * short toast, and cancel does nothing.
 */
package unnamed;

import android.text.ClipboardManager;
import android.widget.Toast;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.component.OnDetailFeedElementClickListener;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;

import mqq.app.MobileQQ;

public class FeedElementTextOperater implements CellTextView.OnTextOperater
{
  final OnDetailFeedElementClickListener listener;
  final String text;

  public FeedElementTextOperater(OnDetailFeedElementClickListener listener, String text) {
    this.listener = listener;
    this.text = text;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onCopy() {
    // Any exception from the clipboard service or the toast is swallowed, so a failed copy gives
    // no message.
    try
    {
      ((ClipboardManager)listener.activity.getSystemService("clipboard")).setText(text);
      Toast.makeText(listener.activity, "复制成功", Toast.LENGTH_SHORT).show();
      return;
    } catch (Exception localException) {  }
  }

  @Override
  public void onCancel()
  {
  }
}
