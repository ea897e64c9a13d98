/*
 * Logs a tap under QZoneQuestionActivity's logTag, then has the activity save and finish through
 * saveAndFinishFor.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.QZoneQuestionActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class QuestionClickListener implements View.OnClickListener {
    final QZoneQuestionActivity activity;

    public QuestionClickListener(QZoneQuestionActivity a) {
        this.activity = a;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        // Unlike the forward screen's listeners, the log tag comes from the activity instance, not
        // from a static name.
        RDMEtraMsgCollector.getInstance().addClickAction(activity.logTag, v);
        QZoneQuestionActivity.saveAndFinishFor(activity);
    }
}
