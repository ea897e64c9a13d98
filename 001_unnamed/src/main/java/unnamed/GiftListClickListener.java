/*
 * Responds to a click on the gift list screen by checking the network first. With no network, it
 * shows a toast and stops. With a network and an existing empty-text view, it shows the empty view
 * and turns off the loading state, the loading indicator and the pull-to-refresh animation. Any
 * exception is printed and then swallowed.
 */
package unnamed;

import android.view.View;

import com.syteria.gift.ui.activity.QzoneGiftListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class GiftListClickListener
  implements View.OnClickListener
{
  final QzoneGiftListActivity activity;

  public GiftListClickListener(QzoneGiftListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX0jv6bxhT8rcCO7Uzu7JJRnU5YBQ4kodYbcnfJutI1XcmyVJscu0aA7v7x+slhglw3Y0ld5OfoQQQlO0O2ELNzPJnppYPDqqu4dBxJfLbZZwuQX5N0LtgskKfzK3TYOwMKyldOg42gnw==", 1);
    try
    {
      if (!this.activity.isNetworkAvailable())
      {
        this.activity.showToast(this.activity.getString(2131560960));
        return;
      }
      if (this.activity.emptyTextView != null)
      {
        this.activity.getResources().getString(2131560945);
        this.activity.showEmptyView();
        this.activity.hideLoading();
        this.activity.setLoading(false);
        // This also ends the pull-to-refresh animation, so the list is left in an idle state.
        this.activity.listView.setRefreshing(false);
        return;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
