/*
 * Holds a reference to one user home activity for other objects to read, with two int mode
 * constants, 0 and 1, declared beside it.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;

import mqq.app.MobileQQ;

public class HomeActivityHolder {
    final QZoneUserHomeActivity homeActivity;
    static final int MODE_DEFAULT = 0;
    static final int MODE_ALT = 1;
    
    HomeActivityHolder(QZoneUserHomeActivity homeActivity) {
        this.homeActivity = homeActivity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
