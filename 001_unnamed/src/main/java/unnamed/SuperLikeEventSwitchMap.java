/*
 * Table that maps each super-like event constant to a case number, 1 to 4, in the order click,
 * start, cancel and end of a long press.
 */
package unnamed;

import com.syteria.proxy.feedcomponent.ui.SuperLikeView;

public class SuperLikeEventSwitchMap
{
  /**
   * Indexed by ordinal and sized from values().length; any slot not assigned stays 0.
   */
  static final int[] $SwitchMap$com$qzone$proxy$feedcomponent$ui$SuperLikeView$Event = new int[SuperLikeView.Event.values().length];

  static {
    // A constant absent at run time raises NoSuchFieldError, which is caught so the other entries
    // are still filled.
    try {
      $SwitchMap$com$qzone$proxy$feedcomponent$ui$SuperLikeView$Event[SuperLikeView.Event.CLICK.ordinal()] = 1;
    }
    catch (NoSuchFieldError e) {}
    
    try {
      $SwitchMap$com$qzone$proxy$feedcomponent$ui$SuperLikeView$Event[SuperLikeView.Event.START_LONG_PRESS.ordinal()] = 2;
    }
    catch (NoSuchFieldError e) {}
    
    try {
      $SwitchMap$com$qzone$proxy$feedcomponent$ui$SuperLikeView$Event[SuperLikeView.Event.CANCEL_LONG_PRESS.ordinal()] = 3;
    }
    catch (NoSuchFieldError e) {}
    
    try {
      $SwitchMap$com$qzone$proxy$feedcomponent$ui$SuperLikeView$Event[SuperLikeView.Event.END_LONG_PRESS.ordinal()] = 4;
    }
    catch (NoSuchFieldError e) {}
  }
}
