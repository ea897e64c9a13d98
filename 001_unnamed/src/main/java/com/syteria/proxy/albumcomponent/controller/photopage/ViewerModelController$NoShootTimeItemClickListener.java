package com.syteria.proxy.albumcomponent.controller.photopage;

import android.view.View;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommon;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

/**
 * Handles taps on timeline photo cells and the edit entry points while photos without a shoot time
 * are being viewed.
 */
public class ViewerModelController$NoShootTimeItemClickListener
  implements View.OnClickListener
{
  final ViewerModelController controller;

  public ViewerModelController$NoShootTimeItemClickListener(ViewerModelController controller)
  {
    this.controller = controller;
    // Class-verification workaround: only references MobileQQ.
    if (NotDoVerifyClasses.enabled)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View v)
  {
    int id = v.getId();
    // These four ids are the cells of a timeline row; anything else is only checked against the
    // edit-button ids.
    if ((id == 2131299774) || (id == 2131299775) || (id == 2131299776) || (id == 2131299777))
    {
      if ((this.controller.getEnv().getTimelineHost().getTimelineView() != null) && (this.controller.getEnv().getTimelineHost().getTimelineView().getVisibility() == 0))
      {
        // Taps count only while the timeline view is visible; the index comes from the view's tag.
        int indexToOpen = ((Integer)v.getTag()).intValue();
        List list = new ArrayList();
        list = this.controller.getEnv().getTimelineHost().getTimelineView().getPieces();
        PhotoCacheData photoData = this.controller.findPhotoAt(list, indexToOpen, true);
        // Both branches run the same reload check; only when noShootTimeState is not above zero
        // can a photo open in the viewer.
        if (this.controller.noShootTimeState > 0)
        {
          this.controller.pendingIndex = this.controller.getEnv().getTimelineHost().getTimelineView().getCurrentPosition();
          // Tapping the cell just before the current position, while it is below the no-shoot-time
          // count, reloads the first page instead of opening the photo.
          if ((indexToOpen == -1 + this.controller.pendingIndex) && (this.controller.pendingIndex < this.controller.noShootTimePhotoCount))
          {
            this.controller.forceNoBusiParam = true;
            this.controller.reloadFirstPage();
            this.controller.getEnv().getTimelineHost().getTimelineView().setStatus(2);
          }
        }
        else
        {
          this.controller.pendingIndex = this.controller.getEnv().getTimelineHost().getTimelineView().getCurrentPosition();
          if ((indexToOpen == -1 + this.controller.pendingIndex) && (this.controller.pendingIndex < this.controller.noShootTimePhotoCount))
          {
            this.controller.forceNoBusiParam = true;
            this.controller.reloadFirstPage();
            this.controller.getEnv().getTimelineHost().getTimelineView().setStatus(2);
          }
          else if (photoData != null)
          {
            ViewerModelController.openPhotoViewer(this.controller, photoData.index, photoData, list, true);
          }
        }
      }
    }
    else if (((id == 2131303389) || (id == 2131303390)) && (this.controller.noShootTimeState <= 0) && (AlbumEnvCommon.getInstance().getUin() == this.controller.albumId.longValue()) && (this.controller.photoCount > 0))
      this.controller.enterEditMode();
  }
}
