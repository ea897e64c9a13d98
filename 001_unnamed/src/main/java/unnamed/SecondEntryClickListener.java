package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.personalize.QZonePersonalizeSettingActivity;

/**
 * The second entry of the personalization center opens the cover store (with its widget set);
 * its result comes back under REQUEST_CODE_SETTING.
 */
public class SecondEntryClickListener implements View.OnClickListener {
    final QZonePersonalizeSettingActivity activity;

    public SecondEntryClickListener(QZonePersonalizeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = IntentFactory.createCoverStoreIntent(this.activity, null, 0, true);
        this.activity.startActivityForResult(intent, QZonePersonalizeSettingActivity.REQUEST_CODE_SETTING);
    }
}
