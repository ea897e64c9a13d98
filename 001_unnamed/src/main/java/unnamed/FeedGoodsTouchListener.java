/*
 * Records the x coordinate of every touch on a goods view into the goods item, where click
 * handling reads it later.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedGoods;

import mqq.app.MobileQQ;

public class FeedGoodsTouchListener implements View.OnTouchListener {
  final FeedGoods goods;
  public FeedGoodsTouchListener(FeedGoods goods){
    this.goods = goods;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    FeedGoods.setTouchX(this.goods, (int)event.getX());
    // Returning false leaves the event unconsumed, so normal click handling still runs after the x
    // is stored.
    return false;
  }
}
