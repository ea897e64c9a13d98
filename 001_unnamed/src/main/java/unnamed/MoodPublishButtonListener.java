/*
 * Click handler that writes the current text, privacy type and source flag into the activity's
 * draft manager, persists that draft under the logged-in user's uin, then closes the activity.
 */
package unnamed;

import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import mqq.app.MobileQQ;

public class MoodPublishButtonListener implements android.view.View.OnClickListener {
    final QZonePublishMoodActivity activity;

    public MoodPublishButtonListener(QZonePublishMoodActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        // Text is saved only when the edit field exists; privacy and flag are saved regardless.
        if (activity.contentEditText != null) {
            QZonePublishMoodActivity.getDraftManager(activity).saveText(activity.contentEditText.getText().toString());
        }
        QZonePublishMoodActivity.getDraftManager(activity).savePrivacy(activity.privacyType);
        QZonePublishMoodActivity.getDraftManager(activity).saveFlag(activity.sourceFlag);
        long uin = LoginData.getInstance().getUin();
        // Persisting comes after all three fields are set, so the stored draft includes them.
        LocalConfig.saveDraft(QZonePublishMoodActivity.getDraftManager(activity), uin);
        activity.finish();
    }
}
