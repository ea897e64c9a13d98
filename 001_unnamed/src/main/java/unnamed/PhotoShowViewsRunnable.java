/*
 * Shows the photo activity's emoticon panel and divider and sets the emoticon button to a fixed
 * image resource. It then records in the activity that the panel is shown and that no focus
 * request is pending.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.base.PhotoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PhotoShowViewsRunnable implements Runnable {
    final PhotoActivity activity;

    public PhotoShowViewsRunnable(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYOgnCY2cxipeT7A288QcmQ+UTe9vRf0mJ7LsIarWCOlUc=", 1);
        this.activity.emoticonPanel.setVisibility(View.VISIBLE);
        this.activity.dividerView.setVisibility(View.VISIBLE);
        this.activity.emoticonButton.setImageResource(2130839593);
        this.activity.emoticonShown = true;
        this.activity.focusRequested = false;
    }
}
