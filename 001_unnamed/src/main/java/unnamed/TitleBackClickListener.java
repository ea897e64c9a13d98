package unnamed;

import android.view.View;

import com.syteria.personalize.QZonePersonalizeSettingActivity;

/**
 * The back button of the personalisation centre's title bar: closes the screen.
 */
public class TitleBackClickListener implements View.OnClickListener {
    final QZonePersonalizeSettingActivity activity;

    public TitleBackClickListener(QZonePersonalizeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
