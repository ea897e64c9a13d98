/*
 * Spring listener for the pre-scroll container. On each update it passes the spring's current
 * value, cast to float, to updateScroll with false, the container's current scroll target and the
 * offset fixed at construction. At rest it only calls the base class, so unlike
 * ExpandSpringListener it starts no bounce.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedContainerPreScroll;
import com.tencent.component.animation.rebound.SimpleSpringListener;
import com.tencent.component.animation.rebound.Spring;

import mqq.app.MobileQQ;

public class CollapseSpringListener extends SimpleSpringListener
{

    public CollapseSpringListener(FeedContainerPreScroll feedcontainerprescroll, float f)
    {
        scroll = feedcontainerprescroll;
        offset = f;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onSpringUpdate(Spring spring)
    {
        scroll.updateScroll((float)spring.getCurrentValue(), false, FeedContainerPreScroll.getScrollTarget(scroll), offset);
    }

    @Override
    public void onSpringAtRest(Spring spring)
    {
        super.onSpringAtRest(spring);
    }

    final float offset;
    final FeedContainerPreScroll scroll;
}
