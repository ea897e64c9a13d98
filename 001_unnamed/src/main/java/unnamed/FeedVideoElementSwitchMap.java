/*
 * Maps each FeedVideoElement constant's ordinal to a small case number, 1 to 5, so that code can
 * switch over the enum by index. Constants not listed keep the array's default of 0.
 */
package unnamed;

import com.tencent.mobileqq.qzoneplayer.video.FeedVideoElement;

public class FeedVideoElementSwitchMap
{
  // ordinal lookup table for switches over FeedVideoElement
  public static final int[] $SwitchMap$com$tencent$mobileqq$qzoneplayer$video$FeedVideoElement = new int[FeedVideoElement.values().length];

  /**
   * The array is sized from values() when the class loads, so every ordinal has a slot, including
   * ordinals of constants not assigned below.
   */
  static
  {
    // Each assignment has its own try. A constant missing at run time throws NoSuchFieldError,
    // which leaves only its own slot at 0 while the other slots still fill in.
    try
    {
      $SwitchMap$com$tencent$mobileqq$qzoneplayer$video$FeedVideoElement[FeedVideoElement.AUTO_VIDEO.ordinal()] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      $SwitchMap$com$tencent$mobileqq$qzoneplayer$video$FeedVideoElement[FeedVideoElement.AUTO_VIDEO_CLICK.ordinal()] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      $SwitchMap$com$tencent$mobileqq$qzoneplayer$video$FeedVideoElement[FeedVideoElement.ADV_MICRO.ordinal()] = 3;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      $SwitchMap$com$tencent$mobileqq$qzoneplayer$video$FeedVideoElement[FeedVideoElement.VIDEO_REMARK.ordinal()] = 4;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      $SwitchMap$com$tencent$mobileqq$qzoneplayer$video$FeedVideoElement[FeedVideoElement.AUTO_VIDEO_ADV_GET_MORE.ordinal()] = 5;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
  }
}
