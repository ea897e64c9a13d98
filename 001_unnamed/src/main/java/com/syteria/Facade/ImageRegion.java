/*
 * Builds the view for an image area of a facade from its config. In mode 1 the picture is decoded
 * at once from the facade image cache; in other modes the view loads the URL asynchronously.
 * Content style 2 draws the picture through an oval processor and style 1 leaves it as it is. Any
 * other style logs a warning and shows the plain picture.
 */
package com.syteria.Facade;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.syteria.Facade.model.ConfigArea;
import com.syteria.Facade.ui.FacadeView;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.widget.AsyncImageView;
import com.tencent.component.media.image.BitmapReference;
import com.tencent.component.media.image.ImageManager;
import com.tencent.component.media.image.ImageProcessor;
import com.tencent.component.media.image.drawable.ImageDrawable;
import com.tencent.component.media.image.processor.OvalProcessor;

import java.io.File;

import mqq.app.MobileQQ;

public class ImageRegion extends Region
{
  public int contentStyle;
  public String imageUrl;
  public boolean isRoundType;

  /**
   * Private, so instances come from create, which fills them from a ConfigArea.
   */
  private ImageRegion()
  {
    // reference to MobileQQ for the dalvik class verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public static ImageRegion create(ConfigArea configArea)
  {
    ImageRegion imageRegion = new ImageRegion();
    imageRegion.initFromConfig(configArea);
    imageRegion.contentStyle = configArea.contentStyle;
    imageRegion.imageUrl = configArea.imageUrl;
    // Only type 11 marks a round area; every other type leaves isRoundType false.
    imageRegion.isRoundType = configArea.type == 11;
    return imageRegion;
  }

  @Override
  public View createView(FacadeView parentView)
  {
    AsyncImageView imageView = new AsyncImageView(parentView.getContext());
    if (this.contentStyle == 2)
      imageView.setAsyncImageProcessor(new OvalProcessor());
    else if (this.contentStyle != 1)
      QZLog.warn("ImageRegion", "configArea imageStyl error,use default image");
    if (parentView.getMode() == 1)
    {
      Bitmap bitmap = null;
      File file = ImageManager.getCacheFile(parentView.getContext(), this.imageUrl, QzoneFacadeService.getInstance().getCacheIdentifier());
      if (file != null)
        try
        {
          bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        catch (OutOfMemoryError e)
        {
        }
      ImageProcessor imageProcessor = null;
      if (this.contentStyle == 2)
        imageProcessor = new OvalProcessor();
      else if (this.contentStyle != 1)
        QZLog.warn("ImageRegion", "configArea imageStyl error,use default image");
      Drawable drawable = new ImageDrawable(BitmapReference.wrap(bitmap));
      // In mode 1 the oval processor is applied by hand to the decoded drawable before it is set.
      if (imageProcessor != null)
        drawable = imageProcessor.process(drawable);
      imageView.setImageDrawable(drawable);
    }
    else
    {
      imageView.setAsyncImage(this.imageUrl);
    }
    // FIT_XY stretches the picture to the view bounds on both axes without keeping its aspect
    // ratio.
    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    return imageView;
  }
}
