/*
 * Handles clicks on the second tab's empty view. With no network it shows a toast from a string
 * resource and stops. Otherwise it asks for an immediate refresh, but only while the empty text
 * equals a given string resource.
 */
package unnamed;

import android.view.View;

import com.syteria.cover.ui.activity.QZoneCoverStoreSecondTabActivity;
import com.syteria.util.ToastUtil;

public class CoverStoreSecondTabActionListener
  implements View.OnClickListener
{
  final QZoneCoverStoreSecondTabActivity activity;

  public CoverStoreSecondTabActionListener(QZoneCoverStoreSecondTabActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    if (!this.activity.isNetworkAvailable())
    {
      String textStr = this.activity.getResources().getString(2131495092);
      ToastUtil.showToast(textStr);
      return;
    }
    // Only reload when the empty view shows the retry text
    String emptyStr = this.activity.getResources().getString(2131495308);
    // Comparing against the resource keeps other empty-state texts from causing a reload; a delay
    // of 0 is passed.
    if (this.activity.emptyText.getText().toString().equals(emptyStr))
      QZoneCoverStoreSecondTabActivity.callPostRefreshDelayed(this.activity, 0L);
  }
}
