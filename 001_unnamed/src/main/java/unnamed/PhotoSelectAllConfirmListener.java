/*
 * Confirm handler of the dialog for fixing photo times. It closes the dialog, shows progress,
 * gathers the controller's photos that have no shoot time, limited by maxSelectCount, and passes
 * that list to updatePhotoTimes.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController;
import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController.PhotoSelectAllClickListener;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

public class PhotoSelectAllConfirmListener implements DialogInterface.OnClickListener {
    final PhotoSelectAllClickListener listener;

    public PhotoSelectAllConfirmListener(PhotoSelectAllClickListener paramPhotoSelectAllClickListener) {
        listener = paramPhotoSelectAllClickListener;
        // Dalvik class-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before the work starts, and the handler runs for any button value.
        dialog.dismiss();
        listener.controller.showProgress("保存时间中...");
        ArrayList localArrayList = new ArrayList();
        for (PhotoCacheData localPhotoCacheData : (List<PhotoCacheData>) listener.controller.allPhotos) {
            // A shoot time above zero counts as already set, so only photos with zero or a
            // negative time are gathered.
            if (localPhotoCacheData.shoottime > 0L) {
                continue;
            }
            localArrayList.add(localPhotoCacheData);
            // The check runs after the add, so the list can hold one more than getMaxSelectCount
            // before the loop stops (maxSelectCount).
            if (localArrayList.size() > listener.controller.maxSelectCount) {
                listener.controller.showTip("一次最多修改100张");
                break;
            }
        }
        // Runs even with an empty list, for example when every photo already has a shoot time.
        BasePhotoModelController.updatePhotoTimes(listener.controller, localArrayList);
    }
}
