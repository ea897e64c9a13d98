/*
 * Forwards clicks on rich content text cells to the rich content adapter's handler. A cell with a
 * uin becomes message code 6 carrying that uin. Otherwise, a cell with a non-empty URL becomes
 * code 5 carrying its text, URL and post in a three-element array. Any other cell is ignored. The
 * operate callback only logs and returns false.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.syteria.detail.ui.adapter.FeedDetailRichContentAdapter;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class RichContentCellClickListener implements TextCellLayout.OnCellClickListener
{
  public RichContentCellClickListener(FeedDetailRichContentAdapter adapter)
  {
    this.adapter = adapter;
  }

  final FeedDetailRichContentAdapter adapter;

  @Override
  public void onCellClick(TextCell paramTextCell, View paramView)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfk7dSAoAzqXNlt4gcVIfT1jfQma+kzSW7HsRMGjSxthMnI+Pl8cDqYYcY0OvkmjND+hCX9y9OOeDfmXD/8fLsyogkp1rm3ojPG/XW2sICuHQt3GNe/XOwi7NAdYpfnmeIA==", 0);
    Message localMessage;
    // The uin check comes first, so a cell holding both a uin and a URL is sent only as code 6.
    if (paramTextCell.getUin() != null)
    {
      localMessage = Message.obtain();
      localMessage.what = 6;
      localMessage.obj = paramTextCell.getUin();
      FeedDetailRichContentAdapter.accessHandler(this.adapter).sendMessage(localMessage);
      return;
    }
    // TextUtils.isEmpty treats both null and "" as empty, so neither one sends a message.
    if (!TextUtils.isEmpty(paramTextCell.getUrl()))
    {
      localMessage = Message.obtain();
      localMessage.what = 5;
      localMessage.obj = new String[] { paramTextCell.text, paramTextCell.getUrl(), paramTextCell.getPost() };
      FeedDetailRichContentAdapter.accessHandler(this.adapter).sendMessage(localMessage);
      return;
    }
  }

  @Override
  public boolean onCellOperate(View paramView, CellTextView.OnTextOperater paramOnTextOperater)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfk7dSAoAzqXNlt4gcVIfT1jfQma+kzSW7HsRMGjSxthMnI+Pl8cDqYYcY0OvkmjND+hCX9y9OOeDfmXD/8fLsyoARhqQftq0+clTVJgA330EOMdjDuPn0y2r24e7Vn4j55i9iFTad6O1", 0);
    return false;
  }
}
