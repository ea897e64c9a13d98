package unnamed;

import android.view.View;

import com.syteria.personalize.QZonePersonalizeSettingActivity;
import com.syteria.util.jump.QZoneJumpUrlManager;

/**
 * The first entry of the personalization center opens the decoration mall, the same page a
 * decoration link without template id or category leads to.
 */
public class FirstEntryClickListener implements View.OnClickListener {
    final QZonePersonalizeSettingActivity activity;

    public FirstEntryClickListener(QZonePersonalizeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        QZoneJumpUrlManager.jumpToPersonalizeMall(this.activity);
    }
}
