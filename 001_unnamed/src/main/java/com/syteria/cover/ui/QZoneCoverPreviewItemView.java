/*
 * Preview cell that inflates a layout holding a progress bar and an async image view, then loads
 * one image url into it. setData stores the url and callback and either starts the load when the
 * network is connected or shows a toast and hides the progress bar. A PreviewImageListener built
 * with this view receives the image view's load events.
 */
package com.syteria.cover.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.syteria.network.NetworkState;
import com.syteria.util.ToastUtil;
import com.syteria.widget.AsyncImageView;

import unnamed.PreviewImageListener;

public class QZoneCoverPreviewItemView extends FrameLayout
{
  private AsyncImageView asyncImageView;
  private String description;
  private String imageUrl;
  public QZoneCoverPreviewItemView.ImageLoadLenstener imageLoadListener;
  public ProgressBar progressBar;
  public boolean pendingFlag = false;
  public boolean pendingReset = false;

  public QZoneCoverPreviewItemView(Context paramContext)
  {
    super(paramContext);
    initView();
  }

  public QZoneCoverPreviewItemView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initView();
  }

  /**
   * Inflated without a parent, then added as this frame's only child.
   */
  private void initView()
  {
    View localView = LayoutInflater.from(getContext()).inflate(2130903855, null);
    this.progressBar = ((ProgressBar)localView.findViewById(2131299467));
    this.progressBar.setVisibility(View.VISIBLE);
    this.asyncImageView = ((AsyncImageView)localView.findViewById(2131299466));
    PreviewImageListener localPreviewImageListener = new PreviewImageListener(this);
    // Prefers image quality for the async loads.
    this.asyncImageView.setAsyncPreferQuality(true);
    this.asyncImageView.setAsyncImageListener(localPreviewImageListener);
    addView(localView);
  }

  public void clearImage()
  {
    this.asyncImageView.setImageDrawable(null);
  }

  public void loadImage()
  {
    // A null or empty url starts no load.
    if (!TextUtils.isEmpty(this.imageUrl))
      this.asyncImageView.setAsyncImage(this.imageUrl);
  }

  public void setData(String imageUrl, QZoneCoverPreviewItemView.ImageLoadLenstener imageLoadListener, Context paramContext)
  {
    this.imageUrl = imageUrl;
    this.imageLoadListener = imageLoadListener;
    // When offline, no load starts and the progress bar is hidden, so it does not keep spinning.
    if (NetworkState.isNetworkConnected(paramContext))
    {
      loadImage();
    }
    else
    {
      ToastUtil.showToast(2131494870);
      if ((this.progressBar != null) && (this.progressBar.getVisibility() == View.VISIBLE))
        this.progressBar.setVisibility(View.GONE);
    }
  }

/**
 * Callback stored by setData and invoked when the preview image has loaded.
 */
public abstract interface ImageLoadLenstener
{
  public abstract void onLoadComplete();
}
}
