/*
 * Handles action sheet buttons on the first cover-store tab: index 0 uploads the current crop,
 * index 1 opens personal album selection for a result, and any other index does nothing. Every
 * path ends by dismissing the sheet.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.cover.ui.activity.QZoneCoverStoreFirstTabActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.widget.ActionSheet;

public class CoverStoreFirstTabSheetClickListener
  implements ActionSheet.OnButtonClickListener
{
  final QZoneCoverStoreFirstTabActivity activity;
  final ActionSheet sheet;

  public CoverStoreFirstTabSheetClickListener(QZoneCoverStoreFirstTabActivity activity, ActionSheet sheet)
  {
    this.activity = activity;
    this.sheet = sheet;
  }

  public void OnClick(View paramView, int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyeY3Ps8TK0Z99vuYF1Zb+S0neZoVsHyFZ9PrL0KHHuhn70nzCxnQrZIUsnlqet9jF/dBkhYQkeMVEnc5FT7HlIaRM9yrvEvG/uGDfqQgjjDa8LJVnthP4IMDW2lWDo4PgN6T0JQDZb0M=", 1);
    switch (paramInt)
    {
    case 0:
      this.activity.uploadCurrentCrop();
      break;
    case 1:
    {
      Intent localIntent = IntentFactory.createPersonalAlbumSelectIntent(this.activity, this.activity.getString(2131561271), 2);
      // Album display is switched off in the selection screen by this extra.
      localIntent.putExtra("show_album", false);
      // The selection result returns to the activity's onActivityResult under request code 345.
      this.activity.startActivityForResult(localIntent, 345);
      break;
    }
    default:
      break;
    }
    // Runs after the switch for every index, including unmatched ones, so the sheet closes even
    // when no action was taken.
    this.sheet.dismissSheet();
  }
}
