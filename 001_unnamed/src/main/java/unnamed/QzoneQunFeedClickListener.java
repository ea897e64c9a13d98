/*
 * Click handler for a QzoneQunFeedActivity. It sets the unread badge count to zero first and then
 * asks the activity to refresh its feed.
 */
package unnamed;

import android.view.View;

import com.syteria.qun.ui.activity.QzoneQunFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QzoneQunFeedClickListener
  implements View.OnClickListener
{
  final QzoneQunFeedActivity activity;

  public QzoneQunFeedClickListener(QzoneQunFeedActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2M66lvtkYkMi4/3tKsLLt+gepvwzrSrptB3x/L9Hpbo/Pjq8Fw5HEDOkV2t/TTSP0i7CGq1gjpVH", 1);
    QzoneQunFeedActivity.setUnreadBadge(this.activity, 0);
    this.activity.refreshFeed();
  }
}
