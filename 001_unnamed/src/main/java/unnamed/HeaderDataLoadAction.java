/*
 * Async action that loads data through the header's feed service and returns it in a result
 * flagged true.
 */
package unnamed;

import android.os.Looper;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.hdasync.HdAsyncAction;
import com.syteria.hdasync.HdAsyncResult;
import com.syteria.widget.QZoneFeedsHeader;

import mqq.app.MobileQQ;

public class HeaderDataLoadAction
  extends HdAsyncAction
{
  final QZoneFeedsHeader header;
  
  public HeaderDataLoadAction(QZoneFeedsHeader header, Looper paramLooper)
  {
    super(paramLooper);
    this.header = header;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public HdAsyncResult execute(Object paramObject)
  {
    // If the header has no feed service yet, the result still reports true but carries null, so
    // the consumer must handle a null payload.
    return makeResult(true, QZoneFeedsHeader.getFeedService(this.header) != null ? QZoneFeedsHeader.getFeedService(this.header).loadData() : null);
  }
}
