/*
 * Builds the view for one comment or reply row in a feed: a text view, and when the row carries
 * pictures, a vertical container that holds the text above a flowing grid of 50dp square
 * thumbnails. createView first prepares the text view with configTextView. It then either returns
 * that view alone or wraps it with a grid filled by configCommentPictrueLayout. The static grid
 * routine can be rerun on a grid that is already filled: it reuses image children by index,
 * reloads only images whose URL changed, and trims extra children. selectPictureUrl picks the
 * largest non-empty size of each picture.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.syteria.common.business.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.common.business.model.User;
import com.syteria.component.cache.image.processor.SpecifiedSizeProcessor;
import com.syteria.util.ViewUtils;
import com.syteria.widget.FeedImageView;
import com.syteria.widget.FlowLayout;
import com.syteria.widget.FlowLayout.LayoutParams;
import com.syteria.widget.model.ReplyData;
import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.textwidget.CellTextView.OnCellClickListener;

import cooperation.qzone.model.PictureCutInfo;

import java.util.ArrayList;

import unnamed.CellTextViewLongClickListener;
import unnamed.CommentTextClickListener;
import unnamed.CommentPictureClickListener;

public class CommentText
{
  /**
   * Row kinds stored in itemType. Only COMMENT_ITEM_TYPE_REPLY (2) changes behaviour here:
   * configTextView then uses the reply text view, and every other kind uses the comment text view.
   */
  public static final int COMMENT_ITEM_TYPE_COLLAPSE = 5;
  public static final int COMMENT_ITEM_TYPE_COMMENT = 1;
  public static final int COMMENT_ITEM_TYPE_COMMENT_MORE = 3;
  public static final int COMMENT_ITEM_TYPE_LOADING = 6;
  public static final int COMMENT_ITEM_TYPE_LOAD_FAIL = 7;
  public static final int COMMENT_ITEM_TYPE_REPLY = 2;
  public static final int COMMENT_ITEM_TYPE_REPLY_MORE = 4;
  private CellTextView commentTextView;
  private boolean highlighted;
  int itemType;
  ReplyData mCommentItem;
  int position;
  private CellTextView replyTextView;
  private User user;
  /**
   * Elements are cast to PictureItem when the grid is filled. A null or empty list makes
   * createView return a row with text only.
   */
  private ArrayList pictures;

  public CommentText(int itemType, ReplyData commentItem, CellTextView commentTextView, CellTextView replyTextView, boolean highlighted, User user, ArrayList pictures)
  {
    this.mCommentItem = commentItem;
    this.commentTextView = commentTextView;
    this.highlighted = highlighted;
    this.itemType = itemType;
    this.replyTextView = replyTextView;
    this.user = user;
    this.pictures = pictures;
  }

  /**
   * Stores only the kind and the position and leaves both text views null, so createView needs an
   * instance built by the other constructor.
   */
  public CommentText(int itemType, int position)
  {
    this.position = position;
    this.itemType = itemType;
  }

  /**
   * With no pictures, the configured text view itself is returned with the row background.
   * Otherwise a new vertical LinearLayout carries the background, with the text on top and the
   * picture grid below.
   */
  public View createView(Context paramContext, CellTextView.OnCellClickListener paramOnCellClickListener)
  {
    CellTextView localCellTextView = configTextView(paramContext, paramOnCellClickListener);
    if ((this.pictures == null) || (this.pictures.isEmpty()))
    {
      localCellTextView.setBackgroundResource(2130840109);
      return localCellTextView;
    }
    LinearLayout localLinearLayout = new LinearLayout(paramContext);
    localLinearLayout.setOrientation(LinearLayout.VERTICAL);
    localLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    localLinearLayout.setBackgroundResource(2130840109);
    FlowLayout localFlowLayout = new FlowLayout(paramContext);
    localFlowLayout.setHorizontalSpacing(ViewUtils.dip2px(3.0F));
    localFlowLayout.setVerticalSpacing(ViewUtils.dip2px(3.0F));
    // Unlike the spacing above, this padding is in raw pixels, not dp.
    localFlowLayout.setPadding(10, 0, 0, 0);
    configCommentPictrueLayout(paramContext, localCellTextView, localLinearLayout, localFlowLayout, this.pictures);
    // A tap on the text is passed on to the container, so a tap anywhere on the row is handled the
    // same way (by the container's own listener, set by the row's owner).
    CommentTextClickListener localCommentClickListener = new CommentTextClickListener(this, localLinearLayout);
    localCellTextView.setOnClickListener(localCommentClickListener);
    // The container takes its drawable state from its children, so its background shows pressed
    // feedback when the text or a picture is pressed.
    localLinearLayout.setAddStatesFromChildren(true);
    localLinearLayout.addView(localCellTextView);
    localLinearLayout.addView(localFlowLayout);
    return localLinearLayout;
  }

  /**
   * Fills or refreshes the grid so that child k shows picture k. For example, a grid with 4
   * children and a list of 2 pictures reuses children 0 and 1, then removes children 2 and 3 with
   * removeViews(2, 2). A picture with no usable URL gets no new child, and any child already at
   * its index is left unchanged.
   */
  public static void configCommentPictrueLayout(Context paramContext, CellTextView paramCellTextView, LinearLayout paramLinearLayout, FlowLayout paramFlowLayout, ArrayList paramArrayList)
  {
    // A long press on the grid goes to a listener built around the text view.
    paramFlowLayout.setOnLongClickListener(new CellTextViewLongClickListener(paramCellTextView));
    int i = paramArrayList.size();
    int j = paramFlowLayout.getChildCount();
    for (int k = 0; k < i; k++)
    {
      PictureItem localPictureItem = (PictureItem)paramArrayList.get(k);
      PictureUrl localPictureUrl = selectPictureUrl(localPictureItem);
      if ((localPictureUrl != null) && (!TextUtils.isEmpty(localPictureUrl.url)))
      {
        // The 50dp side is used for the layout params, the clip size and the size processor alike.
        int m = ViewUtils.dip2px(50.0F);
        FeedImageView localFeedImageView;
        // reuse an existing image child where possible
        if (k < j)
        {
          View localChildView = paramFlowLayout.getChildAt(k);
          if ((localChildView != null) && ((localChildView instanceof FeedImageView)))
          {
            localFeedImageView = (FeedImageView)localChildView;
          }
          else
          {
            // A child at index k that is not an image view is replaced at the same index, so child
            // positions stay aligned with list indices.
            paramFlowLayout.removeViewAt(k);
            localFeedImageView = initFeedImageView(paramContext, m, m);
            paramFlowLayout.addView(localFeedImageView, k);
          }
        }
        else
        {
          localFeedImageView = initFeedImageView(paramContext, m, m);
          paramFlowLayout.addView(localFeedImageView);
        }
        String localImageUrl = localFeedImageView.getAsyncImage();
        // Setup happens only when the view shows no image or a different URL. A view already
        // showing this URL keeps its earlier settings, tag and click listener, so a rerun on the
        // same data does not reload anything.
        if ((TextUtils.isEmpty(localImageUrl)) || (!localImageUrl.equals(localPictureUrl.url)))
        {
          localFeedImageView.setIconPosition(6);
          localFeedImageView.setAsyncImageProcessor(new SpecifiedSizeProcessor(m, m, localPictureUrl.width, localPictureUrl.height));
          localFeedImageView.setAsyncClipSize(m, m);
          localFeedImageView.setDefaultImage(2130841177);
          localFeedImageView.setFailImage(2130841178);
          localFeedImageView.setAsyncPriority(true);
          localFeedImageView.setClickable(true);
          localFeedImageView.setForeground(2130840505);
          // The tag holds the picture's index k in the list.
          localFeedImageView.setTag(Integer.valueOf(k));
          // Holds all five sizes, smallest first. A missing size is left as a null entry.
          String[] sizeUrls = new String[5];
          sizeUrls[0] = localPictureItem.thumbUrl != null ? localPictureItem.thumbUrl.url : null;
          sizeUrls[1] = localPictureItem.smallUrl != null ? localPictureItem.smallUrl.url : null;
          sizeUrls[2] = localPictureItem.mediumUrl != null ? localPictureItem.mediumUrl.url : null;
          sizeUrls[3] = localPictureItem.largeUrl != null ? localPictureItem.largeUrl.url : null;
          sizeUrls[4] = localPictureItem.originUrl != null ? localPictureItem.originUrl.url : null;
          localFeedImageView.setAsyncImage(localPictureUrl.url, sizeUrls);
          localFeedImageView.setOnClickListener(new CommentPictureClickListener(paramContext, paramFlowLayout, paramArrayList));
        }
      }
    }
    // drop children left over from a longer previous list
    if (i < j)
      paramFlowLayout.removeViews(i, j - i);
  }

  /**
   * Makes an image view sized for the flow grid, with the given width and height in pixels.
   */
  private static FeedImageView initFeedImageView(Context context, int width, int height)
  {
    FeedImageView localFeedImageView = new FeedImageView(context);
    FlowLayout.LayoutParams localLayoutParams = new FlowLayout.LayoutParams(width, height);
    localFeedImageView.setLayoutParams(localLayoutParams);
    return localFeedImageView;
  }

  /**
   * Returns the view's on-screen rectangle in window coordinates. For a FeedImageView the
   * rectangle is the displayed image area, moved by the view's window position, plus its cut mode,
   * scale and offset. For example, a plain 50x50 view at (100, 200) gives (100, 200, 150, 250).
   */
  private static PictureCutInfo getPictureCutInfo(View view)
  {
    PictureCutInfo localPictureCutInfo = new PictureCutInfo();
    int[] location = new int[2];
    view.getLocationInWindow(location);
    Rect localRect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    if ((view instanceof FeedImageView))
    {
      localPictureCutInfo.cutMode = ((FeedImageView)view).getCutMode();
      localPictureCutInfo.cutScale = ((FeedImageView)view).getCutScale();
      localPictureCutInfo.cutOffset = ((FeedImageView)view).getCutOffset();
      localRect = ((FeedImageView)view).getDisplayRect();
      localRect.offset(location[0], location[1]);
    }
    localPictureCutInfo.rect = localRect;
    return localPictureCutInfo;
  }

  /**
   * Type 2 uses the reply view and any other type uses the comment view. Colour, cell clicks,
   * listener and long click are set again on every call, so a reused view is overwritten.
   */
  private CellTextView configTextView(Context paramContext, CellTextView.OnCellClickListener paramOnCellClickListener)
  {
    CellTextView localCellTextView;
    if (this.itemType == 2)
      localCellTextView = this.replyTextView;
    else
      localCellTextView = this.commentTextView;
    localCellTextView.setTextColor(paramContext.getResources().getColor(2131361852));
    localCellTextView.setCellClickable(true);
    localCellTextView.setOnCellClickListener(paramOnCellClickListener);
    localCellTextView.setLongclickable(true);
    return localCellTextView;
  }

  /**
   * Tries the sizes from largest to smallest: origin, large, medium, small, thumb. The first one
   * that is non-null with a non-empty url wins. For example, origin null, large with "" and medium
   * set gives medium. Returns null when none qualifies, and the caller then skips that picture.
   */
  private static PictureUrl selectPictureUrl(PictureItem pictureItem)
  {
    PictureUrl[] candidates = new PictureUrl[5];
    candidates[0] = pictureItem.originUrl;
    candidates[1] = pictureItem.largeUrl;
    candidates[2] = pictureItem.mediumUrl;
    candidates[3] = pictureItem.smallUrl;
    candidates[4] = pictureItem.thumbUrl;
    int i = candidates.length;
    for (int j = 0; j < i; j++)
    {
      PictureUrl localPictureUrl = candidates[j];
      if ((localPictureUrl != null) && (!TextUtils.isEmpty(localPictureUrl.url)))
        return localPictureUrl;
    }
    return null;
  }
}
