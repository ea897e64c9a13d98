/*
 * Click handler for the group feed screen that first hides the activity's panel and then asks the
 * activity to open the photo picker with the argument 4; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.syteria.qun.ui.activity.QzoneQunFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QunFeedActionClickListener
    implements android.view.View.OnClickListener
{

    public QunFeedActionClickListener(QzoneQunFeedActivity qzonequnfeedactivity)
    {
        activity = qzonequnfeedactivity;
    }

    public void onClick(View view)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2M66lvtkYkMi4/3tKsLLt+gepvwzrSrptB3x/L9Hpbo/Pjq8Fw5HEDPjy65hRLKnLC7CGq1gjpVH", 1);
        com.syteria.qun.ui.activity.QzoneQunFeedActivity.hidePanelFor(activity);
        activity.openPhotoPicker(4);
    }

    final QzoneQunFeedActivity activity;
}
