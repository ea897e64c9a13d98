/*
 * Handles down events on the question screen's layout by hiding the keyboard when the touch lands
 * outside the input fields.
 */
package unnamed;

import android.view.MotionEvent;

import com.syteria.common.activities.QZoneQuestionActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.ExtendLinearLayout;

import mqq.app.MobileQQ;

public class QuestionDownListener implements ExtendLinearLayout.OnDownListener {
    final QZoneQuestionActivity activity;

    public QuestionDownListener(QZoneQuestionActivity a) {
        this.activity = a;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean onDown(MotionEvent ev) {
        // Returns true, meaning handled, only when the touch is outside the inputs and
        // hideKeyboardFor returns true; the && skips hiding for touches inside.
        if (!QZoneQuestionActivity.isTouchInsideInputsFor(activity, ev) && QZoneQuestionActivity.hideKeyboardFor(activity)) {
            return true;
        }
        return false;
    }
}
