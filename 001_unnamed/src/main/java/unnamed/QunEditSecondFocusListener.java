/*
 * Shows or hides the description input's clear button as focus moves. Gaining focus makes the
 * activity's description clear view visible, and losing focus makes it invisible.
 */
package unnamed;

import android.view.View;

import com.syteria.qun.ui.activity.QZoneQunEditAlbumActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QunEditSecondFocusListener implements android.view.View.OnFocusChangeListener {

    public QunEditSecondFocusListener(QZoneQunEditAlbumActivity qzonequnedit) {
        activity = qzonequnedit;
    }

    @Override
    public void onFocusChange(View view, boolean flag) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLRfnGyQ94DkUJt2qwZbqZbij0byBXFx31N4nnpGMUSIMMlwq5GNoZu1gHw3SwX8V9opUh7Zovw1H+5LKSPxU9P7TL18Mh2QhR3j7XQcq7L68u5LKSPxU9P7U9rafk6kFVyfRscWSuuTgi7CGq1gjpVH", 1);
        // The description clear button shows only
        // while focused and keeps its layout space when hidden.
        QZoneQunEditAlbumActivity.accessDescClearView(activity).setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The activity reached through static accessors, set once by the constructor.
     */
    final QZoneQunEditAlbumActivity activity;
}
