package unnamed;

import android.view.View;

import com.syteria.cover.ui.activity.QZoneCoverSettingActivity;

/**
 * The cover setting screen's "use my own photo" entry: lets the user pick a photo and crop it as the
 * cover.
 */
public class CoverSettingClickListener implements View.OnClickListener {
    final QZoneCoverSettingActivity activity;

    public CoverSettingClickListener(QZoneCoverSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.equipCover();
    }
}
