/*
 * Async step that behaves the same as the widget check action. It looks up whether the widget is
 * enabled for the logged-in account and returns that Boolean as its result value for the next step
 * to read.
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

public class HeaderWidgetStatusAction
  extends HdAsyncAction
{
  final QZoneFeedsHeader header;

  public HeaderWidgetStatusAction(QZoneFeedsHeader header, Looper paramLooper)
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
