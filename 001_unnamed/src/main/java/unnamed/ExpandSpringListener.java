/*
 * Spring listener for the pre-scroll container. Each update passes the spring's current value to
 * updateScroll with true, the current scroll target and the fixed offset. When this spring comes
 * to rest, it sets the container's bounce spring end value to 1.0, so a second animation follows
 * this one.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedContainerPreScroll;
import com.tencent.component.animation.rebound.SimpleSpringListener;
import com.tencent.component.animation.rebound.Spring;

import mqq.app.MobileQQ;

public class ExpandSpringListener extends SimpleSpringListener
{

    public ExpandSpringListener(FeedContainerPreScroll container, float f)
    {
        scroll = container;
        offset = f;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onSpringUpdate(Spring spring)
    {
        scroll.updateScroll((float)spring.getCurrentValue(), true, FeedContainerPreScroll.getScrollTarget(scroll), offset);
    }

    @Override
    public void onSpringAtRest(Spring spring)
    {
        super.onSpringAtRest(spring);
        // This runs after the base class's at-rest handling, and only when this spring settles.
        FeedContainerPreScroll.getBounceSpring(scroll).setEndValue(1.0D);
    }

    final float offset;
    final FeedContainerPreScroll scroll;
}
