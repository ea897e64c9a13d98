/*
 * Handles a tap on a person's head image in the album header by asking the album environment to
 * show that person's info, passing the activity, ownerUin, album id and the FaceData of the tapped
 * face.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;
import com.syteria.proxy.albumcomponent.ui.widget.AbsQZoneAlbumHeaderView;
import com.syteria.proxy.feedcomponent.model.FaceData;

import mqq.app.MobileQQ;

public class PeopleHeadClickListener
  implements AbsQZoneAlbumHeaderView.OnPeopleHeadClickListener
{
  final ViewerModelController controller;

  public PeopleHeadClickListener(ViewerModelController controller)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onPeopleHeadClick(FaceData faceData) {
    AlbumEnv.getInstance().showPeopleInfo(this.controller.activity, this.controller.ownerUin, this.controller.albumId, faceData);
  }
}
