/*
 * One-shot global-layout listener that places the arrange guide once its width is known, then
 * starts its spring animation. On the first layout pass it unregisters itself and computes a left
 * margin that centres the guide on the display. It writes that margin into whichever of three
 * layout-param types the guide uses, then drives the activity's spring from 0 to 1.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class GuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PhotoActivity activity;
    final View view;

    public GuideLayoutListener(PhotoActivity activity, View view) {
        this.activity = activity;
        this.view = view;
        if(NotDoVerifyClasses.sForceLoadMobileQQ){
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onGlobalLayout() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYOgnCY2cxipeSUQ+xDFBftUzLgxn5ydqj/Ks5jk37JTnyfRscWSuuTgsvNtSCkGL+q4vawaWOeQpnZ+dKpADwaXa3z/JGkviznnBJplEHeSSUwUWVze92iSVNRpmqJoXBvzFGxyq7KRQ0=");
        // removeOnGlobalLayoutListener exists only from API 16, so older releases use
        // removeGlobalOnLayoutListener. Unregistering first stops later layout passes, including
        // the one set off by setLayoutParams below, from running this code again.
        if (Build.VERSION.SDK_INT >= 16) {
            PhotoActivity.getArrangeGuideView(activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            PhotoActivity.getArrangeGuideView(activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        int width = PhotoActivity.getArrangeGuideView(activity).getWidth();
        //引导水平居中于屏幕宽度3/8处
        int leftMargin = ((WindowManager) view.getContext().getSystemService("window")).getDefaultDisplay().getWidth() * 3 / 8 - (width / 2);

        ViewGroup.LayoutParams layoutParams = PhotoActivity.getArrangeGuideView(activity).getLayoutParams();
        //按布局参数类型设置左边距
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).leftMargin = leftMargin;
        } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).leftMargin = leftMargin;
        } else if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).leftMargin = leftMargin;
        }

        // For any other layout-params type the margin stays unchanged, but the params are still
        // reapplied.
        PhotoActivity.getArrangeGuideView(activity).setLayoutParams(layoutParams);
        // Setting the current value to 0 first makes the spring run from 0 to 1 rather than from
        // wherever it was left.
        PhotoActivity.getSpring(activity).setCurrentValue(0.0D);
        PhotoActivity.getSpring(activity).setEndValue(1.0D);
    }
}
