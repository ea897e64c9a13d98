package unnamed;

import android.content.DialogInterface;

import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;
import android.app.Activity;

/**
 * The button of the "shared" message dialog: closes the album picker with RESULT_OK.
 */
public class ShareSuccessDialogListener implements DialogInterface.OnClickListener {
    final QZonePersonalAlbumSelectActivity activity;

    public ShareSuccessDialogListener(QZonePersonalAlbumSelectActivity activity) {
        this.activity = activity;
        // keeps this class from being pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /** Built by the share-success receiver, for the activity it serves. */
    public ShareSuccessDialogListener(ShareSuccessReceiver receiver) {
        this(receiver.activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Finishes with result code -1 (RESULT_OK) and no data Intent.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
