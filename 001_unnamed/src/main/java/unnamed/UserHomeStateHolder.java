/*
 * Holds a user home activity reference together with two package-visible state constants, idle as
 * 0 and busy as 1.
 */
package unnamed;

import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;

/**
 * 状态常量类
 */
public class UserHomeStateHolder {

    final QZoneUserHomeActivity activity;

    UserHomeStateHolder(QZoneUserHomeActivity activity)
    {
        this.activity=activity;
    }

    static final int STATE_IDLE = 0;
    static final int STATE_BUSY = 1;
}
