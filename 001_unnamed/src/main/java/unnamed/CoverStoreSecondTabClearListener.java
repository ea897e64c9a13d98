/*
 * Handles a dialog button that cancels the pending set-cover task for the activity's setSource,
 * then clears the activity's local cover path and hides its current cover image.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.cover.ui.activity.QZoneCoverStoreSecondTabActivity;
import android.view.View;

public class CoverStoreSecondTabClearListener
  implements DialogInterface.OnClickListener
{
  final QZoneCoverStoreSecondTabActivity activity;

  public CoverStoreSecondTabClearListener(QZoneCoverStoreSecondTabActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // The service is reached through the shared getInstance accessor, and the task to cancel is
    // named only by setSource.
    QZoneBusinessService.getInstance().getCoverService().cancelSetCoverTask(this.activity.setSource);
    // Clears the current URL and hides the badge so the UI stops showing the dropped
    // cover.
    QZoneCoverStoreSecondTabActivity.setLocalCoverPath(this.activity, null);
    this.activity.currentCoverImage.setVisibility(View.GONE);
  }
}
