/*
 * Confirm button of the save-time dialog: after a saving tip, it takes the photos of the
 * listener's same-day group, up to maxSelectCount, and passes them to
 * BasePhotoModelController.updatePhotoTimes.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class SaveTimeConfirmListener implements DialogInterface.OnClickListener {
  public SaveTimeConfirmListener(BasePhotoModelController.SaveTimeClickListener paramSaveTimeClickListener) {
    listener = paramSaveTimeClickListener;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
	listener.controller.showTip("保存时间中...");
	ArrayList localArrayList = new ArrayList();
	// With no group, or an empty one, the saving tip has still been shown but updatePhotoTimes is
	// not called.
	if (BasePhotoModelController.SaveTimeClickListener.getSameDayPhoto(listener) != null)
		if (BasePhotoModelController.SaveTimeClickListener.getSameDayPhoto(listener).photos.size() > 0) {
			// Photos are copied in the group's order, so with maxSelectCount 100 and 150 photos in
			// the group the first 100 are sent and the limit tip appears.
			for (PhotoCacheData localPhotoCacheData : BasePhotoModelController.SaveTimeClickListener.getSameDayPhoto(listener).photos) {
				// This is checked before the add, so the list never holds more than
				// getMaxSelectCount when the loop stops.
				if (localArrayList.size() >= listener.controller.maxSelectCount) {
					listener.controller.showTip("一次最多修改100张");
					break;
				}
				localArrayList.add(localPhotoCacheData);
			}
			BasePhotoModelController.updatePhotoTimes(listener.controller, localArrayList);
		}
  }
  
  final BasePhotoModelController.SaveTimeClickListener listener;
}
