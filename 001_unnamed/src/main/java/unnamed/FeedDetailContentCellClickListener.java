/*
 * Handles taps on text cells in the detail content. A tap sends message 6, carrying the content
 * owner's uin, to the owner's handler. A long press is only logged.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.syteria.detail.ui.component.FeedDetailContent2;
import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.textwidget.TextCell;
import com.syteria.widget.util.TextCellLayout;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedDetailContentCellClickListener
  implements TextCellLayout.OnCellClickListener
{
  final FeedDetailContent2 content;

  public FeedDetailContentCellClickListener(FeedDetailContent2 content)
  {
    this.content = content;
  }

  @Override
  public void onCellClick(TextCell paramTextCell, View paramView)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3Q+M+KR2aWaUQ59nd5gZWzS1CatqNgWXZfmXD/8fLsyogkp1rm3ojPG/XW2sICuHQt3GNe/XOwi7NAdYpfnmeIA==", 0);
    // Message.obtain takes a message from the shared pool. Once sendMessage queues it, the handler
    // owns it, so it must not be changed afterwards.
    Message localMessage = Message.obtain();
    localMessage.what = 6;
    localMessage.obj = FeedDetailContent2.getOwnerUser(this.content).uin;
    FeedDetailContent2.getOwnerHandler(this.content).sendMessage(localMessage);
  }

  @Override
  public boolean onCellLongClick(View paramView, CellTextView.OnTextOperater paramOnTextOperater)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3Q+M+KR2aWaUQ59nd5gZWzS1CatqNgWXZfmXD/8fLsyoARhqQftq0+clTVJgA330EOMdjDuPn0y2r24e7Vn4j55i9iFTad6O1", 0);
    // Returning false reports the long press as not consumed, and this listener does nothing else
    // with it.
    return false;
  }
}
