/*
 * Drives the reverse pre-scroll animation from a spring. Each update scrolls the container to the
 * spring's current value with the forward flag cleared, using the container's scroll target and
 * the captured offset.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedContainerPreScroll;
import com.tencent.component.animation.rebound.SimpleSpringListener;
import com.tencent.component.animation.rebound.Spring;

import mqq.app.MobileQQ;

public class PreScrollSpringReverseListener extends SimpleSpringListener {
  final FeedContainerPreScroll scroll;
  final float offset;
  public PreScrollSpringReverseListener(FeedContainerPreScroll view, float offset){
    scroll = view;
    this.offset = offset;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onSpringUpdate(Spring location){
    scroll.updateScroll((float) location.getCurrentValue(), false, FeedContainerPreScroll.getScrollTarget(scroll), offset);
  }

  @Override
  public void onSpringAtRest(Spring end){
    // Unlike the forward listener, settling here runs only the base behavior and starts no further
    // spring.
    super.onSpringAtRest(end);
  }
}
