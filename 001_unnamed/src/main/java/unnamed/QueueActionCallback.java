/*
 * Runnable that brings the activity's photo list back in line with its current state after a photo
 * at a given position is removed. It reaches both the activity and the position through the
 * UploadDialogClickListener it was built with. While photos are still selected, it reloads POI
 * info and removes the entry at that position: from the quote state, or from netImages for the
 * reship states. It then copies the state's photo infos into the activity and refreshes the send
 * button.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.publish.ui.activity.QuotePhotoFromAIOToQzoneState;
import com.syteria.publish.ui.activity.ReshipQzonePhotoState;
import com.syteria.qun.ui.QunDetailReshipPhotoToQzoneState;
import com.syteria.qun.ui.QunReshipPhotoToQzoneState;
import com.syteria.qun.ui.ReshipPhotoStateQun;
import com.syteria.qun.ui.ReshipPhotoStateQun4PhotoList;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

class QueueActionCallback implements Runnable {
    final UploadDialogClickListener listener;

    QueueActionCallback(UploadDialogClickListener uploadDialogClickListener) {
        this.listener = uploadDialogClickListener;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void run() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6CcJjZzGKl5Kk1tEaAfeVRQA7uKUd6LixP6a96J4nv6m9OhufzyVlC1puLC3hBS1Od1h0AWLZa+GlR0vDudS9tPQbcG2yz5tl8nD+9qbRGOyoS5ofCxop14aj4OmILBzfn9fuULiekJcVUJY4j7lfhm3KIJcydEOFXD3vs3lXpcuremDu0hWtozFGxyq7KRQ0=");
        // With no selected images, whether null or an empty list, nothing at all is done.
        if (this.listener.activity.getSelectedImages() != null && this.listener.activity.getSelectedImages().size() != 0) {
            this.listener.activity.loadPoiInfo();
            // The quote state drops its entry at the listener's position before its infos are read.
            if (QZoneUploadPhotoActivity.getCurrentState(this.listener.activity) instanceof QuotePhotoFromAIOToQzoneState) {
                ((QuotePhotoFromAIOToQzoneState) QZoneUploadPhotoActivity.getCurrentState(this.listener.activity)).removePhotoAt(this.listener.position);
                this.listener.activity.setPhotoInfos(QZoneUploadPhotoActivity.getCurrentState(this.listener.activity).getPhotoInfos());
            } else if ((QZoneUploadPhotoActivity.getCurrentState(this.listener.activity) instanceof ReshipPhotoStateQun)
                    || (QZoneUploadPhotoActivity.getCurrentState(this.listener.activity) instanceof ReshipPhotoStateQun4PhotoList)
                    || (QZoneUploadPhotoActivity.getCurrentState(this.listener.activity) instanceof QunDetailReshipPhotoToQzoneState)
                    || (QZoneUploadPhotoActivity.getCurrentState(this.listener.activity) instanceof QunReshipPhotoToQzoneState)
                    || (QZoneUploadPhotoActivity.getCurrentState(this.listener.activity) instanceof ReshipQzonePhotoState)) {
                // This guards the index. With 3 net images and position 3, the check 3 <= 3 holds
                // and nothing is removed. Position 2 removes the last one.
                if (!(this.listener.activity.netImages == null || this.listener.activity.netImages.size() <= this.listener.position)) {
                    this.listener.activity.netImages.remove(this.listener.position);
                }
                // Every branch takes the picture infos of the remaining photos back from the state.
                this.listener.activity.setPhotoInfos(QZoneUploadPhotoActivity.getCurrentState(this.listener.activity).getPhotoInfos());
            } else {
                // States other than the quote state and the five reship types remove nothing here;
                // their infos are copied as they are.
                this.listener.activity.setPhotoInfos(QZoneUploadPhotoActivity.getCurrentState(this.listener.activity).getPhotoInfos());
            }
            // The send button follows the remaining photos, and only in the non-empty case.
            this.listener.activity.refreshSendEnabled();
        }
    }
}
