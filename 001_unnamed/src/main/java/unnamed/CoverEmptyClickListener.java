package unnamed;

import android.view.View;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.cover.ui.activity.QZoneCoverSettingActivity;

/**
 * Tap on the cover setting screen's empty view: shows the loading text and asks for the cover list
 * again; the answer reaches the screen's handler as message 1000017.
 */
public class CoverEmptyClickListener implements View.OnClickListener {
    final QZoneCoverSettingActivity activity;

    public CoverEmptyClickListener(QZoneCoverSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.emptyTextView != null) {
            activity.emptyTextView.setText(activity.getResources().getString(2131494728));
        }
        QZoneBusinessService.getInstance().getCoverService().getCoverList(activity.getUiHandler(), null);
    }
}
