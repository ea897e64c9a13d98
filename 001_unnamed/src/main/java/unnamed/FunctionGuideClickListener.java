/*
 * Holds a function guide feed view but ignores clicks: onClick has an empty body, so no element
 * event reaches any listener.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FunctionGuideFeedView;

import mqq.app.MobileQQ;

public class FunctionGuideClickListener
    implements android.view.View.OnClickListener
{
    final FunctionGuideFeedView view;

    public FunctionGuideClickListener(FunctionGuideFeedView functionguidefeedview)
    {
        view = functionguidefeedview;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onClick(View view1)
    {
    }
}
