/*
 * Increments the cached comment count of the controller's album, posts the new count to the
 * controller's handler for display, then writes the updated social info back through AlbumManager.
 */
package unnamed;

import com.syteria.album.business.model.AlbumSocialInfoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.proxy.albumcomponent.manager.AlbumManager;

import mqq.app.MobileQQ;

public class CommentCountUpdateTask
  implements Runnable
{
  final ViewerModelController controller;

  public CommentCountUpdateTask(ViewerModelController controller)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // Nothing happens without an album id or without cached social info for it; the next line
    // repeats the lookup to get the value.
    if ((this.controller.albumId == null) || (AlbumManager.getInstance().getSocialInfo(this.controller.albumId) == null))
      return;
    AlbumSocialInfoCacheData social = AlbumManager.getInstance().getSocialInfo(this.controller.albumId);
    social.commentNum += 1;
    // The count is copied before posting, so the posted Runnable carries this value: a cached 4
    // becomes 5, and 5 is shown.
    int cnt = social.commentNum;

    this.controller.getHandler().post(new CommentCountUiUpdater(this, cnt));

    AlbumManager.getInstance().update(social);
  }
}
