/*
 * As a Runnable that can be posted, moves the focus of the emo view's tab layout to the stored tab
 * index when run.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.RapidCommentEmoView;

import mqq.app.MobileQQ;

public class RapidCommentTabSelectTask
implements Runnable
{

    public RapidCommentTabSelectTask(RapidCommentEmoView rapidcommentemoview, int i)
    {
        emoView = rapidcommentemoview;
        tabIndex = i;
        // references a class from another dex so this class is not pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void run()
    {
    	RapidCommentEmoView.getTabLayout(emoView).setTabFocus(tabIndex);
    }

    final RapidCommentEmoView emoView;
    final int tabIndex;
}
