/*
 * Click handler for confirming the album-picker selection, which picks one of two paths from the
 * activity's needDownloadImage flag.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class ConfirmSelectionClickListener implements View.OnClickListener {
    final QZonePersonalAlbumSelectActivity activity;

    public ConfirmSelectionClickListener(QZonePersonalAlbumSelectActivity activity) {
        this.activity = activity;
        // keeps this class from being pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        // When images must be fetched first, the selected images are saved. Otherwise the
        // selection is submitted directly.
        if (activity.needDownloadImage) {
            activity.saveSelectedImages();
        } else {
            QZonePersonalAlbumSelectActivity.submitSelectionAltOf(activity);
        }
    }
}
