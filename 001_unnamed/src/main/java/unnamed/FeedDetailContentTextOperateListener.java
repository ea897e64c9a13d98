/*
 * Handles clicks on text cells of the detail content. A tap on a cell with a uin sends message 6
 * with that uin. Otherwise, a cell with a non-empty url sends message 5 with its text, url and
 * post, and may report the click. A long press opens a text menu on the owner context.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.detail.ui.component.FeedDetailContent2;
import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.textwidget.TextCell;
import com.syteria.widget.util.DialogUtils;
import com.syteria.widget.util.TextCellLayout;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedDetailContentTextOperateListener
  implements TextCellLayout.OnCellClickListener
{
  final FeedDetailContent2 content;

  public FeedDetailContentTextOperateListener(FeedDetailContent2 content)
  {
    this.content = content;
  }

  @Override
  public void onCellClick(TextCell paramTextCell, View paramView)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3Q+M+KR2aWaXoQl/cvTjng35lw//Hy7MqIJKda5t6Izxv11trCArh0LdxjXv1zsIuzQHWKX55niA=", 0);
    Message localMessage;
    // The uin check comes first: a cell with both a uin and a url sends only message 6 and
    // returns.
    if (paramTextCell.getUin() != null)
    {
      localMessage = Message.obtain();
      localMessage.what = 6;
      localMessage.obj = paramTextCell.getUin();
      FeedDetailContent2.getOwnerHandler(this.content).sendMessage(localMessage);
      return;
    }
    // TextUtils.isEmpty treats null and "" alike, so a cell with neither a uin nor a url does
    // nothing beyond logging.
    if (!TextUtils.isEmpty(paramTextCell.getUrl()))
    {
      localMessage = Message.obtain();
      localMessage.what = 5;
      // obj is a three-element array in the order text, url, post. Only the url was checked, so
      // the post element may be null.
      localMessage.obj = new String[] { paramTextCell.text, paramTextCell.getUrl(), paramTextCell.getPost() };
      FeedDetailContent2.getOwnerHandler(this.content).sendMessage(localMessage);
      // Reporting happens after the message is queued and only when shouldReport is set, passing
      // sourceTag.
      if (this.content.shouldReport)
        QZoneBaseFeedActivity.reportFeedClick(this.content.sourceTag);
    }
  }

  @Override
  public boolean onCellLongClick(View paramView, CellTextView.OnTextOperater paramOnTextOperater)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3Q+M+KR2aWaXoQl/cvTjng35lw//Hy7MqAEYakH7atPnJU1SYAN99BDjHYw7j59Mtq9uHu1Z+I+eYvYhU2nejtQ==", 0);
    DialogUtils.showTextMenu(FeedDetailContent2.getOwnerContext(this.content), paramOnTextOperater);
    // Returning true marks the long press as consumed once the menu has been shown.
    return true;
  }
}
