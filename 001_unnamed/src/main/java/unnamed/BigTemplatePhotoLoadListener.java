/*
 * Lays out one big photo or video item once its frame drawable has loaded. The frame's padding
 * becomes the photo's margins, and the photo is scaled to the item width and capped at the
 * adapter's maximum height. The async image load then starts, with an optional pivot crop. The
 * constructor captures the adapter, holder and item data. onImageLoaded writes the computed size
 * into the adapter's imageWidth and imageHeight fields, which every item shares, before using them
 * for layout. Video items also show their icons and a duration or placeholder text.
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

public class BigTemplatePhotoLoadListener
  extends QZoneAlbumUtil.OnLoadImageListener
{
  /**
   * The callback reads itemWidth and maxImageHeight from this adapter and overwrites its
   * imageWidth and imageHeight each time it runs.
   */
  final BigTemplatePhotoListAdapter adapter;
  final PhotoCacheData photoData;
  final BigTemplatePhotoListAdapter.QZBigPhotoHolder holder;
  final int position;
  final int totalCount;
  /**
   * Only element 0 is read, for the upload time in the accessibility label.
   */
  final PhotoCacheData[] photoList;
  
  public BigTemplatePhotoLoadListener(BigTemplatePhotoListAdapter adapter, PhotoCacheData photoData, BigTemplatePhotoListAdapter.QZBigPhotoHolder holder, int position, int totalCount, PhotoCacheData[] photoList)
  {
    super();
    this.adapter = adapter;
    this.photoData = photoData;
    this.holder = holder;
    this.position = position;
    this.totalCount = totalCount;
    this.photoList = photoList;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onImageLoaded(String paramString, Drawable paramDrawable, ImageLoader.Options paramOptions)
  {
    // The background uses the drawable returned by copyDrawable for nine-patch frames, or a new
    // instance from the constant state for others, rather than the loaded object itself.
    Drawable localDrawable;
    if ((paramDrawable instanceof NinePatchRefDrawable)) {
      localDrawable = ((NinePatchRefDrawable)paramDrawable).copyDrawable();
    } else {
      localDrawable = paramDrawable.getConstantState().newDrawable();
    }
    Rect localRect = new Rect();
    // The frame's padding is what the photo is inset by: itemWidth 720 with left and right padding
    // of 10 gives imageWidth 700.
    localDrawable.getPadding(localRect);
    this.adapter.imageWidth = (this.adapter.itemWidth - localRect.left - localRect.right);
    // Items of type 2 get image type 1 and all others get 0; the height cap below may switch it to
    // 2.
    if (this.photoData.type == 2) {
      this.holder.photoImage.setImageType(1);
    } else {
      this.holder.photoImage.setImageType(0);
    }
    this.holder.photoImage.setVisibility(View.VISIBLE);
    // Clears any image left from the holder's previous item before the new load starts.
    this.holder.photoImage.setImageDrawable(null);
    this.holder.photoImage.setIconPosition(2);
    PictureUrl localPictureUrl;
    if (this.photoData.isVideo())
    {
      if (this.photoData.videodata != null) {
        localPictureUrl = this.photoData.videodata.bigUrl;
      } else {
        localPictureUrl = null;
      }
      this.holder.gifIcon.setVisibility(View.VISIBLE);
      this.holder.longIcon.setVisibility(View.VISIBLE);
      this.holder.durationText.setVisibility(View.VISIBLE);
      if (TextUtils.isEmpty(this.photoData.clientKey)) {
        // Without a clientKey the duration comes from videodata; with no videodata it is left empty.
        this.holder.durationText.setText(this.photoData.videodata != null ? VideoInfo.formatVideoTime(this.photoData.videodata.videoTime) : "");
      } else {
        // A non-empty clientKey shows fixed placeholder text instead of a duration.
        this.holder.durationText.setText("视频处理中...");
      }
    }
    else
    {
      if (this.photoData.picItem != null) {
        localPictureUrl = this.photoData.picItem.bigUrl;
      } else {
        localPictureUrl = null;
      }
      this.holder.gifIcon.setVisibility(View.GONE);
      this.holder.longIcon.setVisibility(View.GONE);
      this.holder.durationText.setVisibility(View.GONE);
    }
    // Height scales by the width ratio. imageWidth 700 and a 1400x2000 picture give f = 0.5 and a
    // height of 1000. A maxImageHeight of 800 caps that at 800 and switches the image type and
    // icon position. With no URL or a zero size, imageHeight keeps whatever value the adapter last
    // held.
    if ((localPictureUrl != null) && (localPictureUrl.width > 0) && (localPictureUrl.height > 0))
    {
      float f = (float)this.adapter.imageWidth / localPictureUrl.width;
      this.adapter.imageHeight = ((int)(f * localPictureUrl.height));
      if (this.adapter.imageHeight > this.adapter.maxImageHeight)
      {
        this.adapter.imageHeight = this.adapter.maxImageHeight;
        this.holder.photoImage.setImageType(2);
        this.holder.photoImage.setIconPosition(6);
      }
    }
    ViewGroup.MarginLayoutParams localMarginLayoutParams = (ViewGroup.MarginLayoutParams)this.holder.photoImage.getLayoutParams();
    localMarginLayoutParams.width = this.adapter.imageWidth;
    localMarginLayoutParams.height = this.adapter.imageHeight;
    localMarginLayoutParams.leftMargin = localRect.left;
    localMarginLayoutParams.topMargin = localRect.top;
    localMarginLayoutParams.rightMargin = localRect.right;
    localMarginLayoutParams.bottomMargin = localRect.bottom;
    this.holder.photoImage.setLayoutParams(localMarginLayoutParams);
    // The container is item-wide, and its height is the image height plus top and bottom padding,
    // e.g. 800 + 10 + 10 = 820, so the frame background wraps the photo.
    ViewGroup.LayoutParams localLayoutParams = BigTemplatePhotoListAdapter.QZBigPhotoHolder.getPhotoContainer(this.holder).getLayoutParams();
    localLayoutParams.width = this.adapter.itemWidth;
    localLayoutParams.height = (this.adapter.imageHeight + localRect.bottom + localRect.top);
    BigTemplatePhotoListAdapter.QZBigPhotoHolder.getPhotoContainer(this.holder).setLayoutParams(localLayoutParams);
    BigTemplatePhotoListAdapter.QZBigPhotoHolder.getPhotoContainer(this.holder).setBackgroundDrawable(localDrawable);
    // Passes the final computed size to the async loader.
    this.holder.photoImage.setAsyncClipSize(this.adapter.imageWidth, this.adapter.imageHeight);
    if (FeedEnv.isAccessibilityEnabled()) {
      // Labels the photo with its number, position - totalCount + 1, so position 5 with totalCount
      // 3 gives 3. It adds the date from photoList[0]'s uploadtime, multiplied by 1000 into
      // milliseconds.
      this.holder.photoImage.setContentDescription("照片" + (this.position - this.totalCount + 1) + ", " + DateUtil.formatDate(this.photoList[0].uploadtime * 1000L));
    }
    this.holder.photoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    if (localPictureUrl != null)
    {
      // crop around the photo's pivot point when one is set
      if ((this.photoData.picItem != null) && ((this.photoData.picItem.pivotXRate != 0.0F) || (this.photoData.picItem.pivotYRate != 0.0F)))
      {
        MergeProcessor localMergeProcessor = new MergeProcessor();
        localMergeProcessor.addProcessor(new PictureViewerImageProcessor());
        // Chains the viewer processor with a crop to exactly imageWidth by imageHeight around the
        // pivot rates.
        localMergeProcessor.addProcessor(new SpecifiedSizeCropByPivotProcessor(this.adapter.imageWidth, this.adapter.imageHeight, this.photoData.picItem.pivotXRate, this.photoData.picItem.pivotYRate));
        this.holder.photoImage.setAsyncImageProcessor(localMergeProcessor);
      }
      else
      {
        // Clears any processor left on this reused view, so a pivot crop from an earlier item is
        // not applied.
        this.holder.photoImage.setAsyncImageProcessor((com.tencent.component.media.image.ImageProcessor) null);
      }
      this.holder.photoImage.setAsyncImage(localPictureUrl.url);
    }
    else
    {
      // Without a URL nothing is loaded and the view stays empty.
      this.holder.photoImage.setImageDrawable(null);
    }
  }
}
