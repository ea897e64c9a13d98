/*
 * Runnable that decides, when it runs, whether to show the photo-arrange guide on a PhotoActivity
 * anchored to the given view. The guide is shown only if the activity's photo adapter exists and
 * holds items and DynamicPhotoAdapter says the guide should be shown, and it is marked shown
 * before it is displayed.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.DynamicPhotoAdapter;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class ArrangeGuideTask implements Runnable {
    final PhotoActivity activity;
    final View view;
    public ArrangeGuideTask(PhotoActivity activity,View view){
        this.activity=activity;
        this.view=view;
        if(NotDoVerifyClasses.sForceLoadMobileQQ){
            MobileQQ.class.getName();
        }
    }
    @Override
    public void run() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYOgnCY2cxipeSUQ+xDFBftU/J1u1wIxW11jwljdPOmCM7llMMPWmPocIbA0d3OWg6s8iAWGsqg4ixwSUnb/XqAk54rwPz+MVS9");
        PhotoActivity.logGuideInfo("showPhotoArrangeEnterGuide-->enter running");
        // This is queried before the adapter checks, so the query runs even when the adapter is
        // null or empty.
        boolean shouldShow = DynamicPhotoAdapter.shouldShowArrangeGuide();
        if (activity.photoAdapter != null && !activity.photoAdapter.isEmpty() && shouldShow) {
            DynamicPhotoAdapter.markArrangeGuideShown();
            PhotoActivity.showArrangeGuide(activity, view, true);
        }
    }
}
