/*
 * A Runnable that moves a QzoneQunFeedActivity list to a saved position and offset, then clears
 * that saved state. The position and offset are read and reset through accessors that take no
 * activity argument, so they are not tied to one activity instance. The new-qun flag is stored per
 * activity.
 */
package unnamed;

import android.widget.ListView;

import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.qun.ui.activity.QzoneQunFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QzoneQunFeedScrollRestoreTask
  implements Runnable
{
  final QzoneQunFeedActivity activity;

  public QzoneQunFeedScrollRestoreTask(QzoneQunFeedActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2M66lvtkYkMixa/zqKsGuPg0HdvI4Dv2RvUHBvCbUnvVPBJpYBgOtnMlMRMehM7xWXj4O/isbEw8uZyLcGR4NmsGRwmSI8/BFw==", 1);
    // Restore the saved list position once, then clear it.
    if ((QzoneQunFeedActivity.getSavedListPosition() != 0) && (!QzoneQunFeedActivity.isNewQun(this.activity)))
      ((ListView)QzoneQunFeedActivity.getListView(this.activity).getListView()).setSelectionFromTop(QzoneQunFeedActivity.getSavedListPosition(), QzoneQunFeedActivity.getSavedListOffset());
    // A saved position of 0 skips the restore, and so does a new qun. In both cases the saved
    // values and the new-qun flag are still cleared, so a position is applied at most once.
    QzoneQunFeedActivity.setSavedListPosition(0);
    QzoneQunFeedActivity.setSavedListOffset(0);
    QzoneQunFeedActivity.setNewQunFlag(this.activity, false);
  }
}
