/*
 * Shows a feed's music cover as a tappable picture that reuses the single-picture element's view
 * and load setup, and then applies music-specific display settings. getPictureItem returns null,
 * so the inherited loadImage takes the cover URL from getPictureUrl. Taps on the cover send the
 * music URL out as event 101.
 */
package com.syteria.detail2.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.syteria.app.QZoneContant;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.tencent.component.media.image.processor.SpecifiedSizeCropByPivotProcessor;

public class FeedMusicElement extends FeedSinglePicElement
{
  public FeedMusicElement(Context context)
  {
    super(context);
  }
  @Override
  public View getView()
  {
    // The parent creates the view and, when there is content, runs loadImage, which sets this
    // element as the click listener. The settings below then replace the parent's display settings
    // with the music-specific ones.
    super.getView();
    this.imageView.setScaleType(ImageView.ScaleType.CENTER);
    this.imageView.setImageType(3);
    this.imageView.setIconPosition(2);
    this.imageView.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(QZoneContant.musicImageWidth, QZoneContant.musicImageHeight));
    this.imageView.setAsyncClipSize(QZoneContant.musicImageWidth, QZoneContant.musicImageHeight);
    this.imageView.setAsyncImage(getPictureUrl().url);
    this.imageView.setTag(this.feedData.getMusicInfo());
    return this.imageView;
  }
  @Override
  public PictureUrl getPictureUrl()
  {
    return BusinessFeedDataHelper.getMusicCoverUrl(this.feedData);
  }
  @Override
  protected PictureItem getPictureItem() {
    return null;
  }
  @Override
  public void onClick(View view) {
    // Taps are ignored while there is no feed data or no music info, so event 101 is never sent
    // without a URL.
    if ((this.feedData == null) || (this.feedData.getMusicInfo() == null)) {
      return;
    }
    dispatchEvent(this, 101, new Object[] { this.feedData.getMusicInfo().musicUrl });
  }
}
