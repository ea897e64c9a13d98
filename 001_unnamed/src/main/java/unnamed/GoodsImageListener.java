/*
 * Goods picture load listener. Progress, start and failure are ignored. On success, if the picture
 * view and its background exist, the background is made mutable and sized to 0 by 0.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedGoods;
import com.syteria.widget.AsyncImageable;

import mqq.app.MobileQQ;

public class GoodsImageListener
    implements AsyncImageable.AsyncImageListener
{

    public GoodsImageListener(FeedGoods feedgoods)
    {
        goods = feedgoods;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onImageProgress(AsyncImageable asyncimageable, float f)
    {
    }

    @Override
    public void onImageStarted(AsyncImageable asyncimageable)
    {
    }

    @Override
    public void onImageLoaded(AsyncImageable asyncimageable)
    {
        // mutate() keeps the size change from spreading to other drawables that share the same
        // constant state. The cast needs the background to be a GradientDrawable, or it throws.
        if(FeedGoods.getPictureView(goods) != null && FeedGoods.getPictureView(goods).getBackground() != null)
            ((GradientDrawable)FeedGoods.getPictureView(goods).getBackground().mutate()).setSize(0, 0);
    }

    @Override
    public void onImageFailed(AsyncImageable asyncimageable)
    {
    }

    final FeedGoods goods;
}
