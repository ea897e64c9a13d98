/*
 * Long-press listener for the feed list that takes no action and returns false, so the long press
 * is reported as not consumed.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.widget.AdapterView;

import mqq.app.MobileQQ;

public class FeedItemLongClickListener implements AdapterView.OnItemLongClickListener
{
  final QZoneBaseFeedActivity activity;

  public FeedItemLongClickListener(QZoneBaseFeedActivity activity)
  {
    this.activity = activity;
    // Same flag check as the other listeners: loads MobileQQ at construction only when
    // sForceLoadMobileQQ is set.
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
  {
    return false;
  }
}
