/*
 * Scrolls a rapid-comment tab layout by minus the stored offset on the x axis, then redraws it.
 * For example, an offset of 40 calls smoothScrollBy(-40, 0).
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.RapidCommentTabLayout;

import mqq.app.MobileQQ;

public class TabLayoutScrollTask
        implements Runnable
{

    public TabLayoutScrollTask(RapidCommentTabLayout rapidcommenttablayout, int i)
    {
        layout = rapidcommenttablayout;
        offset = i;
        // references a class from another dex so this class is not pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void run()
    {
        layout.smoothScrollBy(0 - offset, 0);
        layout.invalidate();
    }

    final RapidCommentTabLayout layout;
    final int offset;
}
