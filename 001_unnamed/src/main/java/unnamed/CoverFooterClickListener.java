package unnamed;

import android.view.View;

import com.syteria.cover.ui.activity.QZoneCoverSettingActivity;

/**
 * The cover setting screen's footer banner: opens the download page of the full app, where more
 * covers are offered.
 */
public class CoverFooterClickListener implements View.OnClickListener {
    final QZoneCoverSettingActivity activity;

    public CoverFooterClickListener(QZoneCoverSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAppDownloadPage();
    }
}
