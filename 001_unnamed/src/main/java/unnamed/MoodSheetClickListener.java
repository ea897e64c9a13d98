/*
 * Action sheet handler: button 0 stops GIF playback, button 1 clears the schedule time by setting
 * it to 0, and other ids only close the sheet.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.widget.ActionSheet;

import mqq.app.MobileQQ;

public class MoodSheetClickListener implements ActionSheet.OnButtonClickListener {
    final QZonePublishMoodActivity activity;
    final ActionSheet sheet;

    public MoodSheetClickListener(QZonePublishMoodActivity param, ActionSheet sheet) {
        activity = param;
        this.sheet = sheet;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void OnClick(View view, int btnId) {
        switch (btnId) {
            case 0:
                QZonePublishMoodActivity.stopGifPlayback(activity);
                break;
            case 1:
                activity.setScheduleTime(0L);
                break;
            default:
                break;
        }
        // Dismissal runs after the switch, so any button closes the sheet.
        sheet.dismiss();
    }
}
