/*
 * Writes a log line through RDMEtraMsgCollector when an ActionSheet is dismissed, tagged with the
 * activityTag of the publish activity held from the constructor.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.widget.ActionSheet;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class ActionSheetDismissListener3 implements ActionSheet.OnDismissListener {
    final QZonePublishMoodActivity parent;
    public ActionSheetDismissListener3(QZonePublishMoodActivity aa){
        parent=aa;
        // When the flag is set, naming MobileQQ.class makes that class load. The returned name is
        // thrown away.
        if(NotDoVerifyClasses.sForceLoadMobileQQ) {MobileQQ.class.getName();}
    }

    public void onDismiss()
    {
        StringBuilder sb = new StringBuilder();
        // The fixed suffix matches the one CancelDialogListener logs, so both paths write the same
        // message.
        sb.append("[Actvity]").append(parent.activityTag).append(" QQCustomDialog click :").append("\u53D6\u6D88");
        RDMEtraMsgCollector.getInstance().recordMessage(sb.toString());
    }
}
