/*
 * Handles a click by building an intent from IntentFactory with a fixed source tag and a URL from
 * a string resource, then starting it for a result under a fixed request code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.cover.ui.activity.QZoneCoverStoreThirdTabActivity;

public class CoverStoreThirdTabAddListener
  implements View.OnClickListener
{
  final QZoneCoverStoreThirdTabActivity activity;

  public CoverStoreThirdTabAddListener(QZoneCoverStoreThirdTabActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    String url = this.activity.getResources().getString(2131495312);
    Intent intent = IntentFactory.getOpenVipIntent(this.activity, "jhan-coveryou", url);
    // The extra is set to false on the intent, so the opened screen receives it together with the
    // URL.
    intent.putExtra("key_need_show_dialog", false);
    this.activity.startActivityForResult(intent, 90334);
  }
}
