package unnamed;

import android.content.DialogInterface;

import com.syteria.cover.ui.activity.QZoneCoverStoreSecondTabActivity;

/**
 * Cancel button of the cover store's VIP dialog (second tab): closes it.
 */
public class NegativeCancelListener implements DialogInterface.OnClickListener {
    final QZoneCoverStoreSecondTabActivity activity;

    public NegativeCancelListener(QZoneCoverStoreSecondTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
