/*
 * Handles messages for the picture viewer on the given looper, and only what == 2 does anything.
 * That message carries a PhotoInfo; when it and the viewer's current photo resolve to the same
 * cached image file, menu item 9 is set with a PictureInfoClickListener and the photo's
 * operationEnabled flag.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;
import com.tencent.component.media.image.ImageLoader;

import cooperation.qzone.model.PhotoInfo;

import java.io.File;

import mqq.app.MobileQQ;

public class PictureInfoHandler
  extends Handler
{
  final QzonePictureViewer viewer;
  
  public PictureInfoHandler(QzonePictureViewer viewer, Looper paramLooper)
  {
    super(paramLooper);
    this.viewer = viewer;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    switch (msg.what)
    {
    case 2: 
    {
      PhotoInfo localPhotoInfo = (PhotoInfo)msg.obj;
      ImageLoader localImageLoader = ImageLoader.getInstance();
      File localMessageFile;
      // An empty URL has no cached file, and a missing cached file ends the handling, so nothing
      // happens until the image is in the cache.
      if (!TextUtils.isEmpty(localPhotoInfo.url)) {
        localMessageFile = localImageLoader.getCachedFile(localPhotoInfo.url);
      } else {
        localMessageFile = null;
      }
      if (localMessageFile != null)
      {
        PhotoInfo localPhotoInfo2 = this.viewer.pictureController.getCurrentPhoto();
        File localFile;
        // Cached files are compared by absolute path, so a message for a photo the user has
        // already paged away from changes nothing.
        if (!TextUtils.isEmpty(localPhotoInfo2.url)) {
          localFile = localImageLoader.getCachedFile(localPhotoInfo2.url);
        } else {
          localFile = null;
        }
        // only react when the message refers to the photo currently shown
        if ((localFile != null) && (localMessageFile.getAbsolutePath().equals(localFile.getAbsolutePath()))) {
          QzonePictureViewer.setMenuItemVisible(this.viewer, 9, 2131564223, 0, new PictureInfoClickListener(this), localPhotoInfo.operationEnabled.booleanValue());
        }
      }
      break;
    }
    // Any other message code does nothing beyond the base Handler's handling.
    default: 
      break;
    }
  }
}
