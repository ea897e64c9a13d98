/*
 * Closes a screen's dialog for one of three screens. Each public constructor picks the screen and
 * routes through the private one, and only when built for the VIP page does a click also end the
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.cover.ui.activity.QZoneCoverStoreFirstTabActivity;
import com.syteria.qun.ui.activity.QZoneQunEditAlbumActivity;
import com.syteria.vip.QZoneOpenVIPActivity;

/**
 * Cancel button of a screen's dialog: closes it. On the VIP page, which is only this dialog, the
 * page closes too, as nothing was bought.
 */
public class NegativeClickListener implements DialogInterface.OnClickListener {
    final QZoneCoverStoreFirstTabActivity coverStore;
    final QZoneQunEditAlbumActivity albumEditor;
    final QZoneOpenVIPActivity vipActivity;

    public NegativeClickListener(QZoneCoverStoreFirstTabActivity activity) {
        this(activity, null, null);
    }

    public NegativeClickListener(QZoneQunEditAlbumActivity activity) {
        this(null, activity, null);
    }

    public NegativeClickListener(QZoneOpenVIPActivity activity) {
        this(null, null, activity);
    }

    /**
     * Each public constructor passes exactly one non-null screen, so the other two fields stay
     * null.
     */
    private NegativeClickListener(QZoneCoverStoreFirstTabActivity coverStore, QZoneQunEditAlbumActivity albumEditor,
            QZoneOpenVIPActivity vipActivity) {
        this.coverStore = coverStore;
        this.albumEditor = albumEditor;
        this.vipActivity = vipActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the VIP page is finished; for the cover store and the
        // album editor the click ends here.
        dialog.dismiss();
        if (this.vipActivity != null) {
            this.vipActivity.finish();
        }
    }
}
