/*
 * Drives the forward pre-scroll animation from a spring. Each spring update scrolls the container
 * to the spring's current value, with the forward flag set and the container's scroll target and
 * offset. When the spring settles, it sets the container's next spring to an end value of 1.0,
 * which sets that spring moving and starts the following stage.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedContainerPreScroll;
import com.tencent.component.animation.rebound.SimpleSpringListener;
import com.tencent.component.animation.rebound.Spring;

import mqq.app.MobileQQ;

public class PreScrollSpringListener extends SimpleSpringListener {
  final FeedContainerPreScroll scroll;
  final float offset;
  public PreScrollSpringListener(FeedContainerPreScroll view, float offset){
    scroll = view;
    this.offset = offset;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onSpringUpdate(Spring location){
    scroll.updateScroll((float) location.getCurrentValue(), true, FeedContainerPreScroll.getScrollTarget(scroll), offset);
  }

  @Override
  public void onSpringAtRest(Spring end){
    super.onSpringAtRest(end);
    FeedContainerPreScroll.getNextSpring(scroll).setEndValue(1.0);
  }
}
