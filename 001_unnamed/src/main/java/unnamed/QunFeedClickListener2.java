/*
 * Click handler that asks the feed activity to open the photo picker with the argument 1 and only
 * then hides its panel, the opposite order from QunFeedActionClickListener; the clicked view is
 * ignored.
 */
package unnamed;

import android.view.View;

import com.syteria.qun.ui.activity.QzoneQunFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QunFeedClickListener2
    implements android.view.View.OnClickListener
{

    public QunFeedClickListener2(QzoneQunFeedActivity qzonequnfeedactivity)
    {
        activity = qzonequnfeedactivity;
    }

    public void onClick(View view)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2M66lvtkYkMi4/3tKsLLt+gepvwzrSrptB3x/L9Hpbo/Pjq8Fw5HEDOOo2mRij2H/i7CGq1gjpVH", 1);
        activity.openPhotoPicker(1);
        com.syteria.qun.ui.activity.QzoneQunFeedActivity.hidePanelFor(activity);
    }

    final QzoneQunFeedActivity activity;
}
