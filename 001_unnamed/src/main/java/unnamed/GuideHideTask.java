/*
 * Delayed task that hides the arrange guide of the PhotoActivity held by an
 * ArrangeGuideSpringListener. Before hiding, it logs whether that listener was entering or exiting
 * and whether the guide view was still visible.
 */
package unnamed;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;
import android.view.View;

class GuideHideTask implements Runnable {
    final ArrangeGuideSpringListener owner;
    GuideHideTask(ArrangeGuideSpringListener owner){
        this.owner=owner;
        if(NotDoVerifyClasses.sForceLoadMobileQQ){
            MobileQQ.class.getName();
        }
    }
    @Override
    public void run() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYOgnCY2cxipeSUQ+xDFBftUzLgxn5ydqj/Ks5jk37JTnyfRscWSuuTgu41ClhFgldk6IGOUF63tTpkehTPWoqVrm5rBD/cUbkddKXqGuHTIE9wNc7UF3WlCT1oyJrqvKH0UarPKsK1Z04Z31eS/zNJjETe9vRf0mJ7LsIarWCOlUc=");
        // Visibility is read before hiding, so the log records the state the task found rather
        // than the state after hiding.
        PhotoActivity.logGuideInfo(new StringBuilder().append("onSpringAtRest,5s later,hidePhotoArrangeGuide:").append(owner.entering ? "enter" : "exit").append("--view visible:").append(PhotoActivity.getArrangeGuideView(owner.activity).getVisibility() == View.VISIBLE).toString());
        // hideArrangeGuide can run after a touch already hid the guide, so it is called twice in that
        // case.
        owner.activity.hideArrangeGuide();
    }
}
