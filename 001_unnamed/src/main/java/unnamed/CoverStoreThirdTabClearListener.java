package unnamed;

import android.content.DialogInterface;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.cover.ui.activity.QZoneCoverStoreThirdTabActivity;

/**
 * Dialog choice that drops the pending cover setting in the third tab.
 */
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
    QZoneBusinessService.getInstance().getCoverService().cancelCoverSetting(QZoneCoverStoreThirdTabActivity.getSetSource(this.activity));
    // Clears the selected path and hides the cover image (8 is GONE).
    QZoneCoverStoreThirdTabActivity.setSelectedCoverPath(this.activity, null);
    QZoneCoverStoreThirdTabActivity.getCurrentCoverImage(this.activity).setVisibility(8);
  }
}
