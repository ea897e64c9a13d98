/*
 * Async step that applies a loaded result to the header's widget. A true Boolean input updates the
 * widget and feeds it the result's data; any other input hides the widget.
 */
package unnamed;

import android.os.Looper;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.hdasync.HdAsyncAction;
import com.syteria.hdasync.HdAsyncResult;
import com.syteria.widget.QZoneFeedsHeader;

import mqq.app.MobileQQ;

public class HeaderResultLoadAction
  extends HdAsyncAction
{
  final QZoneFeedsHeader header;
  final QZoneResult result;

  public HeaderResultLoadAction(QZoneFeedsHeader header, Looper paramLooper, QZoneResult result)
  {
    super(paramLooper);
    if (NotDoVerifyClasses.sForceLoadMobileQQ) 
      MobileQQ.class.getName(); 
    this.header = header;
    this.result = result;
  }
  
  @Override
  public HdAsyncResult execute(Object paramObject)
  {
    // A null or non-Boolean input counts as false.
    boolean bool = (paramObject instanceof Boolean) ? ((Boolean)paramObject).booleanValue() : false;
    // Without a widget controller, the input is ignored and nothing changes.
    if (QZoneFeedsHeader.getWidgetController(this.header) != null)
    {
      if (bool)
      {
        QZoneFeedsHeader.updateWidget(this.header, false);
        QZoneFeedsHeader.getWidgetController(this.header).setData(this.result.getData());
      }
      else
        QZoneFeedsHeader.getWidgetController(this.header).hide();
    }
    // The default result here is built with false, unlike the refresh step, which passes true.
    return makeDefaultResult(false);
  }
}
