/*
 * Tab button for a seal group that stacks an inactive and an active async icon inside a marker
 * frame, with every size taken from one dimension unit. Icons come either from drawable resources
 * or from URLs. The inactive icon is loaded and shown only when enableInactiveIcon is on, and
 * setSelected switches which icon is visible.
 */
package com.syteria.signin.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.syteria.component.cache.image.processor.FeedThumbnailProcessor;
import com.syteria.component.drawable.SpecifiedDrawable;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.MarkFrameLayout;
import android.view.View;

public class SealTab extends MarkFrameLayout
{
  private static final boolean ENABLE_INACTIVE_ICON = false;
  private AsyncImageView activeIcon;
  private boolean enableInactiveIcon = false;
  private AsyncImageView inactiveIcon;
  private int iconSize;

  public SealTab(Context context)
  {
    this(context, null);
  }

  public SealTab(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context);
  }

  private void init(Context context)
  {
    int unit = getResources().getDimensionPixelSize(2131427611);
    // All sizes scale with one unit. With a 3 px unit the icon is 75 px, the marker 39 by 33 px,
    // its offset -18 and 30 px, and the minimum width 210 px.
    this.iconSize = (unit * 25);
    this.inactiveIcon = new AsyncImageView(context);
    this.inactiveIcon.setDefaultImage(2130840068);
    this.inactiveIcon.setFailImage(2130840068);
    this.activeIcon = new AsyncImageView(context);
    this.activeIcon.setDefaultImage(2130840068);
    this.activeIcon.setFailImage(2130840068);
    setBackgroundResource(2130840189);
    // -1 is MATCH_PARENT, so both icons fill the tab and overlap, and visibility decides which one
    // shows.
    addView(this.inactiveIcon, -1, -1);
    addView(this.activeIcon, -1, -1);
    setMarker(2130840067);
    setMarkerPosition(3);
    setMarkerSize(13 * unit, 11 * unit);
    setMarkerPaddingOffset(-6 * unit, unit * 10);
    updateVisibility();
    int minWidth = unit * 70;
    setMinimumWidth(minWidth);
    this.inactiveIcon.setMinimumWidth(minWidth);
    this.activeIcon.setMinimumWidth(minWidth);
  }

  private void loadResIcon(AsyncImageView imageView, int resId)
  {
    // Resource drawables are wrapped to the fixed icon size and centred rather than scaled.
    SpecifiedDrawable drawable = new SpecifiedDrawable(getResources().getDrawable(resId), this.iconSize, this.iconSize);
    imageView.setImageDrawable(drawable);
    imageView.setScaleType(ImageView.ScaleType.CENTER);
  }

  private void loadUrlIcon(AsyncImageView imageView, String url)
  {
    // The old image is cleared first, so a recycled tab does not show the previous icon while the
    // URL loads. Clipping and the thumbnail processor keep the result within the icon size.
    imageView.setImageDrawable(null);
    imageView.setScaleType(ImageView.ScaleType.CENTER);
    imageView.setAsyncClipSize(this.iconSize, this.iconSize);
    imageView.setMaxWidth(this.iconSize);
    imageView.setMaxHeight(this.iconSize);
    imageView.setAsyncImageProcessor(new FeedThumbnailProcessor(this.iconSize, this.iconSize));
    imageView.setAsyncImage(url);
  }

  private void updateVisibility()
  {
    if ((!this.enableInactiveIcon) || (isSelected()))
    {
      this.inactiveIcon.setVisibility(View.GONE);
      this.activeIcon.setVisibility(View.VISIBLE);
      return;
    }
    this.inactiveIcon.setVisibility(View.VISIBLE);
    this.activeIcon.setVisibility(View.GONE);
  }

  /**
   * Visibility is not recalculated here; it changes on the next setSelected. The inactive icon
   * only gets an image from loads made after the flag is on.
   */
  public void setEnableInactiveIcon(boolean enableInactiveIcon)
  {
    this.enableInactiveIcon = enableInactiveIcon;
  }

  public void setIconResId(int inactiveResId, int activeResId)
  {
    if (this.enableInactiveIcon)
      loadResIcon(this.inactiveIcon, inactiveResId);
    loadResIcon(this.activeIcon, activeResId);
  }

  public void setIconUrl(String inactiveUrl, String activeUrl)
  {
    if (this.enableInactiveIcon)
      loadUrlIcon(this.inactiveIcon, inactiveUrl);
    loadUrlIcon(this.activeIcon, activeUrl);
  }

  @Override
  public void setSelected(boolean selected)
  {
    super.setSelected(selected);
    updateVisibility();
  }
}
