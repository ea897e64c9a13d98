/*
 * Async step that loads data from the QZoneFeedService singleton and returns it in a result built
 * with the flag true.
 */
package unnamed;

import android.os.Looper;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.hdasync.HdAsyncAction;
import com.syteria.hdasync.HdAsyncResult;
import com.syteria.widget.QZoneFeedsHeader;

import mqq.app.MobileQQ;

public class FeedServiceLoadAction
  extends HdAsyncAction
{
  final QZoneFeedsHeader header;
  
  public FeedServiceLoadAction(QZoneFeedsHeader header, Looper paramLooper)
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
    // The incoming argument is ignored, and whatever loadData returns, null included, becomes the
    // result payload.
    return makeResult(true, QZoneFeedService.getInstance().loadData());
  }
}
