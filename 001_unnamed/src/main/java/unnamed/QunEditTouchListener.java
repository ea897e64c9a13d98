package unnamed;

import android.view.MotionEvent;

import com.syteria.qun.ui.activity.QZoneQunEditAlbumActivity;
import com.syteria.widget.ExtendLinearLayout;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QunEditTouchListener implements ExtendLinearLayout.OnDownListener {

    public QunEditTouchListener(QZoneQunEditAlbumActivity qzonequnedit) {
        activity = qzonequnedit;
    }

    @Override
    public boolean onDown(MotionEvent motionevent) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLRfnGyQ94DkUJt2qwZbqZbij0byBXFx31N4nnpGMUSIMD1K92O3ju9J3UAV4FqTYb+fp8plwJFJMsUwhuZlEDcdP+dT+KdcoV41PCPFgGPOaDek9CUA2W9D", 1);
        // Consumes the down event only for touches outside the inputs where hideSoftKeyboard
        // returns true; touches inside an input never call it (accessHideSoftInput).
        return !QZoneQunEditAlbumActivity.accessIsTouchInsideViews(activity, motionevent) && QZoneQunEditAlbumActivity.accessHideSoftInput(activity);
    }

    final QZoneQunEditAlbumActivity activity;
}
