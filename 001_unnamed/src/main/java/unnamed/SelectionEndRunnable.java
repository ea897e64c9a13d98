/*
 * Runnable that moves the cursor to the end of the content text box and then gives the box focus.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import mqq.app.MobileQQ;

public class SelectionEndRunnable implements Runnable {
    final QZonePublishMoodActivity parent;
    public SelectionEndRunnable(QZonePublishMoodActivity aa){
        parent=aa;
        if(NotDoVerifyClasses.sForceLoadMobileQQ) {MobileQQ.class.getName();}
    }
    public void run() {
        if (parent.contentEditText != null) {
            // The length falls back to 0 for null text, so an empty box puts the cursor at 0.
            int len = 0;
            CharSequence text = parent.contentEditText.getText();
            if (text != null) {
                len = text.length();
            }
            parent.contentEditText.setSelection(len);
        }
        // Called even when contentEditText is null.
        parent.focusEditText();
    }
}
