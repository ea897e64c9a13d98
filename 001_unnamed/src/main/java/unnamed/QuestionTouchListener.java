/*
 * Handles touch-down on an ExtendLinearLayout in QZoneQuestionActivity by hiding the keyboard when
 * the touch falls outside the input fields.
 */
package unnamed;

import android.view.MotionEvent;

import com.syteria.common.activities.QZoneQuestionActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.ExtendLinearLayout;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class QuestionTouchListener implements ExtendLinearLayout.OnDownListener
{
    final QZoneQuestionActivity activity;

    public QuestionTouchListener(QZoneQuestionActivity activity)
    {
        this.activity = activity;
        // The MobileQQ class is referenced only when the flag is set.
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean onDown(MotionEvent ev)
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnusPbzNRix7Ow1+wzMPbAHe1jpDCKKM/Q+1Ud2ijwYo7ZZSkMcgD4Z+eB1Zv/hBkptQjz2otItI4WxlEEbuSkPOONfa1zRC8s9/Z2hy3eMChTZ4rwPz+MVS9");
        // hideKeyboardFor runs only for touches outside the inputs, because of the short-circuit.
        // The event counts as consumed only when that call returns true.
        return !QZoneQuestionActivity.isTouchInsideInputsFor(activity, ev) && QZoneQuestionActivity.hideKeyboardFor(activity);
    }
}
