/*
 * Submit button listener for a sub page. After recording the click it proceeds only when an input
 * box exists and the button text equals a given string resource, then clears the input, submits,
 * disables the submit button and runs the after-submit step.
 */
package unnamed;

import android.view.View;

import com.syteria.homepage.ui.activity.QZoneSubPageBase;

import cooperation.qzone.RDMEtraMsgCollector;

/**
 * 事件处理任务类
 */
public class SubPageSubmitClickListener implements View.OnClickListener {

    final QZoneSubPageBase page;

    public SubPageSubmitClickListener(QZoneSubPageBase page)
    {
        this.page=page;
    }

    @Override
    public void onClick(View button) {
        RDMEtraMsgCollector.getInstance().recordClick(page.collectorKey, button);
        try {
            if (QZoneSubPageBase.getInputBox(page) != null) {
                String str1 = page.getResources().getString(2131365106);
                String str2 = QZoneSubPageBase.getSubmitButton(page).getText().toString();
                if (str2.equals(str1)) {
                    QZoneSubPageBase.clearInput(page);
                    QZoneSubPageBase.onSubmit(page);

                    page.setSubmitEnabled(false);
                    QZoneSubPageBase.afterSubmit(page);
                }
            }
        } catch (Exception e) {
            // Any exception in the sequence is printed and swallowed, so a failure leaves the
            // steps after it unrun.
            e.printStackTrace();
        }
    }
}
