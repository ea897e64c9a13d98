/*
 * Handles a dialog button that cancels the pending set-cover task for the third-tab activity's
 * setSource, then clears the selected image path and hides the current cover view.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.cover.ui.activity.QZoneCoverStoreThirdTabActivity;
import android.view.View;

public class CoverStoreThirdTabClearListener
  implements DialogInterface.OnClickListener
{
  final QZoneCoverStoreThirdTabActivity activity;

  public CoverStoreThirdTabClearListener(QZoneCoverStoreThirdTabActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // The task is found through the shared service instance and named only by setSource.
    QZoneBusinessService.getInstance().getCoverService().cancelSetCoverTask(this.activity.setSource);
    // Clears the selected path and hides the cover image.
    QZoneCoverStoreThirdTabActivity.setSelectedImagePath(this.activity, null);
    this.activity.currentCoverView.setVisibility(View.GONE);
  }
}
