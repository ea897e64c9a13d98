/*
 * Touch listener that forwards each gesture phase of a view to the recommend activity. It updates
 * the activity's touching flag and calls the matching touch handler. It also notifies
 * videoRecommend on a press and resets the touch state when a gesture ends. It always returns
 * false, so the view still receives every event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.commoncode.module.videorecommend.ui.QzoneVideoRecommendActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

/**
 * 页面的手势监听类
 */
public class VideoRecommendTouchListener implements View.OnTouchListener {
    final QzoneVideoRecommendActivity activity;

    public VideoRecommendTouchListener(QzoneVideoRecommendActivity recommendActivity) {
        activity = recommendActivity;
        // 避免 dalvik 预校验
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HUmig7pTCSqb2vDgagjSIz2x1xf9+KgcGetoKk+Nga6bXMZYMzJLrjJgG0Vr4AWhQ7SzbojQr076jx5+UitF3VcjpDCKKM/Q+2IBeTcinPTdwuQX5N0LtgskE/JoQhVj+EMdRTn5KIms65j+8NiO1lWLsIarWCOlUc=");
        // Masking with 0xff keeps only the action code and drops the pointer index bits; 0 to 3
        // are ACTION_DOWN, UP, MOVE and CANCEL.
        switch (event.getAction() & 0xff) {
            case 0:
                {
                    QzoneVideoRecommendActivity.setTouching(activity, true);
                    activity.onTouchDown(event);
                    // videoRecommend may be null, in which case only the activity learns of the
                    // press.
                    if (activity.videoRecommend != null) {
                        activity.videoRecommend.onUserTouch();
                    }
                    break;
                }
            case 1:
                {
                    QzoneVideoRecommendActivity.setTouching(activity, false);
                    activity.onTouchUp(event);
                    // The reset runs after onTouchUp has handled the event, so the handler runs
                    // before the state is cleared.
                    activity.resetTouchState();
                    break;
                }
            case 2:
                {
                    // Move sets the flag true again, so touching is on even if the down was never
                    // seen.
                    QzoneVideoRecommendActivity.setTouching(activity, true);
                    activity.onTouchMove(event);
                    break;
                }
            case 3:
                {
                    QzoneVideoRecommendActivity.setTouching(activity, false);
                    activity.onTouchCancel(event);
                    activity.resetTouchState();
                    break;
                }
            default:
                {
                    // Any other action, such as a second finger going down or up (e.g. 5,
                    // ACTION_POINTER_DOWN), clears touching and resets state without calling a
                    // handler.
                    QzoneVideoRecommendActivity.setTouching(activity, false);
                    activity.resetTouchState();
                    break;
                }
        }
        return false;
    }
}
