/*
 * Click handler that starts the topic flow only while the typed text is within the word limit.
 * Otherwise it shows a toast from a string resource.
 */
package unnamed;

import android.view.View;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ImageLimitClickListener implements View.OnClickListener {
    final QZonePublishMoodActivity activity;

    public ImageLimitClickListener(QZonePublishMoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZxujzM4bhz/sNamGqOTLvJcM8tuXkkKIco+OrwXDkcQMwntp40sWEkZ", 1);
        // The bound is inclusive. With a maximum of 140, exactly 140 words still starts the topic
        // flow, while 141 shows the toast.
        if (this.activity.getWordCount() <= this.activity.getMaxWordCount()) {
            this.activity.startZebraTopic();
        } else {
            this.activity.showToastRes(2131560997);
        }
    }
}
