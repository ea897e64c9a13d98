package unnamed;

import android.view.View;

import com.syteria.cover.ui.activity.QZoneCoverStoreThirdTabActivity;
import com.syteria.util.ToastUtil;

/**
 * Click on the empty view of the third tab.
 */
public class CoverStoreThirdTabActionListener
  implements View.OnClickListener
{
  final QZoneCoverStoreThirdTabActivity activity;

  public CoverStoreThirdTabActionListener(QZoneCoverStoreThirdTabActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    // While loading a toast is shown and nothing reloads.
    if (this.activity.isLoading())
    {
      String textStr = this.activity.getResources().getString(2131495092);
      ToastUtil.showToast(textStr);
      return;
    }
    // Only reload when the empty view shows the retry text
    String emptyStr = this.activity.getResources().getString(2131495308);
    // Reloads at once, only if the retry text is showing.
    if (this.activity.emptyText.getText().toString().equals(emptyStr))
      QZoneCoverStoreThirdTabActivity.callScheduleRefresh(this.activity, 0L);
  }
}
