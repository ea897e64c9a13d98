/*
 * Async step that handles a true Boolean input by updating the header's widget with the stored
 * refresh flag and requesting widget data for the logged-in user. Any other input cancels a
 * pending refresh and hides the widget controller.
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

public class HeaderWidgetRefreshAction
  extends HdAsyncAction
{
  final QZoneFeedsHeader header;
  final boolean refresh;

  public HeaderWidgetRefreshAction(QZoneFeedsHeader header, Looper paramLooper, boolean refresh)
  {
    super(paramLooper);
    if (NotDoVerifyClasses.sForceLoadMobileQQ) 
      MobileQQ.class.getName(); 
    this.header = header;
    this.refresh = refresh;
  }
  
  @Override
  public HdAsyncResult execute(Object paramObject)
  {
    // A null or non-Boolean input counts as false and takes the cancel-and-hide path.
    boolean bool = (paramObject instanceof Boolean) ? ((Boolean)paramObject).booleanValue() : false;
    if (bool)
    {
      QZoneFeedsHeader.updateWidget(this.header, this.refresh);
      // The activity is passed twice, once as context and once alongside its handler, and the
      // first-load flag is read from the header at this moment.
      QzoneWidgetService.getInstance().requestWidget(this.header.activity, LoginData.getInstance().getUin(), QZoneFeedsHeader.isFirstLoad(this.header), this.header.activity, this.header.activity.getHandler());
    }
    else if (QZoneFeedsHeader.getWidgetController(this.header) != null)
    {
      QZoneFeedsHeader.getWidgetController(this.header).cancelRefresh();
      QZoneFeedsHeader.getWidgetController(this.header).hide();
    }
    // Unlike the load step, this step builds its default result with true.
    return makeDefaultResult(true);
  }
}
