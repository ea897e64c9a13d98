/*
 * Touch listener on the arrange guide that dismisses it on the first touch. It detaches itself,
 * hides the touched view, logs the owner's enter/exit state and the guide's visibility, then asks
 * the activity to hide the guide.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

class GuideTouchListener implements View.OnTouchListener {
    final ArrangeGuideSpringListener owner;
    GuideTouchListener(ArrangeGuideSpringListener owner){
        this.owner=owner;
        if(NotDoVerifyClasses.sForceLoadMobileQQ){
            MobileQQ.class.getName();
        }
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYOgnCY2cxipeSUQ+xDFBftUzLgxn5ydqj/Ks5jk37JTnyfRscWSuuTgu41ClhFgldk6IGOUF63tTpkehTPWoqVrm5rBD/cUbkddKXqGuHTIE9wNc7UF3WlCf/Igq7+0/Y5UBHoQGxXL77nnAiQX42wtwuQX5N0LtgskE/JoQhVj+EMdRTn5KIms65j+8NiO1lWLsIarWCOlUc=");
        // Detaching first means only the first event of a gesture reaches this code.
        view.setOnTouchListener(null);
        view.setVisibility(View.GONE);
        PhotoActivity.logGuideInfo(new StringBuilder().append("onTouch,lose focus,hidePhotoArrangeGuide:").append(owner.entering ? "enter" : "exit").append("--view visible:").append(PhotoActivity.getArrangeGuideView(owner.activity).getVisibility() == View.VISIBLE).toString());
        owner.activity.hideArrangeGuide();
        // Returning false leaves the event unconsumed, so other handlers still receive it.
        return false;
    }
}
