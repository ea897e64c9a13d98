/*
 * Delayed task that PersonalPhotoListImageLoadListener posts after a failed load; when it runs, it
 * dismisses the activity's progress dialog. It first checks that the activity is not finishing and
 * that the dialog exists and is still showing, because by the time the one-second delay ends the
 * activity may be closing or the dialog may already be gone.
 */
package unnamed;

import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

class PersonalPhotoListDismissDialogTask implements Runnable {
    final PersonalPhotoListImageLoadListener listener;

    PersonalPhotoListDismissDialogTask(PersonalPhotoListImageLoadListener paramQZonePersonalPhotoListImageLoadListener) {
        this.listener = paramQZonePersonalPhotoListImageLoadListener;
    }

    @Override
    public void run() {
        CrowdLogCat.a().a(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAR10LAwnWyZmT7BJn2NxYxAGLNnXRsryQitMegLOT0HvxgzNV5YPypd53Wo+lXOtIlIFXUytK33NvOiMO7ybC3dHunoQZHLHLUT9j8u13OuGUxZ/nOBZFvPH/0RN7dzy6A==", 1);
        if ((!(this.listener.activity.isFinishing())) && (QZonePersonalPhotoListActivity.getProgressDialog(this.listener.activity) != null) && (QZonePersonalPhotoListActivity.getProgressDialog(this.listener.activity).isShowing()))
            QZonePersonalPhotoListActivity.getProgressDialog(this.listener.activity).dismiss();
    }
}
