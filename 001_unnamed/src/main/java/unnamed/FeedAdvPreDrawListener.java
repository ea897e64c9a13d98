/*
 * Captures a view's height at its first pre-draw pass into the pager container's info as
 * currShowHeight. The listener removes itself before doing anything else, so it acts once, and it
 * returns true so the draw goes ahead.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedAdvContainer;

import mqq.app.MobileQQ;

public class FeedAdvPreDrawListener
        implements ViewTreeObserver.OnPreDrawListener
{
    final FeedAdvContainer.FeedContainerViewPager pager;
    final View targetView;

    public FeedAdvPreDrawListener(FeedAdvContainer.FeedContainerViewPager feedContainerViewPager, View view)
    {
        this.pager = feedContainerViewPager;
        this.targetView = view;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public boolean onPreDraw()
    {
        // Removed first so that later frames do not overwrite the height; a null info still
        // consumes this single pass.
        this.targetView.getViewTreeObserver().removeOnPreDrawListener(this);
        if (FeedAdvContainer.getInfo(this.pager.container) != null)
            FeedAdvContainer.getInfo(this.pager.container).currShowHeight = this.targetView.getHeight();
        return true;
    }
}
