/*
 * Handles the two-button action sheet shown over a photo activity: the first button publishes the
 * selected photos, and the second sets useZebra and starts a Zebra topic. Both buttons clear the
 * activity's friend-feed flag first.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.base.PhotoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.widget.ActionSheet;

public class ActionSheetClickListener3 implements ActionSheet.OnButtonClickListener {
    final PhotoActivity activity;
    final ActionSheet sheet;

    public ActionSheetClickListener3(PhotoActivity activity, ActionSheet sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    public void OnClick(View view, int which) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYOgnCY2cxipeRO11MMCtXXPE50EGKXwWEECcYSYGJ7Sub4RUzrsv1LEvzdk9v3yNRrSDfOlDGLpG8X6w+20nlFLx9/7FmBxpauAqRI5x4UOgYfiHAOITc6kQ==", 1);
        switch (which) {
            case 0:
                this.activity.fromFriendFeed = false;
                this.activity.publishSelectedPhotos();
                break;
            case 1:
                this.activity.fromFriendFeed = false;
                this.activity.useZebra = true;
                this.activity.startZebraTopic();
                break;
        }
        // This runs for every index, including ones with no case, so the sheet closes after any
        // press.
        this.sheet.dismiss();
    }
}
