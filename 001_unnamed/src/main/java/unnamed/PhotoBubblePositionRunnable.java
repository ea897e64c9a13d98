/*
 * Places and shows a floating bubble with a thumbnail of the recent local photo next to the
 * header's add-image button, then schedules a task to end it after a configured time. The position
 * is worked out in screen coordinates from the button and title bar, converted to the bubble
 * parent's coordinates, and applied with setX/setY or with margins depending on API level. On
 * first use the bubble layout is inflated from a ViewStub, and later runs reuse it. Its cover view
 * gets a click listener that opens publishing.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syteria.config.BaseConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.QZoneFeedsHeader;
import com.tencent.component.media.image.processor.SpecifiedSizeCropByPivotProcessor;
import com.tencent.qphone.base.util.BaseApplication;

import common.config.service.QzoneConfig;

import mqq.app.MobileQQ;

public class PhotoBubblePositionRunnable
  implements Runnable
{
  final QZoneFeedsHeader header;

  public PhotoBubblePositionRunnable(QZoneFeedsHeader header)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) 
      MobileQQ.class.getName(); 
    this.header = header;
  }
  
  @Override
  public void run()
  {
    View titleBar = this.header.activity.getTitleBar();
    // Nothing is shown unless there is a local image, an add button and a title bar.
    if ((QZoneFeedsHeader.getLocalImageInfo(this.header) == null) || (QZoneFeedsHeader.getAddImageButton(this.header) == null) || (titleBar == null))
      return;
    int[] buttonLocation = new int[2];
    int[] titleBarLocation = new int[2];
    QZoneFeedsHeader.getAddImageButton(this.header).getLocationOnScreen(buttonLocation);
    titleBar.getLocationOnScreen(titleBarLocation);
    // i is the thumbnail size in pixels. It is used both in the horizontal offset and as the
    // square crop and clip size.
    int i = BaseApplication.getContext().getResources().getDimensionPixelSize(2131232568);
    float f1 = BaseConfig.getDensity();
    // Target x is the button's right edge minus the thumbnail size minus 28dp, rounded. For
    // example, button x=600, width 120, i=100 and density 2 give 600+120-100-56 = 564.
    float f2 = buttonLocation[0] + QZoneFeedsHeader.getAddImageButton(this.header).getWidth() - i - (int)(28.0F * f1 + 0.5F);
    // Target y adds the button's width, not its height, to its top, then subtracts 10dp. With top
    // 300, width 120 and density 2, that is 300+120-20 = 400.
    float f3 = buttonLocation[1] + QZoneFeedsHeader.getAddImageButton(this.header).getWidth() - (int)(f1 * 10.0F + 0.5F);
    if (f2 <= 0.0F)
      return;
    int j = titleBarLocation[1];
    // The bubble is skipped if it would start at or left of the screen edge, if it would sit at or
    // above the title bar's bottom, or if the button is not currently shown.
    if ((f3 <= titleBar.getHeight() + j) || (!QZoneFeedsHeader.getAddImageButton(this.header).isShown()))
      return;
    if (QZoneFeedsHeader.getBubbleLayout(this.header) == null)
    {
      // The stub is inflated only once; later runs reuse the stored layout and cover view.
      QZoneFeedsHeader.setBubbleLayout(this.header, (LinearLayout)((ViewStub)QZoneFeedsHeader.findActivityView(this.header, 2131370045)).inflate());
      QZoneFeedsHeader.setCoverImageView(this.header, (AsyncImageView)QZoneFeedsHeader.findActivityView(this.header, 2131370339));
    }
    // The cover view is reconfigured on every run to show a center-cropped i-by-i image loaded
    // from the local path, with no download.
    QZoneFeedsHeader.getCoverImageView(this.header).setNeedDownload(false);
    QZoneFeedsHeader.getCoverImageView(this.header).setScaleType(ImageView.ScaleType.CENTER_CROP);
    QZoneFeedsHeader.getCoverImageView(this.header).setAdjustViewBounds(false);
    QZoneFeedsHeader.getCoverImageView(this.header).setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(i, i));
    QZoneFeedsHeader.getCoverImageView(this.header).setAsyncClipSize(i, i);
    QZoneFeedsHeader.getCoverImageView(this.header).setDefaultImage(2130842393);
    QZoneFeedsHeader.getCoverImageView(this.header).setAsyncImage(QZoneFeedsHeader.getLocalImageInfo(this.header).path);
    QZoneFeedsHeader.getCoverImageView(this.header).setOnClickListener(new PhotoBubbleClickListener(this));
    int[] parentLocation = new int[2];
    ((ViewGroup)QZoneFeedsHeader.getBubbleLayout(this.header).getParent()).getLocationOnScreen(parentLocation);
    // Converts screen coordinates into coordinates relative to the bubble's parent, which both
    // positioning branches use.
    float f4 = f2 - parentLocation[0];
    float f5 = f3 - parentLocation[1];
    // setX/setY are only available from API 11
    if (Build.VERSION.SDK_INT < 11)
    {
      // The position is applied as top and left margins, and the params are rebuilt as
      // RelativeLayout params carrying those margins.
      ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)QZoneFeedsHeader.getBubbleLayout(this.header).getLayoutParams();
      marginParams.setMargins((int)f4, (int)f5, 0, 0);
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginParams);
      QZoneFeedsHeader.getBubbleLayout(this.header).setLayoutParams(layoutParams);
    }
    else
    {
      QZoneFeedsHeader.getBubbleLayout(this.header).setX(f4);
      QZoneFeedsHeader.getBubbleLayout(this.header).setY(f5);
    }
    QZoneFeedsHeader.getBubbleLayout(this.header).setVisibility(View.VISIBLE);
    // The config value is in seconds with a default of 10, so by default the bubble task fires
    // after 10,000 ms.
    long l = 1000L * QzoneConfig.getInstance().getConfig("PhotoUpload", "ExposePhotoBubbleShowTime", 10);
    // The previous task is removed before the new one is posted, so repeated runs leave only one
    // bubble task from here pending on the handler.
    if (QZoneFeedsHeader.getPhotoBubbleTask(this.header) != null)
      this.header.activity.getHandler().removeCallbacks(QZoneFeedsHeader.getPhotoBubbleTask(this.header));
    QZoneFeedsHeader.setPhotoBubbleTask(this.header, new PhotoBubbleTask(this.header, QZoneFeedsHeader.getLocalImageInfo(this.header).path));
    this.header.activity.getHandler().postDelayed(QZoneFeedsHeader.getPhotoBubbleTask(this.header), l);
  }
}
