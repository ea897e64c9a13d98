/*
 * Turns a feed's rich content, a mixed list of text, picture, video and music items, into list
 * rows, building a fresh view tree for each item. setItems stores the list, but first copies its
 * PictureItem entries into a separate picture list. getView reads that list to decide on loading
 * indicators, and the static helpers expose it. The click and image listeners are each built with
 * the adapter itself and reach its context, handler, alignment flag and pictures through the
 * static methods. setRightAligned and setCompact only affect margins, padding and backgrounds of
 * rows built after the call.
 */
package com.syteria.detail.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syteria.app.QZoneContant;
import com.syteria.config.BaseConfig;
import com.syteria.detail.utils.ImageCalculateUtil;
import com.syteria.module.feedcomponent.ui.AreaManager;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.model.MusicInfo;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.TextInfo;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.util.ViewUtils;
import com.syteria.widget.FeedImageView;
import com.tencent.component.media.image.processor.SpecifiedSizeCropByPivotProcessor;
import com.tencent.util.Pair;
import com.tencent.widget.AbsListView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import unnamed.RichContentCellClickListener;
import unnamed.RichContentImageListener;
import unnamed.RichContentMusicClickListener;
import unnamed.RichContentPhotoClickListener;
import unnamed.RichContentVideoClickListener;
import android.view.Gravity;

public class FeedDetailRichContentAdapter extends BaseAdapter
{
  /**
   * Holds only the PictureItem entries of items, in their original order, and is rebuilt by each
   * setItems call with a non-null list.
   */
  private ArrayList pictureItems;
  private List items;
  private boolean rightAligned = false;
  private boolean compact = false;
  /**
   * One instance serves every text row; the video and music listeners below are also shared by all
   * rows, while each picture row gets its own new listener.
   */
  private TextCellLayout.OnCellClickListener cellClickListener = new RichContentCellClickListener(this);
  private View.OnClickListener videoClickListener = new RichContentVideoClickListener(this);
  private View.OnClickListener musicClickListener = new RichContentMusicClickListener(this);
  private Context context;
  private Handler handler;
  private float density;

  public static int accessScreenWidth(FeedDetailRichContentAdapter adapter)
  {
    return adapter.getScreenWidth();
  }

  public static Context accessContext(FeedDetailRichContentAdapter adapter)
  {
    return adapter.context;
  }

  /** The pictures are still the poster's local files (the feed is not uploaded yet). */
  public static boolean isLocal(FeedDetailRichContentAdapter adapter)
  {
    // Only the first picture is checked, and a non-empty localFileUrl on it counts for the whole
    // list; a null or empty picture list gives false.
    return (adapter.pictureItems != null) && (adapter.pictureItems.size() > 0)
        && (!android.text.TextUtils.isEmpty(((PictureItem) adapter.pictureItems.get(0)).localFileUrl));
  }

  /** The pictures of the rich content by their position, for the screen that opens the viewer. */
  public static java.util.HashMap getPhotoInfoMap(FeedDetailRichContentAdapter adapter)
  {
    // Keys run from 0 to n-1 over the picture-only list, not over adapter positions: with a text
    // item first, the picture at adapter position 1 gets key 0.
    java.util.HashMap photos = new java.util.HashMap();
    if (adapter.pictureItems != null) {
      for (int i = 0; i < adapter.pictureItems.size(); i++) {
        photos.put(Integer.valueOf(i), adapter.pictureItems.get(i));
      }
    }
    return photos;
  }

  public static Handler accessHandler(FeedDetailRichContentAdapter adapter)
  {
    return adapter.handler;
  }

  public static boolean accessRightAligned(FeedDetailRichContentAdapter adapter)
  {
    return adapter.rightAligned;
  }

  public void setRightAligned(boolean rightAligned)
  {
    this.rightAligned = rightAligned;
  }

  public void setCompact(boolean compact)
  {
    this.compact = compact;
  }

  public FeedDetailRichContentAdapter(Context context, int flags, long uin, Handler handler, String key, String extra, ViewGroup parent)
  {
    this.context = context;
    this.handler = handler;
    // Density is read once here; getView uses it to turn the dp paddings of right-aligned pictures
    // into pixels.
    this.density = this.context.getResources().getDisplayMetrics().density;
    this.context.getResources().getColor(2131427916);
  }

  public void setItems(List items)
  {
    // Pictures are collected before items is replaced. A null list sets items to null, so getCount
    // returns 0, but it leaves the previous picture list in place.
    collectPictureItems(items);
    this.items = items;
  }

  private void collectPictureItems(List list)
  {
    if (list != null)
    {
      this.pictureItems = new ArrayList();
      int size = list.size();
      for (int index = 0; index < size; index++)
      {
        if (list.get(index) instanceof PictureItem)
          this.pictureItems.add((PictureItem) list.get(index));
      }
    }
  }

  @Override
  public int getCount()
  {
    if (this.items == null)
      return 0;
    return this.items.size();
  }

  @Override
  public Object getItem(int position)
  {
    if (this.items == null)
      return null;
    return this.items.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    // Every row reports id 0, so rows cannot be told apart by id.
    return 0L;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // convertView is never reused: each call builds the root, card, row and content layouts anew,
    // and the item's own view always goes into contentLayout, the innermost one.
    LinearLayout rootLayout = new LinearLayout(this.context);
    rootLayout.setBackgroundResource(2131427832);
    LinearLayout rowLayout = new LinearLayout(this.context);
    rowLayout.setOrientation(0);
    rowLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
    int margin = AreaManager.detailContentMargin;
    LinearLayout contentLayout = new LinearLayout(this.context);
    contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    rowLayout.addView(contentLayout);
    LinearLayout cardLayout = new LinearLayout(this.context);
    cardLayout.setBackgroundResource(2131427404);
    // The card has the fixed width AreaManager.sContentWidth and wraps its height (-2); gravity 1
    // centres it horizontally.
    LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(AreaManager.sContentWidth, -2);
    cardParams.gravity = 1;
    cardLayout.addView(rowLayout, cardParams);
    rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    rootLayout.addView(cardLayout);
    Object item = getItem(position);
    if (item instanceof TextInfo)
    {
      TextInfo textInfo = (TextInfo) item;
      CellTextView textView = new CellTextView(this.context);
      contentLayout.addView(textView);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      // Although the two conditions are written differently, both margins are margin when
      // right-aligned and both are 0 otherwise.
      layoutParams.rightMargin = this.rightAligned ? margin : 0;
      layoutParams.leftMargin = !this.rightAligned ? 0 : margin;
      textView.setLayoutParams(layoutParams);
      textView.setFocusable(true);
      int linkColor = this.context.getResources().getColor(2131427916);
      // Plain text uses a fixed ARGB color, and links use the same color resource the constructor
      // reads.
      textView.setTextColor(!textInfo.isLink ? -12698050 : linkColor);
      textView.setTextSize(this.context.getResources().getDimensionPixelSize(2131494101));
      textView.setClickable(true);
      textView.setCellClickable(true);
      textView.setLongclickable(true);
      textView.setLineBreakInContent(true);
      textView.setLineSpace(ViewUtils.dpToPx(8.0F));
      textView.setMeasuredTextCacheEnabled(false);
      textView.setOnCellClickListener(this.cellClickListener);
      CharSequence content;
      // links are passed to the text view in its encoded url markup
      if (textInfo.isLink)
      {
        if (!TextUtils.isEmpty(textInfo.post))
          content = "{url:" + URLEncoder.encode(textInfo.url) + ",text:" + URLEncoder.encode(textInfo.text) + ",post:" + URLEncoder.encode(textInfo.post) + "}";
        else
          content = "{url:" + URLEncoder.encode(textInfo.url) + ",text:" + URLEncoder.encode(textInfo.text) + "}";
      }
      else
        content = textInfo.text;
      textView.setRichText(content);
    }
    else if (item instanceof PictureItem)
    {
      FeedImageView imageView = new FeedImageView(this.context);
      contentLayout.addView(imageView);
      imageView.setScaleType(ImageView.ScaleType.CENTER);
      imageView.setDefaultImage(2130842238);
      imageView.setFailImage(2130842239);
      // The loading indicator appears only when the whole content holds exactly one picture.
      if ((this.pictureItems != null) && (this.pictureItems.size() == 1))
        imageView.setShowLoading(true);
      PictureUrl pictureUrl;
      // Large-image mode shows bigUrl and otherwise currentUrl; the chosen url also drives the
      // size and clip calculations below.
      if (ImageCalculateUtil.isLargeImageMode(this.context))
        pictureUrl = ((PictureItem) item).bigUrl;
      else
        pictureUrl = ((PictureItem) item).currentUrl;
      // Picture type 2 maps to image type 1, and every other type maps to 0.
      if (((PictureItem) item).type == 2)
        imageView.setImageType(1);
      else
        imageView.setImageType(0);
      imageView.setIconPosition(6);
      // The left inset grows for right-aligned rows. With margin 30, integer maths gives 30*11/15
      // = 22, plus 30 = 52; other rows pass 30.
      Pair size = ImageCalculateUtil.calculateImageSize(pictureUrl, false, this.rightAligned ? margin * 11 / 15 + margin : margin, margin, QZoneContant.screenWidth);
      // If the url gives a zero width or height, the default size is used instead; if that is zero
      // as well, the view matches the parent width and wraps its height.
      if ((((Integer) size.first).intValue() == 0) || (((Integer) size.second).intValue() == 0))
        size = ImageCalculateUtil.calculateDefaultImageSize(margin, margin, QZoneContant.screenWidth);
      LinearLayout.LayoutParams layoutParams;
      if ((((Integer) size.first).intValue() != 0) && (((Integer) size.second).intValue() != 0))
        layoutParams = new LinearLayout.LayoutParams(((Integer) size.first).intValue(), ((Integer) size.second).intValue());
      else
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.rightMargin = this.rightAligned ? margin : 0;
      layoutParams.leftMargin = this.rightAligned ? margin : 0;
      imageView.setLayoutParams(layoutParams);
      // The tag is the adapter position, which differs from the picture's key in getPhotoInfoMap
      // when other items come before it.
      imageView.setTag(Integer.valueOf(position));
      if (this.rightAligned)
        imageView.setPadding((int) (8.0F * this.density), 0, (int) (4.0F * this.density), 0);
      imageView.setBackgroundResource(2130842245);
      imageView.setAsyncPriority(true);
      // Each picture gets its own listener, which carries this row's computed size.
      RichContentImageListener imageListener = new RichContentImageListener(this);
      RichContentImageListener.setImageSize(imageListener, size);
      imageView.setAsyncImageListener(imageListener);
      // Clip width is capped at screen width minus margin: a 2000px-wide picture on a 1080px
      // screen with margin 30 is clipped to 1050px wide, with its full height kept.
      imageView.setAsyncClipSize(Math.min(getScreenWidth() - margin, pictureUrl.width), pictureUrl.height);
      imageView.setAsyncImage(pictureUrl.url);
      imageView.setOnClickListener(new RichContentPhotoClickListener(this));
    }
    else if (item instanceof VideoInfo)
    {
      VideoInfo videoInfo = (VideoInfo) item;
      PictureUrl coverUrl;
      boolean largeCover;
      if (videoInfo != null)
      {
        if (ImageCalculateUtil.isLargeImageMode(this.context))
        {
          coverUrl = videoInfo.bigUrl;
          largeCover = true;
        }
        else
        {
          coverUrl = videoInfo.coverUrl;
          largeCover = false;
        }
      }
      else
      {
        coverUrl = null;
        largeCover = false;
      }
      // If the cover or its url is missing, no view is added and the row keeps an empty content
      // layout.
      if ((coverUrl != null) && (coverUrl.url != null))
      {
        FeedImageView imageView = new FeedImageView(this.context, null);
        contentLayout.addView(imageView);
        imageView.setImageType(3, largeCover);
        imageView.setDefaultImage(2130842238);
        imageView.setFailImage(2130842239);
        // Unlike pictures, video and music covers show the loading indicator only when the content
        // holds no pictures at all.
        if ((this.pictureItems != null) && (this.pictureItems.size() == 0))
          imageView.setShowLoading(true);
        // Starts from the params the new view already holds and changes only the margins and
        // height, so the width stays as it was.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.rightMargin = this.rightAligned ? margin : 0;
        layoutParams.leftMargin = !this.rightAligned ? 0 : margin;
        int width = coverUrl.width;
        int height = coverUrl.height;
        // fall back to the default video size scaled to the screen
        if ((width == 0) || (height == 0))
        {
          boolean largeMode = ImageCalculateUtil.isLargeImageMode(this.context);
          // scale is the screen width over the base width. A screen 1.5 times the base width gives
          // a default cover of 1.5 times videoWidth by 1.5 times videoHeight, or the high variants
          // in large mode.
          float scale = (float) QZoneContant.screenWidth / QZoneContant.baseScreenWidth;
          if (largeMode)
            width = (int) (QZoneContant.videoHighWidth * scale);
          else
            width = (int) (QZoneContant.videoWidth * scale);
          if (largeMode)
            height = (int) (QZoneContant.videoHighHeight * scale);
          else
            height = (int) (QZoneContant.videoHeight * scale);
        }
        layoutParams.height = height;
        imageView.setLayoutParams(layoutParams);
        // The crop uses both width and height, although only the height is applied to the layout.
        imageView.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(width, height));
        // Because the one shared video listener serves every row, the tag is how the tapped row's
        // VideoInfo travels with the view.
        imageView.setTag(videoInfo);
        imageView.setOnClickListener(this.videoClickListener);
        imageView.setIconPosition(2);
        imageView.setAsyncImage(coverUrl.url);
      }
    }
    else if (item instanceof MusicInfo)
    {
      MusicInfo musicInfo = (MusicInfo) item;
      if ((musicInfo != null) && (musicInfo.coverUrl != null))
      {
        FeedImageView imageView = new FeedImageView(this.context, null);
        contentLayout.addView(imageView);
        imageView.setImageType(3);
        imageView.setDefaultImage(2130842238);
        imageView.setFailImage(2130842239);
        if ((this.pictureItems != null) && (this.pictureItems.size() == 0))
          imageView.setShowLoading(true);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.rightMargin = this.rightAligned ? margin : 0;
        layoutParams.leftMargin = !this.rightAligned ? 0 : margin;
        // Music covers always use the fixed music image size, whatever the cover's own dimensions.
        layoutParams.height = QZoneContant.musicImageHeight;
        imageView.setLayoutParams(layoutParams);
        imageView.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(QZoneContant.musicImageWidth, QZoneContant.musicImageHeight));
        imageView.setTag(musicInfo);
        imageView.setOnClickListener(this.musicClickListener);
        imageView.setIconPosition(2);
        imageView.setAsyncImage(musicInfo.coverUrl.url);
      }
    }
    // right aligned, non-compact rows get a background by their place in the list
    if ((!this.rightAligned || !this.compact) && this.rightAligned)
    {
      // With one row, that row gets its own background; otherwise rows before the last share one
      // background and the last row gets a third. With 3 rows, positions 0 and 1 take the middle
      // background and position 2 the last one.
      if (getCount() == 1)
        contentLayout.setBackgroundResource(2130841145);
      else if (getCount() > position + 1)
        contentLayout.setBackgroundResource(2130841147);
      else
        contentLayout.setBackgroundResource(2130841146);
    }
    return rootLayout;
  }

  private int getScreenWidth()
  {
    // Asks BaseConfig on every call; the picture clip width and accessScreenWidth both rely on it.
    return BaseConfig.getScreenWidth();
  }
}
