/*
 * Declares two int states, 0 for idle and 1 for active, and keeps a reference to the celebrity
 * space activity. Its constructor is package-private.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QZoneFamousSpaceHomePageActivity;

import mqq.app.MobileQQ;

public class FamousSpaceHomeConstants
{
    static final int STATE_ACTIVE = 1;
    static final int STATE_IDLE = 0;
    final QZoneFamousSpaceHomePageActivity activity;

    FamousSpaceHomeConstants(QZoneFamousSpaceHomePageActivity paramQZoneFamousSpaceHomePageActivity)
    {
        this.activity = paramQZoneFamousSpaceHomePageActivity;
        // class verification hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
