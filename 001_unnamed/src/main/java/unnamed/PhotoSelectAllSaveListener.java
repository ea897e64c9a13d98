/*
 * Confirm button of the select-all dialog: after a saving tip, it collects the controller's photos
 * that have no shoot time and passes them to BasePhotoModelController.updatePhotoTimes.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mqq.app.MobileQQ;

public class PhotoSelectAllSaveListener implements DialogInterface.OnClickListener {
  public PhotoSelectAllSaveListener(BasePhotoModelController.PhotoSelectAllClickListener selectAllListener) {
    listener = selectAllListener;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
    listener.controller.showTip("保存时间中...");
    ArrayList photos = new ArrayList();
    Object localObject = listener.controller.photoList;
    Iterator iterator = ((List) localObject).iterator();
    while (iterator.hasNext()) {
      localObject = (PhotoCacheData)iterator.next();
      // A shoot time above zero means the photo already has one; photos with zero or negative
      // times are collected and counted in noShootTimeCount.
      if (((PhotoCacheData) localObject).shoottime > 0)
        continue;
      photos.add(localObject);
      listener.controller.noShootTimeCount = listener.controller.noShootTimeCount + 1;
      // The check follows the add, so with maxSelectCount 100 the loop shows the limit tip and
      // stops right after the 101st photo is added.
      if (photos.size() > listener.controller.maxSelectCount) {
      	localObject = "一次最多修改100张";
        listener.controller.showTip((String)localObject);
        break;
      }
    }
    // This call runs even when no photo was collected and the list is empty.
    BasePhotoModelController.updatePhotoTimes(listener.controller, photos);
  }
  
  final BasePhotoModelController.PhotoSelectAllClickListener listener;
}
