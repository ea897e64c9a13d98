/*
 * Table that maps each picture-type enum constant to a small case number, 1 to 3.
 */
package unnamed;

import com.syteria.proxy.feedcomponent.model.FeedPictureInfo;

public class PictureTypeSwitchMap
{
  /**
   * Sized from values().length and indexed by ordinal; constants not listed keep 0.
   */
  public static final int[] $SwitchMap$com$qzone$proxy$feedcomponent$model$FeedPictureInfo$ImageType = new int[FeedPictureInfo.ImageType.values().length];

  static {
    // Each assignment is wrapped on its own, so a constant missing at run time throws
    // NoSuchFieldError that is swallowed and leaves its slot at 0 without stopping class
    // initialisation.
    try {
      $SwitchMap$com$qzone$proxy$feedcomponent$model$FeedPictureInfo$ImageType[FeedPictureInfo.ImageType.NORMAL.ordinal()] = 1;
    }
    catch (NoSuchFieldError e) {}
    
    try {
      $SwitchMap$com$qzone$proxy$feedcomponent$model$FeedPictureInfo$ImageType[FeedPictureInfo.ImageType.IMAGE_GIF.ordinal()] = 2;
    }
    catch (NoSuchFieldError e) {}
    
    try {
      $SwitchMap$com$qzone$proxy$feedcomponent$model$FeedPictureInfo$ImageType[FeedPictureInfo.ImageType.IMAGE_GOLDEN_CUDGEL.ordinal()] = 3;
    }
    catch (NoSuchFieldError e) {}
  }
}
