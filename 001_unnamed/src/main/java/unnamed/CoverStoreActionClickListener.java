/*
 * Handles a click on a cover-store tab: a tab that is not ready gets a toast and nothing else,
 * while a ready tab schedules a refresh with zero delay only when its empty-text view shows one
 * particular resource string.
 */
package unnamed;

import android.view.View;

import com.syteria.cover.ui.activity.QZoneCoverStoreBaseTab;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class CoverStoreActionClickListener
  implements View.OnClickListener
{
  final QZoneCoverStoreBaseTab tab;

  public CoverStoreActionClickListener(QZoneCoverStoreBaseTab tab)
  {
    this.tab = tab;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T/UcU5M/RBUouEJnyju0G7XpnBhRd+DPACL5X9J0239Mn5lw//Hy7MqGUQRu5KQ847jpNwgIMyNnNt4hxw68cKu", 0);
    // Readiness is checked first, so the empty-text comparison never runs on a tab that is not
    // ready.
    if (!QZoneCoverStoreBaseTab.isTabReady(this.tab))
    {
      ToastUtil.show(this.tab.getResources().getString(2131561053));
      return;
    }
    String str = this.tab.getResources().getString(2131561196);
    // Reload from the start only while the empty view shows this text
    if (this.tab.emptyText.getText().toString().equals(str))
      QZoneCoverStoreBaseTab.postRefreshDelayed(this.tab, 0L);
  }
}
