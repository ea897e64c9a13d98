package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.cover.ui.activity.QZoneCoverPreviewActivity;
import com.syteria.vip.QZoneOpenVIPActivity;

/**
 * The status row of the cover preview. When the cover needs a VIP membership the user lacks, the
 * row offers opening one: the VIP screen opens (request OPEN_VIP_REQUEST_CODE), and the preview
 * rereads the membership when it comes back. Otherwise the row only shows the cover's state.
 */
public class ActionViewClickListener implements View.OnClickListener {
    final QZoneCoverPreviewActivity activity;

    public ActionViewClickListener(QZoneCoverPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isVipRequired()) {
            return;
        }
        Intent intent = new Intent(activity, QZoneOpenVIPActivity.class);
        intent.putExtra(QZoneOpenVIPActivity.KEY_AID, QZoneOpenVIPActivity.COVER1_TAG);
        activity.hasClickedVip = true;
        activity.startActivityForResult(intent, QZoneCoverPreviewActivity.OPEN_VIP_REQUEST_CODE);
    }
}
