/*
 * Lays out one big template-photo row once its frame drawable has loaded. It copies the frame
 * drawable, takes its padding to size the image, sets icons and duration text for videos, scales
 * the height from the big picture's size, and then starts the async load of that picture. The
 * adapter's imageWidth and imageHeight are written and read back within this one call, so they
 * serve as state shared by every row the adapter binds.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.view.PictureViewerImageProcessor;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.syteria.proxy.albumcomponent.ui.adapter.BigTemplatePhotoListAdapter;
import com.syteria.proxy.albumcomponent.ui.widget.NinePatchRefDrawable;
import com.syteria.widget.util.DateUtil;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.processor.MergeProcessor;
import com.tencent.component.media.image.processor.SpecifiedSizeCropByPivotProcessor;

import mqq.app.MobileQQ;
import android.view.View;

public class TemplatePhotoBinder extends QZoneAlbumUtil.OnLoadImageListener
{
  final BigTemplatePhotoListAdapter adapter;
  final PhotoCacheData photoData;
  final BigTemplatePhotoListAdapter.QZBigPhotoHolder holder;
  /**
   * position and totalCount are used only in the accessibility label, as position - totalCount +
   * 1.
   */
  final int position;
  final int totalCount;
  /**
   * Only element 0 is read, to give the accessibility label its time.
   */
  final PhotoCacheData[] photoDatas;

  public TemplatePhotoBinder(BigTemplatePhotoListAdapter paramBigTemplatePhotoListAdapter, PhotoCacheData paramPhotoCacheData, BigTemplatePhotoListAdapter.QZBigPhotoHolder paramQZBigPhotoHolder, int paramInt1, int paramInt2, PhotoCacheData[] paramArrayOfPhotoCacheData)
  {
    adapter = paramBigTemplatePhotoListAdapter;
    photoData = paramPhotoCacheData;
    holder = paramQZBigPhotoHolder;
    position = paramInt1;
    totalCount = paramInt2;
    photoDatas = paramArrayOfPhotoCacheData;
    // keeps a reference to MobileQQ for class verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onLoadSuccess(String paramString, Drawable paramDrawable, ImageLoader.Options paramOptions)
  {
    Drawable localDrawable;
    // The loaded drawable is copied rather than attached directly, so this row's container gets
    // its own instance. A drawable that is not a NinePatchRefDrawable must return a non-null
    // getConstantState.
    if (paramDrawable instanceof NinePatchRefDrawable)
      localDrawable = ((NinePatchRefDrawable)paramDrawable).copyDrawable();
    else
      localDrawable = paramDrawable.getConstantState().newDrawable();
    Rect localRect = new Rect();
    localDrawable.getPadding(localRect);
    // The image width is the item width less the frame's horizontal padding. For example,
    // itemWidth 720 with 24 left and 24 right gives 672.
    adapter.imageWidth = (adapter.itemWidth - localRect.left - localRect.right);
    // Type 2 selects image type 1 and any other type selects 0. A picture later clamped to the
    // maximum height switches to type 2.
    if (photoData.type == 2)
      holder.photoImage.setImageType(1);
    else
      holder.photoImage.setImageType(0);
    holder.photoImage.setVisibility(View.VISIBLE);
    // Clearing the drawable keeps the previous row's picture from showing while the new one loads.
    holder.photoImage.setImageDrawable(null);
    holder.photoImage.setIconPosition(2);
    PictureUrl bigUrl;
    // For videos, videodata is read for its duration when it is present.
    if (photoData.isVideo())
    {
      if (photoData.videodata != null)
        bigUrl = photoData.videodata.bigUrl;
      else
        bigUrl = null;
      holder.gifIcon.setVisibility(View.VISIBLE);
      holder.longIcon.setVisibility(View.VISIBLE);
      holder.durationText.setVisibility(View.VISIBLE);
      if (TextUtils.isEmpty(photoData.clientKey))
        holder.durationText.setText(photoData.videodata != null ? VideoInfo.formatVideoTime(photoData.videodata.videoTime) : "");
      else
        holder.durationText.setText("视频处理中...");
    }
    else
    {
      bigUrl = photoData.picItem != null ? photoData.picItem.bigUrl : null;
      holder.gifIcon.setVisibility(View.GONE);
      holder.longIcon.setVisibility(View.GONE);
      holder.durationText.setVisibility(View.GONE);
    }
    // Without a positive width and height, imageHeight keeps whatever value the adapter already
    // holds. Example: imageWidth 672 and a 1000x2000 picture give 0.672 × 2000 = 1344. That value
    // is cut to maxImageHeight if it is larger, which also sets image type 2 and icon position 6.
    if ((bigUrl != null) && (bigUrl.width > 0) && (bigUrl.height > 0))
    {
      float f = (float)adapter.imageWidth / bigUrl.width;
      adapter.imageHeight = ((int)(f * bigUrl.height));
      if (adapter.imageHeight > adapter.maxImageHeight)
      {
        adapter.imageHeight = adapter.maxImageHeight;
        holder.photoImage.setImageType(2);
        holder.photoImage.setIconPosition(6);
      }
    }
    ViewGroup.MarginLayoutParams localMarginLayoutParams = (ViewGroup.MarginLayoutParams)holder.photoImage.getLayoutParams();
    localMarginLayoutParams.width = adapter.imageWidth;
    localMarginLayoutParams.height = adapter.imageHeight;
    // The margins equal the frame padding, so the image sits inside the border drawn by the
    // container background.
    localMarginLayoutParams.leftMargin = localRect.left;
    localMarginLayoutParams.topMargin = localRect.top;
    localMarginLayoutParams.rightMargin = localRect.right;
    localMarginLayoutParams.bottomMargin = localRect.bottom;
    holder.photoImage.setLayoutParams(localMarginLayoutParams);
    ViewGroup.LayoutParams localLayoutParams = BigTemplatePhotoListAdapter.QZBigPhotoHolder.getPhotoContainer(holder).getLayoutParams();
    localLayoutParams.width = adapter.itemWidth;
    // The container height is the image height plus the top and bottom padding, for example 1344 +
    // 24 + 24 = 1392.
    localLayoutParams.height = (localRect.top + (localRect.bottom + adapter.imageHeight));
    BigTemplatePhotoListAdapter.QZBigPhotoHolder.getPhotoContainer(holder).setLayoutParams(localLayoutParams);
    // BigTemplatePhotoRecycler clears this container background when the row is scrapped.
    BigTemplatePhotoListAdapter.QZBigPhotoHolder.getPhotoContainer(holder).setBackgroundDrawable(localDrawable);
    holder.photoImage.setAsyncClipSize(adapter.imageWidth, adapter.imageHeight);
    // Multiplying uploadtime by 1000L forces long arithmetic. Example: position 5 and totalCount 3
    // label the photo as number 3. photoDatas must be non-empty when accessibility is on.
    if (FeedEnv.isAccessibilityEnabled())
      holder.photoImage.setContentDescription("照片" + (position - totalCount + 1) + ", " + DateUtil.formatRelativeTimeNow(photoDatas[0].uploadtime * 1000L));
    holder.photoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    if (bigUrl != null)
    {
      // A pivot crop is used only when a pivot rate is set. This reads picItem, when present, even for videos.
      if ((photoData.picItem != null) && ((photoData.picItem.pivotXRate != 0.0F) || (photoData.picItem.pivotYRate != 0.0F)))
      {
        MergeProcessor localMergeProcessor = new MergeProcessor();
        localMergeProcessor.addProcessor(new PictureViewerImageProcessor());
        // The crop uses the image size computed above, so it must follow the height calculation.
        localMergeProcessor.addProcessor(new SpecifiedSizeCropByPivotProcessor(adapter.imageWidth, adapter.imageHeight, photoData.picItem.pivotXRate, photoData.picItem.pivotYRate));
        holder.photoImage.setAsyncImageProcessor(localMergeProcessor);
      }
      else
      {
        // The processor is cleared explicitly so that a reused view does not keep a pivot crop set
        // for an earlier row.
        holder.photoImage.setAsyncImageProcessor((com.tencent.component.media.image.ImageProcessor) null);
      }
      holder.photoImage.setAsyncImage(bigUrl.url);
    }
    else
    {
      // With no URL, no async load starts and the image stays empty.
      holder.photoImage.setImageDrawable(null);
    }
  }
}
