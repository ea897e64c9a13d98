/*
 * Async step that checks whether the widget is enabled for the logged-in account in this activity.
 * It passes the answer on as a Boolean result value, the form that the load and refresh actions in
 * this package accept as input.
 */
package unnamed;

import android.os.Looper;

import com.syteria.common.account.LoginData;
import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.hdasync.HdAsyncAction;
import com.syteria.hdasync.HdAsyncResult;
import com.syteria.widget.QZoneFeedsHeader;

import mqq.app.MobileQQ;

public class HeaderWidgetCheckAction
  extends HdAsyncAction
{
  final QZoneFeedsHeader header;

  public HeaderWidgetCheckAction(QZoneFeedsHeader header, Looper paramLooper)
  {
    super(paramLooper);
    if (NotDoVerifyClasses.sForceLoadMobileQQ) 
      MobileQQ.class.getName(); 
    this.header = header;
  }
  
  @Override
  public HdAsyncResult execute(Object paramObject)
  {
    return makeResult(true, Boolean.valueOf(QzoneWidgetService.isWidgetEnabled(this.header.activity, LoginData.getInstance().getUin())));
  }
}
