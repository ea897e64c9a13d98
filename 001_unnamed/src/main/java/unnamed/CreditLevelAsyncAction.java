/*
 * Async action step, run on the looper given at construction. Its result is always true for the
 * first value, with the outcome of CreditLevelMonitor.checkCreditLevel as the second. The param is
 * ignored and the activity is only held, never used.
 */
package unnamed;

import android.os.Looper;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.hdasync.HdAsyncAction;
import com.syteria.hdasync.HdAsyncResult;
import com.syteria.util.CreditLevelMonitor;

import mqq.app.MobileQQ;

public class CreditLevelAsyncAction
  extends HdAsyncAction
{
  final QZoneFriendFeedActivity activity;
  
  public CreditLevelAsyncAction(QZoneFriendFeedActivity activity, Looper looper)
  {
    super(looper);
    this.activity = activity;
    // Reference to MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public HdAsyncResult execute(Object param)
  {
    return makeResult(true, CreditLevelMonitor.checkCreditLevel());
  }
}
