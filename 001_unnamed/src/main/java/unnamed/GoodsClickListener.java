/*
 * Click handler for a goods item. With no element listener it does nothing. With active ad data it
 * reports a plain NOTHING click and stops. Otherwise the view id picks the picture path or the buy
 * action, and the stored touch x is reset to -1 afterwards. The touch x is recorded by
 * GoodsTouchListener.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedGoods;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.model.ClickedPicture;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class GoodsClickListener
    implements android.view.View.OnClickListener
{

    public GoodsClickListener(FeedGoods feedgoods)
    {
        goods = feedgoods;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onClick(View view)
    {
// break label0 is the only way past the return below: it needs a listener to be set and no active
// ad data.
label0:
        {
            if(goods.elementClickListener != null)
            {
                if(FeedGoods.getActiveAdvData(goods) == null)
                    break label0;
                goods.elementClickListener.onClick(view, FeedElement.NOTHING, goods.feedPosition, Integer.valueOf(goods.feedPosition));
            }
            return;
        }
        if(view.getId() == FeedResources.getViewId(2231))
        {
            // a touch in the right part of the picture opens the app download
            boolean flag = false;
            if(goods.isExclusiveFlag())
            {
                int i = FeedGoods.getPictureView(goods).getWidth();
                // Only exclusive items have a download zone. For a width of 400, a touch x from
                // 312 to 400 qualifies (0.78 × 400 = 312). The reset value of -1 never qualifies.
                flag = FeedGoods.getTouchX(goods) >= 0.78D * (double)i && FeedGoods.getTouchX(goods) <= (double)i;
            }
            // Without goods data, or for premium items, the picture opens as a PHOTO; otherwise it
            // becomes a BUY_ACTION with a null payload.
            if(flag)
                goods.elementClickListener.onClick(view, FeedElement.DOWNLOAD_APP, goods.feedPosition, new ClickedPicture(goods.feedPosition, 0, false));
            else
            if(FeedGoods.getGoodsData(goods) == null || goods.isPremiumFlag())
                goods.elementClickListener.onClick(view, FeedElement.PHOTO, goods.feedPosition, new ClickedPicture(goods.feedPosition, 0, false));
            else
                goods.elementClickListener.onClick(view, FeedElement.BUY_ACTION, goods.feedPosition, null);
        } else
        if(view.getId() == FeedResources.getViewId(2238))
            goods.elementClickListener.onClick(view, FeedElement.BUY_ACTION, goods.feedPosition, Integer.valueOf(goods.feedPosition));
        // Once the touch x is reset to -1, a click with no newer touch record falls outside the
        // download zone. Ids other than the two checked send nothing but still reset it.
        FeedGoods.setTouchX(goods, -1);
        return;
    }

    final FeedGoods goods;
}
