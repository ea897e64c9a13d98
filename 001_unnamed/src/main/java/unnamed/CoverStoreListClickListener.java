/*
 * Passes a click to the tab's static onBannerClick together with the item list given at
 * construction; the clicked view itself is not consulted.
 */
package unnamed;

import android.view.View;

import com.syteria.cover.ui.activity.QZoneCoverStoreBaseTab;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;

public class CoverStoreListClickListener
  implements View.OnClickListener
{
  final QZoneCoverStoreBaseTab tab;
  /**
   * Held by reference, so onBannerClick sees any later changes the owner makes to this list.
   */
  final ArrayList items;

  public CoverStoreListClickListener(QZoneCoverStoreBaseTab tab, ArrayList items)
  {
    this.tab = tab;
    this.items = items;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T+uCCGglGJui4cqwLo6vNqzstQyw98f2jxyP6ZzyVAoz1JQ0FsiOW/orODaJ84syGT+C0cTk6a8T7vMPPPQSWBvP2lLpaOT+wHsyruZ18RGhcYLQqyWi8t1N+ojY3xJxojjpNwgIMyNnNt4hxw68cKu", 0);
    QZoneCoverStoreBaseTab.onBannerClick(this.tab, this.items);
  }
}
