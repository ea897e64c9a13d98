/*
 * Turns a tap on a grid image into message code 16 on the adapter's handler. The message carries
 * the image index, a local flag and the urlMap that MultiImageCacheTask fills.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.syteria.detail.ui.adapter.FeedDetailMultiImageAdapter;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class MultiImageClickListener implements View.OnClickListener
{
  public MultiImageClickListener(FeedDetailMultiImageAdapter adapter)
  {
    this.adapter = adapter;
  }

  final FeedDetailMultiImageAdapter adapter;

  @Override
  public void onClick(View paramView)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfk7dSAoAzqXNlt4gcVIfT1jfQma+kzSW7A5lRbVIRvGTkVQwJIIlNGrw2mYSum4U6u3OunMkgpIqfmXD/8fLsyogkp1rm3ojPAKkSOceFDoGnivA/P4xVL0=", 0);
    // The view's tag must hold an Integer index. A missing tag throws NullPointerException, and a
    // tag of another type throws ClassCastException.
    int i = ((Integer)paramView.getTag()).intValue();
    Message localMessage = Message.obtain();
    localMessage.arg1 = i;
    localMessage.arg2 = (FeedDetailMultiImageAdapter.isLocal(this.adapter) ? 1 : 0);
    // The adapter's map reference itself is sent, so entries added after the click still show
    // through it.
    localMessage.obj = adapter.urlMap;
    localMessage.what = 16;
    this.adapter.handler.sendMessage(localMessage);
  }
}
