package unnamed;

import android.content.DialogInterface;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.cover.ui.activity.QZoneCoverStoreFirstTabActivity;
import com.syteria.qun.ui.activity.QZoneQunEditAlbumActivity;
import com.syteria.vip.QZoneOpenVIPActivity;

/**
 * Confirm button of a screen's dialog. On the cover store it opens the VIP page for covers (its
 * answer comes back to the store); on the group album editor it deletes the album; on the VIP page
 * it starts the purchase after a network check.
 */
public class PositiveClickListener implements DialogInterface.OnClickListener {
    /** Request code under which the cover store hears back from the VIP page. */
    private static final int REQUEST_OPEN_VIP = 90334;

    final QZoneCoverStoreFirstTabActivity coverStore;
    final QZoneQunEditAlbumActivity albumEditor;
    final QZoneOpenVIPActivity vipActivity;

    public PositiveClickListener(QZoneCoverStoreFirstTabActivity activity) {
        this(activity, null, null);
    }

    public PositiveClickListener(QZoneQunEditAlbumActivity activity) {
        this(null, activity, null);
    }

    public PositiveClickListener(QZoneOpenVIPActivity activity) {
        this(null, null, activity);
    }

    private PositiveClickListener(QZoneCoverStoreFirstTabActivity coverStore, QZoneQunEditAlbumActivity albumEditor,
            QZoneOpenVIPActivity vipActivity) {
        this.coverStore = coverStore;
        this.albumEditor = albumEditor;
        this.vipActivity = vipActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (this.coverStore != null) {
            this.coverStore.startActivityForResult(
                    IntentFactory.getOpenVipIntent(this.coverStore, QZoneOpenVIPActivity.COVER1_TAG, null), REQUEST_OPEN_VIP);
        } else if (this.albumEditor != null) {
            QZoneQunEditAlbumActivity.accessDeleteAlbum(this.albumEditor);
        } else if (this.vipActivity != null) {
            QZoneOpenVIPActivity.doCheckNetworkThenPay(this.vipActivity);
        }
    }
}
