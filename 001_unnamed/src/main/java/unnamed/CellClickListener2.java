/*
 * Routes taps and long-press operations on cells of a text layout shown in a detail activity. A
 * click first records a breadcrumb with the activity's simple class name and, when a view is
 * given, its id in hex. It then passes the cell's uin or link to the activity's UI handler as a
 * message, and the handler acts on it. An operate gesture opens a text menu on the activity and
 * reports the gesture as consumed.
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
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class CellClickListener2 implements TextCellLayout.OnCellClickListener {
   final QzoneDetailActivity activity;

   public CellClickListener2(QzoneDetailActivity activity) {
      this.activity = activity;
      // The class name is fetched only when this static flag is set and the result is discarded,
      // so the constructor's lasting effect is storing the activity.
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

   }

   @Override
   public void onCellClick(TextCell cel, View paramView) {
      PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZMiaG29FYJhLoQl/cvTjng35lw//Hy7MqIJKda5t6Izxv11trCArh0LdxjXv1zsIuzQHWKX55niA=");
      StringBuilder builder = (new StringBuilder()).append("[Actvity] ");
      builder.append(this.activity.getClass().getSimpleName());
      // With a null view the breadcrumb holds only the activity name. A view id of 255 appends "
      // click view  id:ff".
      if(paramView != null) {
         builder.append("  click view  id:").append(Integer.toHexString(paramView.getId()));
      }

      RDMEtraMsgCollector.getInstance().collectMessage(builder.toString());
      Message message;
      // The uin takes precedence: a cell with both a uin and a URL sends only message 6, and a
      // cell with neither sends nothing.
      if(cel.getUin() != null) {
         message = Message.obtain();
         message.what = 6;
         message.obj = cel.getUin();
         this.activity.getUiHandler().sendMessage(message);
      } else if(!TextUtils.isEmpty(cel.getUrl())) {
         message = Message.obtain();
         message.what = 5;
         // The receiver must read this array by index in this order: text, URL, post.
         message.obj = new String[]{cel.text, cel.getUrl(), cel.getPost()};
         this.activity.getUiHandler().sendMessage(message);
         return;
      }

   }

   @Override
   public boolean onCellOperate(View paramView, CellTextView.OnTextOperater paramOnTextOperater) {
      PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZMiaG29FYJhLoQl/cvTjng35lw//Hy7MqAEYakH7atPnJU1SYAN99BDjHYw7j59Mtq9uHu1Z+I+eYvYhU2nejtQ==");
      DialogUtils.showTextMenu(this.activity, paramOnTextOperater);
      // Returning true tells the layout the operation was handled here.
      return true;
   }
}
