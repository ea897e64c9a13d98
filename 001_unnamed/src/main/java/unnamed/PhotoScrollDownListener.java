/*
 * Down-event hook for the photo screen's ExtendScrollView. A down that closes the soft keyboard,
 * the emoticon panel or the arrange guide records its down time and is consumed. isSameGesture
 * then treats later events with that down time as part of that gesture. A down handled by the edit
 * area only hides the guide and is not consumed.
 */
package unnamed;

import android.view.MotionEvent;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.ExtendScrollView;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class PhotoScrollDownListener implements ExtendScrollView.OnDownListener {
    /**
     * This is 0 whenever the last down was not consumed.
     */
    private long downTime;
    final PhotoActivity activity;

    public PhotoScrollDownListener(PhotoActivity activity) {
        this.activity = activity;
        if(NotDoVerifyClasses.sForceLoadMobileQQ){
            MobileQQ.class.getName();
        }
    }
    @Override
    public boolean onDown(MotionEvent e) {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYOw+GjTuUgTIJZA6q0EhgTErxqO+iIhmV340oFysIgsBGuY/vDYjtZVi7CGq1gjpVH");
        if (PhotoActivity.handleEditTouch(activity, e)) {
            activity.hideArrangeGuide();
            downTime = 0L;
            return false;
        }
        // 收起了输入法或面板时记住本次按下，后续同一手势的事件被消费
        if (activity.hideSoftInputWindow(true) || activity.hideEmoticonPanel() || activity.hideArrangeGuide()) {
            downTime = e.getDownTime();
            return true;
        }
        downTime = 0L;
        return false;
    }
    @Override
    public boolean isSameGesture(MotionEvent event) {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYOw+GjTuUgTIJZA6q0EhgTEkBdwj1zFSieGEpIu47oTYPZ2hy3eMChTZ4rwPz+MVS9");
        return downTime == event.getDownTime();
    }
}
