/*
 * Handler that applies one select or deselect of a photo in the local picture viewer when it
 * receives a message with the matching what value. Each handler is built for a single photo and a
 * fixed selected state.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.LocalPictureViewer;

import cooperation.qzone.model.PhotoInfo;

import mqq.app.MobileQQ;

public class SelectPhotoHandler extends Handler
{
  final LocalPictureViewer viewer;
  final boolean selected;
  final PhotoInfo photoInfo;

  public SelectPhotoHandler(LocalPictureViewer viewer, boolean selected, PhotoInfo photoInfo)
  {
    super();
    this.viewer = viewer;
    this.selected = selected;
    this.photoInfo = photoInfo;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void handleMessage(Message msg)
  {
    if (msg.what == 999977)
    {
      // The button state, the photo's isSelected flag and the viewer's selectPictureNum counter
      // are updated together, then the viewer refreshes its count display.
      LocalPictureViewer.getSelectButton(viewer).setSelected(selected);
      photoInfo.isSelected = selected;
      if (selected)
      {
        viewer.selectPictureNum++;
        LocalPictureViewer.getSelectedPictures(viewer).remove(photoInfo);
      }
      else
      {
        viewer.selectPictureNum--;
        LocalPictureViewer.getSelectedPictures(viewer).add(photoInfo);
      }
      LocalPictureViewer.refreshSelectCount(viewer);
    }
  }
}
