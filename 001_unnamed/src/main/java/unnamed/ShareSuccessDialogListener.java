package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class ShareSuccessDialogListener implements View.OnClickListener {
    /**
     * Despite its name, this holds the ShareSuccessReceiver; the activity itself is reached
     * through its activity field.
     */
    final QZonePersonalAlbumSelectActivity.ShareSuccessReceiver activity;

    public ShareSuccessDialogListener(QZonePersonalAlbumSelectActivity.ShareSuccessReceiver activity) {
        this.activity = activity;
        // keeps this class from being pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        // Finishes with result code -1 (RESULT_OK) and no data Intent.
        this.activity.activity.setResult(-1);
        this.activity.activity.finish();
    }
}
