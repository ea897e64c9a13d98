/*
 * Records the x of every touch on the goods view, truncated to int, for GoodsClickListener's
 * download-zone check. Returning false leaves the event unconsumed, so normal click handling still
 * runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedGoods;

import mqq.app.MobileQQ;

public class GoodsTouchListener
    implements android.view.View.OnTouchListener
{

    public GoodsTouchListener(FeedGoods feedgoods)
    {
        goods = feedgoods;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        FeedGoods.setTouchX(goods, (int)motionevent.getX());
        return false;
    }

    final FeedGoods goods;
}
