/*
 * Routes clicks on a goods item to its element click listener. While active adv data exists, every
 * click reports NOTHING. Otherwise, the picture view reports a download, buy or photo event, and
 * the buy view reports a buy action. The touch x stored on the goods item decides the download
 * case, and it is reset after each routed click.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedGoods;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.model.ClickedPicture;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedGoodsClickListener implements View.OnClickListener {
  final FeedGoods goods;

  public FeedGoodsClickListener(FeedGoods goods){
    this.goods = goods;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View view) {
    if (this.goods.elementClickListener != null) {
      if (FeedGoods.getActiveAdvData(this.goods) != null) {

        this.goods.elementClickListener.onClick(view, FeedElement.NOTHING, this.goods.feedPosition, Integer.valueOf(this.goods.feedPosition));
      } else {
        // A download tap wins first. Otherwise, goods data on a non-premium item turns a picture
        // tap into a purchase, and anything else opens the photo.
        if (view.getId() == FeedResources.getViewId(2231)) {
          int clickDownloadApp = 0;
          // A touch in the right part of the picture opens the app download
          if (goods.isExclusiveFlag()) {
            int x = FeedGoods.getPictureView(goods).getWidth();
            // Example: with a picture 500 wide, a stored x from 390 to 500 counts as a download
            // tap.
            clickDownloadApp = FeedGoods.getTouchX(goods) >= x * 0.78 && FeedGoods.getTouchX(goods) <= x ? 1 : 0;
          }
          if (clickDownloadApp != 0) {
            this.goods.elementClickListener.onClick(view, FeedElement.DOWNLOAD_APP, this.goods.feedPosition, new ClickedPicture(this.goods.feedPosition, 0, false));
          } else if (FeedGoods.getGoodsData(goods) != null && !goods.isPremiumFlag())
            this.goods.elementClickListener.onClick(view, FeedElement.BUY_ACTION, this.goods.feedPosition, null);
          else
            this.goods.elementClickListener.onClick(view, FeedElement.PHOTO, this.goods.feedPosition, new ClickedPicture(this.goods.feedPosition, 0, false));
        } else if (view.getId() == FeedResources.getViewId(2238)) {
          this.goods.elementClickListener.onClick(view, FeedElement.BUY_ACTION, this.goods.feedPosition, Integer.valueOf(this.goods.feedPosition));
        }
        // Resetting to -1 keeps an old touch from counting later, because -1 is below the
        // threshold for any non-negative width.
        FeedGoods.setTouchX(goods, -1);
      }
    }
  }
}
