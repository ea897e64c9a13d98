/*
 * Listens to the goods picture's async image load and reacts only to success. Once an image is
 * loaded, it shrinks the picture view's background to a zero intrinsic size.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedGoods;
import com.syteria.widget.AsyncImageable;

import mqq.app.MobileQQ;

public class FeedGoodsImageListener implements AsyncImageable.AsyncImageListener {
  final FeedGoods goods;
  public FeedGoodsImageListener(FeedGoods goods){
    this.goods = goods;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onImageProgress(AsyncImageable paramAsyncImageable, float paramFloat) {
  }

  @Override
  public void onImageStarted(AsyncImageable paramAsyncImageable) {
  }

  @Override
  public void onImageLoaded(AsyncImageable paramAsyncImageable) {
    // Calling mutate makes the size change apply to this background alone, not to drawables that
    // share its state. The cast assumes a GradientDrawable and throws otherwise.
    if ((FeedGoods.getPictureView(this.goods) != null) && (FeedGoods.getPictureView(this.goods).getBackground() != null))
      ((GradientDrawable) FeedGoods.getPictureView(this.goods).getBackground().mutate()).setSize(0, 0);
  }

  @Override
  public void onImageFailed(AsyncImageable paramAsyncImageable) {
  }

}
