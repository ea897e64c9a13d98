/*
 * Opens a clicked recent photo once per refresh cycle. A click is handled only while the
 * controller's needs-refresh flag is set. The flag is cleared first, so further clicks do nothing
 * until something sets it again. The view's tag supplies the photo, its index and the list it
 * belongs to. Fake placeholder data, videos and ordinary photos each go to a different entry-page
 * section call.
 */
package unnamed;

import android.view.View;

import com.syteria.album.business.model.RecentPhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumRecentTabSpecViewController;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommon;
import com.syteria.proxy.albumcomponent.env.entrypage.AlbumEnvEntryPageSection;
import com.syteria.proxy.albumcomponent.ui.adapter.QZonePersonalAlbumRecentAdapter;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class RecentTabImageClickListener
  implements QZonePersonalAlbumRecentAdapter.OnClickImageViewListener
{
  final AlbumRecentTabSpecViewController controller;

  public RecentTabImageClickListener(AlbumRecentTabSpecViewController controller)
  {
    this.controller = controller;
    // references MobileQQ for the dalvik class-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClickImageView(View paramView)
  {
    if (AlbumRecentTabSpecViewController.isNeedsRefresh(this.controller))
    {
      AlbumRecentTabSpecViewController.setNeedsRefresh(this.controller, false);
      // The flag is already cleared before this tag check, so a click on a view without an
      // ImageTag still uses up the single allowed click.
      if ((paramView != null) && (paramView.getTag() != null) && ((paramView.getTag() instanceof QZonePersonalAlbumRecentAdapter.ImageTag)))
      {
        // The click report is sent for every click with a valid tag, before anything opens.
        AlbumEnvCommon.getInstance().reportClick("326", "1", "24");
        QZonePersonalAlbumRecentAdapter.ImageTag localImageTag = (QZonePersonalAlbumRecentAdapter.ImageTag)paramView.getTag();
        int i = localImageTag.index;
        ArrayList localArrayList = localImageTag.pictures;
        RecentPhotoCacheData localRecentPhotoCacheData = localImageTag.photo;
        // Fake data is checked before the video flag, so a fake entry that is also a video goes to
        // updatePictures. Videos get only the photo and 0L, while ordinary photos also get the
        // owner, the list and the index.
        if (localRecentPhotoCacheData.isFakeData())
          AlbumEnvEntryPageSection.getInstance().updatePictures(AlbumRecentTabSpecViewController.getActivity(this.controller), localArrayList, i);
        else if (localRecentPhotoCacheData.isVideo())
          AlbumEnvEntryPageSection.getInstance().showRecentPhotos(AlbumRecentTabSpecViewController.getHostActivity(this.controller), localRecentPhotoCacheData, 0L);
        else
          AlbumEnvEntryPageSection.getInstance().showRecentPhotosWithItems(AlbumRecentTabSpecViewController.getParentActivity(this.controller), localRecentPhotoCacheData, this.controller.ownerUin.longValue(), localArrayList, i);
      }
    }
  }
}
