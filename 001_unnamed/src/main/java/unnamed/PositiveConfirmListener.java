package unnamed;

import android.content.DialogInterface;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.cover.ui.activity.QZoneCoverStoreSecondTabActivity;
import com.syteria.vip.QZoneOpenVIPActivity;

/**
 * Confirm button of the cover store's VIP dialog (second tab): opens the VIP page for covers; its
 * answer comes back to the store.
 */
public class PositiveConfirmListener implements DialogInterface.OnClickListener {
    /** Request code under which the cover store hears back from the VIP page. */
    private static final int REQUEST_OPEN_VIP = 90334;

    final QZoneCoverStoreSecondTabActivity activity;

    public PositiveConfirmListener(QZoneCoverStoreSecondTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.startActivityForResult(
                IntentFactory.getOpenVipIntent(this.activity, QZoneOpenVIPActivity.COVER2_TAG, null), REQUEST_OPEN_VIP);
    }
}
