package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.cover.ui.activity.QZoneCoverSettingActivity;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

/**
 * Click on a cover entry. In the cover setting screen it is the custom cover entry, which lets the
 * user pick and crop a photo as the cover; in the mood editor it is the cover preview, which opens
 * the cover setting screen to change it.
 */
public class CoverPreviewClickListener implements View.OnClickListener {
    /** Request code of the cover setting screen started from the mood editor. */
    public static final int REQUEST_COVER_SETTING = 90336;

    final QZoneCoverSettingActivity settingActivity;
    final QZonePublishMoodActivity moodActivity;

    public CoverPreviewClickListener(QZoneCoverSettingActivity activity) {
        this.settingActivity = activity;
        this.moodActivity = null;
    }

    public CoverPreviewClickListener(QZonePublishMoodActivity activity) {
        this.settingActivity = null;
        this.moodActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (settingActivity != null) {
            settingActivity.equipCover();
            return;
        }
        Intent intent = new Intent(moodActivity, QZoneCoverSettingActivity.class);
        // Source 1: the chosen cover is handed back to the editor instead of being saved.
        intent.putExtra("set_source", 1);
        moodActivity.startActivityForResult(intent, REQUEST_COVER_SETTING);
    }
}
