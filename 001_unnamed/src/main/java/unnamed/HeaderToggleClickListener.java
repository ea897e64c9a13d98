/*
 * Toggles the album header's face list on each click and then reports the click. To match the new
 * state, it switches the people-count wrapper background, the circled-people label and the hint's
 * visibility.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommon;
import com.syteria.proxy.albumcomponent.env.common.CommonAdapterManager;
import com.syteria.proxy.albumcomponent.ui.widget.QZoneAlbumHeaderView;

import mqq.app.MobileQQ;

public class HeaderToggleClickListener
  implements View.OnClickListener
{
  final QZoneAlbumHeaderView headerView;

  public HeaderToggleClickListener(QZoneAlbumHeaderView headerView)
  {
    this.headerView = headerView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    if (QZoneAlbumHeaderView.getFaceList(this.headerView).getVisibility() == View.VISIBLE)
    {
      QZoneAlbumHeaderView.toggleFaceList(this.headerView, false);
      QZoneAlbumHeaderView.getPeopleCountWrapper(this.headerView).setBackgroundResource(2130842205);
      // Collapsing restores the label from the value stored as its tag, so the tag must hold that
      // text before the first collapse.
      QZoneAlbumHeaderView.getCircledPeopleText(this.headerView).setText("" + QZoneAlbumHeaderView.getCircledPeopleText(this.headerView).getTag());
      QZoneAlbumHeaderView.getPeopleHintText(this.headerView).setVisibility(View.VISIBLE);
    }
    else
    {
      QZoneAlbumHeaderView.toggleFaceList(this.headerView, true);
      QZoneAlbumHeaderView.getPeopleCountWrapper(this.headerView).setBackgroundResource(2130842206);
      // The hint is set INVISIBLE rather than GONE, so it keeps its space and the layout does not
      // shift.
      QZoneAlbumHeaderView.getCircledPeopleText(this.headerView).setText("收起");
      QZoneAlbumHeaderView.getPeopleHintText(this.headerView).setVisibility(View.INVISIBLE);
    }
    // The report is sent from both branches, but only while the common adapter manager reports
    // itself enabled.
    if (CommonAdapterManager.getInstance().isEnabled())
      AlbumEnvCommon.getInstance().reportClick("368", "15", "");
  }
}
