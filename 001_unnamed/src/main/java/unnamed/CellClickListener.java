/*
 * Handles taps on text cells in a recommended item. A user-name cell opens that user's home, a URL
 * cell is handed to the scheme manager, and other cell types are ignored.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.adapter.text.UrlCell;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.util.FastClickUtil;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;
import com.syteria.util.jump.QZoneJumpExternalManager;
import com.syteria.util.scheme.QZoneSchemeManager;

import mqq.app.MobileQQ;

public class CellClickListener
  implements TextCellLayout.OnCellClickListener
{
  final QzoneVideoRecommendListAdapter adapter;

  public CellClickListener(QzoneVideoRecommendListAdapter recommendAdapter)
  {
    this.adapter = recommendAdapter;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onCellClick(TextCell textCell, View view)
  {
    // Taps that come too fast after the previous one, and null cells, are dropped.
    if (FastClickUtil.isFastClick() || textCell == null)
      return;
    try
    {
      if ((textCell instanceof UserNameCell))
      {
        long uin = ((UserNameCell)textCell).getUin();
        // Uins below 10000 get a toast instead of navigation; if the context is not an Activity,
        // nothing happens.
        if (uin < 10000L)
          ToastUtil.show("该用户不是空间用户。");
        else if ((this.adapter.context instanceof Activity))
          QZoneJumpExternalManager.jumpToUserHome((Activity)this.adapter.context, uin, 0);
      }
      else if ((textCell instanceof UrlCell))
      {
        QZoneSchemeManager.handleUrl(textCell.getUrl(), this.adapter.context, null);
      }
    }
    catch (Exception exception)
    {
      // Any exception from the lookup or navigation is logged here rather than thrown out of the
      // click.
      QZLog.e(QzoneVideoRecommendListAdapter.getTag2(), exception.toString(), exception);
    }
  }

  @Override
  public boolean onCellOperate(View view, CellTextView.OnTextOperater textOperater)
  {
    // Returning false reports that no text operation was handled here.
    return false;
  }
}
