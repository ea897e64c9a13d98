/*
 * Logs each text-cell click to the message collector, then forwards it to the detail activity's
 * handler. A cell with a uin goes as message 6, or else a cell with a URL goes as message 5. A
 * long-press operation on a cell opens the text menu for that operater.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.widget.util.DialogUtils;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class DetailCellClickListener implements TextCellLayout.OnCellClickListener {
  final QzoneDetailActivity activity;

  public DetailCellClickListener(QzoneDetailActivity activity) {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onCellClick(TextCell paramTextCell, View paramView) {
    // The line reads "[Actvity] <className>", plus the view id in hex when a view is given, so an
    // id of 255 is logged as "ff".
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("[Actvity] ").append(activity.className);
    if (paramView != null) {
      localStringBuilder.append("  click view  id:").append(Integer.toHexString(paramView.getId()));
    }
    RDMEtraMsgCollector.getInstance().addMessage(localStringBuilder.toString());
    // A non-null uin wins even when the cell also has a URL. A cell with neither a uin nor a
    // non-empty URL sends nothing, but its click is still logged.
    if (paramTextCell.getUin() != null) {
      Message localMessage2 = Message.obtain();
      localMessage2.what = 6;
      localMessage2.obj = paramTextCell.getUin();
      activity.getHandler().sendMessage(localMessage2);
    } else if (!TextUtils.isEmpty(paramTextCell.getUrl())) {
      Message localMessage1 = Message.obtain();
      localMessage1.what = 5;
      // The receiver gets the array in this order: cell text, URL, post.
      localMessage1.obj = new String[] { paramTextCell.text, paramTextCell.getUrl(), paramTextCell.getPost() };
      activity.getHandler().sendMessage(localMessage1);
    }
  }

  @Override
  public boolean onCellOperate(View paramView, CellTextView.OnTextOperater paramOnTextOperater) {
    DialogUtils.showTextMenu(activity, paramOnTextOperater);
    // Returning true marks the operation as handled once the menu is shown.
    return true;
  }
}
