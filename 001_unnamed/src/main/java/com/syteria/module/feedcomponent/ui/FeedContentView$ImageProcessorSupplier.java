package com.syteria.module.feedcomponent.ui;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.FeedPictureInfo;
import com.syteria.proxy.feedcomponent.model.FeedPictureInfo$ImageType;
import com.tencent.component.media.image.ImageProcessor;
import com.tencent.component.media.image.RawImageProcessor;
import com.tencent.component.media.image.processor.CropByPivotRawProcessor;
import com.tencent.component.media.image.processor.FeedThumbnailProcessor;
import com.tencent.component.media.image.processor.MergeProcessor;
import com.tencent.component.media.image.processor.NormalFeedImageProcessor;
import com.tencent.component.media.image.processor.RoundCornerProcessor;
import com.tencent.component.media.image.processor.ScaleProcessor;
import com.tencent.component.media.image.processor.SingleFeedImageProcessor;

import mqq.app.MobileQQ;

public class FeedContentView$ImageProcessorSupplier
{

  public FeedContentView$ImageProcessorSupplier()
  {
    if (NotDoVerifyClasses.DO_VERIFY_CLASSES)
    {
      MobileQQ.class.getName();
    }
  }

  public static ImageProcessor createFeedProcessorDefault(int GirdType, FeedPictureInfo feedPictureInfo, int width, int height, int inSampleSizeW, int inSampleSizeH, boolean getThumUrl) {
        return createFeedProcessor(GirdType,feedPictureInfo,width,height,inSampleSizeW,inSampleSizeH,getThumUrl,false);
  }

  public static ImageProcessor createFeedProcessor(int GirdType, FeedPictureInfo feedPictureInfo, int width, int height, int inSampleSizeW, int inSampleSizeH, boolean getThumUrl,boolean needAvatar)
  {
    ImageProcessor processor;
    
    // Videos and card pictures use a normal processor with no pivot.
    if ((feedPictureInfo.isVideo()) || (feedPictureInfo.isCardPicture())) {
      processor = new NormalFeedImageProcessor(width, height);
    } else {
      // factor and imageHeight carry the pivot X and Y.
      float factor = feedPictureInfo.getPivotX();
      float imageHeight = feedPictureInfo.getPivotY();
      // Grid type 3 without a thumbnail URL decodes with the sample sizes and a scale factor of 2.
      if ((GirdType == 3)&&!getThumUrl){
    	  processor = new FeedThumbnailProcessor(inSampleSizeW, inSampleSizeH, factor, imageHeight);
    	  ((FeedThumbnailProcessor)processor).setScaleFactor(2.0F);
      }
      else if(feedPictureInfo.getPictureUrl() != null&&feedPictureInfo.getPictureUrl().width*1.18D < feedPictureInfo.getPictureUrl().height) {
        processor = new NormalFeedImageProcessor(width, height, factor, imageHeight);
      } else {
        // Otherwise the target is a screen-width square. The last argument is 1000 when needAvatar
        // is set, else 2.
        processor = new SingleFeedImageProcessor(GlobalEnv.getScreenWidth(), GlobalEnv.getScreenWidth(), factor, imageHeight, needAvatar ? 1000 : 2.0F);
      }

      boolean isGif = ((feedPictureInfo.isGifEnabled()) && (feedPictureInfo.getImageType() == FeedPictureInfo$ImageType.IMAGE_GIF));
      // A GIF replaces whatever was chosen above, scaled to gifScaleWidth with height -1.
      if (isGif) {
        processor = new ScaleProcessor(AreaManager.gifScaleWidth, -1, true);
      }
    }

    return processor;
  }

  public static ImageProcessor createRoundedProcessor(int GirdType, FeedPictureInfo feedPictureInfo, int width, int height, float[] cornerRadius)
  {
    // The corners are rounded only after the normal processor has run, following the order they
    // are added.
    MergeProcessor newProcessor = new MergeProcessor();

    ImageProcessor source = createNormalProcessor(GirdType, feedPictureInfo, width, height);
    newProcessor.addProcessor(source);
    newProcessor.addProcessor(new RoundCornerProcessor(cornerRadius));

    return newProcessor;
  }

  public static ImageProcessor createNormalProcessor(int GirdType, FeedPictureInfo feedPictureInfo, int width, int height) {
    return new NormalFeedImageProcessor(width, height, feedPictureInfo.getPivotX(), feedPictureInfo.getPivotY());
  }

  public static RawImageProcessor createRawProcessor(int GirdType, FeedPictureInfo feedPictureInfo, int width, int height) {
    RawImageProcessor processor = null;
    return processor;
  }

  public static RawImageProcessor createCropRawProcessor(int GirdType, FeedPictureInfo feedPictureInfo, int width, int height) {
    RawImageProcessor processor = null;
    processor = new CropByPivotRawProcessor(width, height, feedPictureInfo.getPivotX(), feedPictureInfo.getPivotY());
    return processor;
  }
}
