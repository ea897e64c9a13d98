/*
 * Shows a list of image paths in a grid as square thumbnails sized to the grid's item size,
 * optionally followed by one "add" cell at the last position. Counts and positions account for
 * that cell: getCount includes it, getDataCount does not, getItem returns null for it, and it uses
 * view type 1 while images use 0. showCover and hideCover flip a flag that hides the add cell's
 * image, then post a redraw to the main looper.
 */
package com.syteria.publish.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syteria.widget.AsyncImageView;
import com.syteria.widget.ExtendGridView;
import com.tencent.component.media.image.processor.SpecifiedSizeCropByPivotProcessor;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.widget.AbsListView;

import java.util.List;

import unnamed.AsyncImageListener;

public class ImagePreviewAdapter extends BaseAdapter
{
  private static final int THUMB_HEIGHT = 160;
  private static final int THUMB_WIDTH = 160;
  private Context context;
  private ExtendGridView gridView;
  private boolean isShowingCover = false;
  /** Redraws the grid on the main thread, so getView shows or hides the add button for the cover. */
  private final Runnable coverRefresh = new Runnable()
  {
    @Override
    public void run()
    {
      notifyDataSetChanged();
    }
  };
  /**
   * Expected to hold String paths, because getView casts each item to String.
   */
  private List items;
  private LayoutInflater mInflater;
  private boolean overlayEnabled = false;
  private String placeholderText = "";
  private boolean showAddButton = true;
  private boolean clickable = true;

  public static Context getContext(ImagePreviewAdapter paramImagePreviewAdapter)
  {
    return paramImagePreviewAdapter.context;
  }

  public static String getPlaceholderText(ImagePreviewAdapter paramImagePreviewAdapter)
  {
    return paramImagePreviewAdapter.placeholderText;
  }

  public static List getItems(ImagePreviewAdapter paramImagePreviewAdapter)
  {
    return paramImagePreviewAdapter.items;
  }

  public ImagePreviewAdapter(Context context, ExtendGridView gridView)
  {
    this.context = context;
    this.mInflater = LayoutInflater.from(context);
    this.gridView = gridView;
  }

  public void setItems(List items)
  {
    this.items = items;
  }

  public void setPlaceholderText(String placeholderText)
  {
    this.placeholderText = placeholderText;
  }

  public void showCover()
  {
    // Posting only on a state change avoids queueing redundant redraws. The Handler lets these
    // methods be called off the main thread while notifyDataSetChanged still runs on it.
    if (!this.isShowingCover)
    {
      this.isShowingCover = true;
      new Handler(this.context.getMainLooper()).post(this.coverRefresh);
    }
  }

  public void hideCover()
  {
    if (this.isShowingCover)
    {
      this.isShowingCover = false;
      new Handler(this.context.getMainLooper()).post(this.coverRefresh);
    }
  }

  @Override
  public int getCount()
  {
    // Example: three items with the add button give 4, with the add cell at position 3; null items
    // with the button give 1.
    int i = 0;
    if (this.items != null)
      i = this.items.size();
    if (this.showAddButton)
      i++;
    return i;
  }

  public int getDataCount()
  {
    if (this.items != null)
      return this.items.size();
    return 0;
  }

  @Override
  public Object getItem(int position)
  {
    if ((this.items == null) || (isAddPosition(position)))
      return null;
    return this.items.get(position);
  }

  @Override
  public long getItemId(int paramInt)
  {
    if (this.items != null)
      return paramInt;
    return 0L;
  }

  @Override
  public int getViewTypeCount()
  {
    // There are two types only while the add button shows. getItemViewType returns 1 only in that
    // case, so the type always stays below this count.
    if (this.showAddButton)
      return 2;
    return 1;
  }

  @Override
  public int getItemViewType(int position)
  {
    if (isAddPosition(position))
      return 1;
    return 0;
  }

  @Override
  public View getView(int position, View paramView, ViewGroup parent)
  {
    // Both cell kinds inflate the same layout. The same child id is used as a plain ImageView for
    // the add cell and as an AsyncImageView for images.
    if (paramView == null)
      paramView = this.mInflater.inflate(2130904343, null);
    int i = this.gridView.getItemSize();
    ViewGroup.LayoutParams localLayoutParams = paramView.getLayoutParams();
    // Params of the grid's type are resized in place and any others are replaced, so every cell
    // becomes a square of the grid's item size.
    if ((localLayoutParams != null) && ((localLayoutParams instanceof AbsListView.LayoutParams)))
    {
      localLayoutParams.width = i;
      localLayoutParams.height = i;
    }
    else
    {
      localLayoutParams = new AbsListView.LayoutParams(i, i);
    }
    paramView.setLayoutParams((AbsListView.LayoutParams)localLayoutParams);
    if (isAddPosition(position))
    {
      ImageView localImageView = (ImageView)paramView.findViewById(2131301863);
      if (this.isShowingCover)
        localImageView.setVisibility(View.GONE);
      else
        localImageView.setVisibility(View.VISIBLE);
      localImageView.setScaleType(ImageView.ScaleType.FIT_XY);
      localImageView.setImageResource(2130841317);
      localImageView.setContentDescription(BaseApplication.getContext().getText(2131365463));
      localImageView.setFocusable(true);
    }
    else
    {
      String str = (String)getItem(position);
      if (!TextUtils.isEmpty(str))
      {
        // Both sides become min(160, size), or 160 for a negative size: size 120 gives a 120 by
        // 120 crop, and size 300 gives 160 by 160.
        int n = Math.min(160, i < 0 ? 2147483647 : i);
        int i2 = Math.min(160, i >= 0 ? i : 2147483647);
        AsyncImageView localAsyncImageView = (AsyncImageView)paramView.findViewById(2131301863);
        localAsyncImageView.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(n, i2));
        localAsyncImageView.setAdjustViewBounds(false);
        localAsyncImageView.setDefaultImage(2130841071);
        localAsyncImageView.setAsyncClipSize(n, i2);
        localAsyncImageView.setAsyncImage(str);
        localAsyncImageView.setContentDescription(BaseApplication.getContext().getResources().getText(2131365464));
        localAsyncImageView.setAsyncImageListener(new AsyncImageListener(this));
      }
    }
    // With the overlay disabled, the second image is hidden and any animation is stopped. When it
    // is enabled, the overlay is left as the layout or an earlier bind set it.
    if (!this.overlayEnabled)
    {
      ImageView localImageView = (ImageView)paramView.findViewById(2131301864);
      if (localImageView != null)
        localImageView.setVisibility(View.GONE);
      paramView.clearAnimation();
    }
    return paramView;
  }

  public void setShowAddButton(boolean showAddButton, boolean paramBoolean2)
  {
    this.showAddButton = showAddButton;
    // With the second argument false, the caller must refresh the grid itself.
    if (paramBoolean2)
      notifyDataSetChanged();
  }

  public boolean isAddPosition(int paramInt)
  {
    boolean bool = false;
    // Example: with two items and the button shown, position 2 is the add cell; with the button
    // hidden, no position is.
    if ((this.showAddButton) && (paramInt == getCount() - 1))
      bool = true;
    return bool;
  }

  public void setClickable(boolean clickable)
  {
    this.clickable = clickable;
  }

  public boolean isOverlayEnabled()
  {
    return this.overlayEnabled;
  }

  public void setOverlayEnabled(boolean overlayEnabled)
  {
    this.overlayEnabled = overlayEnabled;
  }

public abstract interface ItemExposeCallBack
{
  public abstract void onItemExposed(int position);
}
}
