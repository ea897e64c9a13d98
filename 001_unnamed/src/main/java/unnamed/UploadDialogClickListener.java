/*
 * Handles a dialog button click for one photo. It sends a click report, then asks the photo
 * activity's adapter to delete the item at the stored position. The adapter is given a
 * QueueActionCallback wrapping this listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class UploadDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Captured at construction. If the adapter's items shift before the click, it still names the
     * old index.
     */
    final int position;
    final QZoneUploadPhotoActivity activity;

    public UploadDialogClickListener(QZoneUploadPhotoActivity photoActivity, int position) {
        super();
        this.activity = photoActivity;
        this.position = position;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreciseLogCat_raven.getInstance()
                .trace(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6CcJjZzGKl5Kk1tEaAfeVRQA7uKUd6LixP6a96J4nv6m9OhufzyVlC1puLC3hBS1Od1h0AWLZa+GlR0vDudS9tPQbcG2yz5tl8nD+9qbRGOyoS5ofCxop14aj4OmILBzd6GgNdoDbX3g==");
        ClickReport.report("47", "5", "2");
        // Neither which nor dialog is checked, so any button click that reaches this listener
        // deletes the item.
        activity.photoAdapter.deleteItem(position, new QueueActionCallback(this));
    }
}
