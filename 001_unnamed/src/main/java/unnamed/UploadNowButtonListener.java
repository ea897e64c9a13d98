/*
 * ActionSheet button handler that logs the button text with the activity tag, dismisses the
 * activity's imageSheet and calls publishMood. The view and index are ignored, so any button
 * routed here does the same thing.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.widget.ActionSheet;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class UploadNowButtonListener implements ActionSheet.OnButtonClickListener {
    final QZonePublishMoodActivity parent;
    public UploadNowButtonListener(QZonePublishMoodActivity aa){
        parent=aa;
        if(NotDoVerifyClasses.sForceLoadMobileQQ) {MobileQQ.class.getName();}
    }

    public void OnClick(View view, int i)
    {

        StringBuilder sb = new StringBuilder();
        sb.append("[Actvity]").append(parent.activityTag).append(" QQCustomDialog click :").append("\u7ACB\u5373\u4E0A\u4F20");
        RDMEtraMsgCollector.getInstance().recordMessage(sb.toString());
        // Dismissed before publishMood so the sheet is gone before the upload begins.
        parent.imageSheet.dismiss();
        parent.publishMood();
    }
}
