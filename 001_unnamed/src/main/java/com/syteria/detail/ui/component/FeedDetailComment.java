/*
 * Shows one comment in a feed's detail view: a FrameLayout that inflates a fixed layout and fills
 * in the avatar, text, pictures and replies through its setters. The constructor stores context,
 * handler and position before inflating, because initViews tags the text view with the handler and
 * initListeners attaches to the views it finds. Taps are not handled here; the two nested
 * listeners turn them into Handler messages carrying the comment position, a reply index or a user
 * uin. Each reply row's view id encodes the comment position and reply index, and replyPosOf
 * decodes it with the current position, so setPosition has to come before setReply when a view is
 * reused.
 */
package com.syteria.detail.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.module.feedcomponent.ui.AreaManager;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.ColorTextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.Reply;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.util.NickUtil;
import com.syteria.util.ViewUtils;
import com.syteria.widget.AvatarImageView;
import com.syteria.widget.FeedImageView;
import com.syteria.widget.FlowLayout;
import com.tencent.component.media.image.processor.SpecifiedSizeCropByPivotProcessor;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommentPictureClickListener;
import unnamed.CommentPictureLongClickListener;
import unnamed.CommentSinglePictureClickListener;

public class FeedDetailComment extends FrameLayout
{
  /**
   * These are the message codes sent to the handler: TYPE_COMMENT for a tap on the comment itself,
   * TYPE_REPLY for a tap on one of its replies.
   */
  public static final int TYPE_COMMENT = 153;
  public static final String REPLY_POS_KEY = "REPLY_POS";
  public static final int TYPE_REPLY = 152;
  /**
   * Multiplier for reply view ids; reply indices must stay below it for replyPosOf to decode them
   * back.
   */
  public static final int ID_OFFSET = 10000;
  public static final int TYPE_DEFAULT = 1;
  private LinearLayout contentLayout;
  private TextView replyButton;
  private CellTextView contentView;
  /**
   * Set only by setUser with a non-null user; avatar taps are ignored while it is null.
   */
  private User user;
  private AvatarImageView avatarView;
  private FeedImageView pictureView;
  private FlowLayout pictureFlowLayout;
  private LinearLayout replyContainer;
  private View.OnClickListener clickListener = new CommentClickListener(this);
  private TextCellLayout.OnCellClickListener cellClickListener = new CommentCellClickListener(this);
  private Context context;
  private Handler handler;
  private int position;

  public static int accessPosition(FeedDetailComment comment)
  {
    return comment.position;
  }

  public static Context accessContext(FeedDetailComment comment)
  {
    return comment.context;
  }

  public static Handler accessHandler(FeedDetailComment comment)
  {
    return comment.handler;
  }

  public static User accessUser(FeedDetailComment comment)
  {
    return comment.user;
  }

  public FeedDetailComment(Context context, Handler handler, int position)
  {
    super(context);
    this.context = context;
    this.handler = handler;
    this.position = position;
    initViews();
    initListeners();
  }

  public void setPosition(int position)
  {
    this.position = position;
  }

  public void setUser(User user)
  {
    // A null user changes nothing. userType 0 and 1 load the avatar by uin, type 2 by the logo
    // url, and other types leave the avatar as it was.
    if (user != null)
    {
      this.user = user;
      switch (this.user.userType)
      {
      case 0:
      case 1:
        loadAvatarByUin(user.uin);
        break;
      case 2:
        loadAvatarByUrl(this.user.logo);
        break;
      default:
        break;
      }
      setNickName(user);
      if (this.avatarView != null)
        ViewUtils.setAvatarContentDescription(user, this.avatarView);
    }
  }

  private void loadAvatarByUin(long uin)
  {
    this.avatarView.loadAvatar(uin);
  }

  private void loadAvatarByUrl(String url)
  {
    if (url != null)
      this.avatarView.loadAvatarUrl(url);
  }

  public static int dpToPx(Context context, float dp)
  {
    // Adding 0.5 before the int cast rounds the result: density 3 and 100dp give 300.5, so 300;
    // density 1.5 and 50dp give 75.5, so 75.
    return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5F);
  }

  public void setPicture(ArrayList pictures)
  {
    // Only the first picture is shown, and only if it has a currentUrl with a non-empty url;
    // otherwise the view is hidden.
    if ((pictures != null) && (pictures.size() > 0) && (pictures.get(0) != null) && (((PictureItem) pictures.get(0)).currentUrl != null) && (!TextUtils.isEmpty(((PictureItem) pictures.get(0)).currentUrl.url)))
    {
      PictureItem pictureItem = (PictureItem) pictures.get(0);
      if (pictureItem.currentUrl == null)
      {
        this.pictureView.setVisibility(View.GONE);
      }
      else
      {
        this.pictureView.setVisibility(View.VISIBLE);
        if (pictureItem.type == 2)
          this.pictureView.setImageType(1);
        else
          this.pictureView.setImageType(0);
        this.pictureView.setIconPosition(6);
        this.pictureView.setDefaultImage(2130842238);
        this.pictureView.setFailImage(2130842239);
        // Crops to a 100dp square around the picture's pivot, which is 300px at density 3; the
        // clip size matches it.
        this.pictureView.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(dpToPx(this.context, 100.0F), dpToPx(this.context, 100.0F), pictureItem.pivotX, pictureItem.pivotY));
        this.pictureView.setAsyncClipSize(dpToPx(this.context, 100.0F), dpToPx(this.context, 100.0F));
        this.pictureView.setAsyncImage(pictureItem.currentUrl.url);
        // The listener holds the first PictureItem itself rather than an index.
        this.pictureView.setOnClickListener(new CommentSinglePictureClickListener(this, (PictureItem) pictures.get(0)));
      }
    }
    else
    {
      this.pictureView.setVisibility(View.GONE);
    }
  }

  public void setNickName(User user)
  {
    TextUtils.isEmpty(user.nickName);
    UserNameCell nameCell = new UserNameCell(3);
    nameCell.setUin(user.uin);
    nameCell.text = user.nickName;
  }

  public void setPublishTimeDesc(String desc)
  {
    TextUtils.isEmpty(desc);
  }

  public void setContent(User user, String content)
  {
    // Puts the name cell, a fixed separator cell and then the parsed content into one text view,
    // so the name always comes first.
    ArrayList cells = new ArrayList();
    UserNameCell nameCell = new UserNameCell(3);
    nameCell.setUin(user.uin);
    nameCell.text = user.nickName;
    cells.add(nameCell);
    cells.add(new TextCell(0, "\uff1a"));
    cells.addAll(this.contentView.parseCells(content));
    this.contentView.setText(cells);
    this.contentView.setTextColor(getResources().getColor(2131427736));
  }

  public void setContent(String content, boolean highlighted)
  {
    // Empty content hides the text view, but its text, listener and backgrounds are still set.
    boolean empty = TextUtils.isEmpty(content);
    this.contentView.setVisibility(empty ? View.GONE : View.VISIBLE);
    this.contentView.setRichText((CharSequence) content);
    this.contentView.setCellClickable(true);
    this.contentView.setOnCellClickListener(this.cellClickListener);
    // highlighted puts a background on the whole comment; otherwise resource 0 removes it.
    if (highlighted)
      setBackgroundResource(2131427791);
    else
      setBackgroundResource(0);
    this.contentView.setBackgroundResource(2130841407);
  }

  public void setCommentPicture(Context context, ArrayList pictures)
  {
    // A null or empty list hides the flow layout and leaves its old children in place.
    if ((pictures != null) && (!pictures.isEmpty()))
    {
      this.pictureFlowLayout.setVisibility(View.VISIBLE);
      bindCommentPictures(context, this.contentView, this.contentLayout, this.pictureFlowLayout, pictures);
    }
    else
    {
      this.pictureFlowLayout.setVisibility(View.GONE);
    }
  }

  public static void bindCommentPictures(Context context, CellTextView contentView, LinearLayout contentLayout, FlowLayout flowLayout, ArrayList pictures)
  {
    // Reuses children at matching indices and removes the extra ones at the end, so repeated calls
    // on the same layout don't pile up views.
    flowLayout.setOnLongClickListener(new CommentPictureLongClickListener(contentView));
    int size = pictures.size();
    int childCount = flowLayout.getChildCount();
    for (int index = 0; index < size; index++)
    {
      PictureUrl pictureUrl = pickPictureUrl((PictureItem) pictures.get(index));
      // A picture with no usable url is skipped, and no child is created for its index.
      if ((pictureUrl != null) && (!TextUtils.isEmpty(pictureUrl.url)))
      {
        int pictureSize = ViewUtils.dpToPx(50.0F);
        FeedImageView imageView;
        // reuse the existing child views where possible
        if (index < childCount)
        {
          View child = flowLayout.getChildAt(index);
          if ((child != null) && (child instanceof FeedImageView))
          {
            imageView = (FeedImageView) child;
          }
          else
          {
            // A child at this index that is not an image view is removed, and the new view is
            // appended at the end of the layout rather than put back at index.
            flowLayout.removeViewAt(index);
            imageView = createPictureView(context, pictureSize, pictureSize);
            flowLayout.addView(imageView);
          }
        }
        else
        {
          imageView = createPictureView(context, pictureSize, pictureSize);
          flowLayout.addView(imageView);
        }
        String currentUrl = imageView.getAsyncImage();
        // The image is re-bound only when the URL changed. The tag and processor are therefore
        // refreshed only then; the click listener is always set to the current list.
        if ((TextUtils.isEmpty(currentUrl)) || (!currentUrl.equals(pictureUrl.url)))
        {
          imageView.setIconPosition(6);
          imageView.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(pictureSize, pictureSize, ((PictureItem) pictures.get(index)).pivotX, ((PictureItem) pictures.get(index)).pivotY));
          imageView.setAsyncClipSize(pictureSize, pictureSize);
          imageView.setDefaultImage(2130842238);
          imageView.setFailImage(2130842239);
          imageView.setAsyncPriority(true);
          imageView.setClickable(true);
          imageView.setTag(Integer.valueOf(index));
          imageView.setAsyncImage(pictureUrl.url);
        }
        // Set on every pass, so even a reused view with an unchanged url gets a listener holding
        // the current full list.
        imageView.setOnClickListener(new CommentPictureClickListener(context, pictures));
      }
    }
    // Trims children beyond the list: with 5 children and 3 pictures, views 3 and 4 are removed.
    if (size < childCount)
      flowLayout.removeViews(size, childCount - size);
  }

  private static PictureUrl pickPictureUrl(PictureItem item)
  {
    // Tries currentUrl, then bigUrl, then originUrl, and returns the first with a non-empty url;
    // null means none has one.
    PictureUrl[] urls = { item.currentUrl, item.bigUrl, item.originUrl };
    int length = urls.length;
    PictureUrl url;
    for (int index = 0; index < length; index++)
    {
      url = urls[index];
      if ((url != null) && (!TextUtils.isEmpty(url.url)))
        return url;
    }
    url = null;
    return url;
  }

  private static FeedImageView createPictureView(Context context, int width, int height)
  {
    FeedImageView imageView = new FeedImageView(context);
    imageView.setLayoutParams(new FlowLayout.LayoutParams(width, height));
    return imageView;
  }

  public void setReply(List replies, String replyId, boolean highlighted)
  {
    // A null or empty list hides the container; otherwise every reply row is rebuilt from scratch
    // after removeAllViews.
    if (replies == null)
    {
      this.replyContainer.setVisibility(View.GONE);
    }
    else
    {
      int size = replies.size();
      if (size > 0)
      {
        this.replyContainer.setVisibility(View.VISIBLE);
        this.replyContainer.removeAllViews();
        for (int index = 0; index < size; index++)
        {
          Reply reply = (Reply) replies.get(index);
          CellTextView replyView = createReplyView(reply.replyUser, reply.content, reply.targetUser);
          // Only the reply whose replyId matches gets the highlight, and only when highlighted is
          // true.
          if ((highlighted) && (!TextUtils.isEmpty(replyId)) && (replyId.equals(reply.replyId)))
            replyView.setBackgroundResource(2131427791);
          else
            replyView.setBackgroundResource(2130841407);
          replyView.setOnClickListener(this.clickListener);
          // encodes the comment position and reply index into the view id
          replyView.setId((this.position + 1) * 10000 + (index + 1));
          replyView.setCellClickable(true);
          replyView.setOnCellClickListener(this.cellClickListener);
          replyView.setLongclickable(true);
          // Each row is the reply's avatar followed by its text, side by side.
          View row = combineViews(createAvatarView(reply.replyUser), replyView);
          LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
          layoutParams.bottomMargin = AreaManager.replyTextSize;
          this.replyContainer.addView(row, layoutParams);
        }
      }
      else
      {
        this.replyContainer.setVisibility(View.GONE);
      }
    }
  }

  private View combineViews(View... views)
  {
    // Only the first two views are used: the avatar first, then the reply text with a top margin.
    LinearLayout layout = new LinearLayout(this.context);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.topMargin = getResources().getDimensionPixelSize(2131494091);
    layout.addView(views[0]);
    layout.addView(views[1], layoutParams);
    return layout;
  }

  private View createAvatarView(User user)
  {
    AvatarImageView avatar = new AvatarImageView(this.context);
    ViewUtils.setAvatarContentDescription(user, avatar);
    avatar.loadAvatar(user.uin);
    LinearLayout layout = new LinearLayout(this.context);
    // The avatar is a square of replyAvatarSize with replyAvatarMargin on its right.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AreaManager.replyAvatarSize, AreaManager.replyAvatarSize);
    layoutParams.rightMargin = AreaManager.replyAvatarMargin;
    layout.addView(avatar, layoutParams);
    return layout;
  }

  private CellTextView createReplyView(User user, String content, User targetUser)
  {
    ArrayList cells = new ArrayList();
    CellTextView replyView = new CellTextView(this.context);
    replyView.setLongclickable(true);
    replyView.setTextSize(this.contentView.getCellTextSize());
    ColorTextCell userCell = new ColorTextCell(3);
    ColorTextCell targetCell = new ColorTextCell(3);
    TextCell replyWordCell = new TextCell();
    // The replier's name cell is added only when the nickname is non-empty, cut down by
    // truncateNick with limit 10.
    if ((user != null) && (!TextUtils.isEmpty(user.nickName)))
    {
      userCell.text = NickUtil.truncateNick(user.nickName, 10);
      userCell.setTextColor(this.context.getResources().getColor(2131427728));
      userCell.setUin(user.uin);
      cells.add(userCell);
    }
    // A null replier is compared as uin 0.
    long uin = user != null ? user.uin : 0L;
    // The fixed wording cell and the target's name appear only when the target has a nickname and
    // is not the replier, so a reply to oneself shows a single name.
    if ((targetUser != null) && (!TextUtils.isEmpty(targetUser.nickName)) && (targetUser.uin != uin))
    {
      replyWordCell.text = "\u56de\u590d";
      cells.add(replyWordCell);
      targetCell.text = NickUtil.truncateNick(targetUser.nickName, 10);
      targetCell.setUin(targetUser.uin);
      targetCell.setTextColor(this.context.getResources().getColor(2131427728));
      cells.add(targetCell);
    }
    cells.add(new TextCell(0, "\uff1a"));
    // Called before the content is parsed, so only the name, wording and separator cells get the
    // no-copy flag.
    CellTextView.setCanCopy(cells, false);
    cells.addAll(replyView.parseCells(content));
    replyView.setText(cells);
    // Replaces the size copied from contentView earlier, so replyTextSize is the one that stays.
    replyView.setTextSize(AreaManager.replyTextSize);
    replyView.setTextColor(getResources().getColor(2131427736));
    return replyView;
  }

  public void setReplyEnable(boolean enabled)
  {
    // Both reply button setters ignore a null button.
    if (this.replyButton != null)
      this.replyButton.setEnabled(enabled);
  }

  public void setReplyVisible(boolean visible)
  {
    if (this.replyButton != null)
      this.replyButton.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  private void initViews()
  {
    // Inflated without a parent and added as this frame's child; each id below is looked up inside
    // it.
    addView(LayoutInflater.from(this.context).inflate(2130904364, null));
    this.avatarView = ((AvatarImageView) findViewById(2131301422));
    this.contentLayout = ((LinearLayout) findViewById(2131301890));
    this.pictureFlowLayout = ((FlowLayout) findViewById(2131301891));
    this.contentView = ((CellTextView) findViewById(2131301428));
    this.contentView.setLongclickable(true);
    this.replyContainer = ((LinearLayout) findViewById(2131301433));
    this.replyButton = ((TextView) findViewById(2131301425));
    this.pictureView = ((FeedImageView) findViewById(2131301893));
    this.contentView.setClickable(true);
    // The tag is the handler, which is why the constructor assigns it before calling initViews.
    this.contentView.setTag(this.handler);
  }

  private void initListeners()
  {
    // All three views share one listener, which recognises the avatar by identity.
    this.avatarView.setOnClickListener(this.clickListener);
    this.replyButton.setOnClickListener(this.clickListener);
    this.contentView.setOnClickListener(this.clickListener);
  }

  @Override
  public Bitmap getDrawingCache()
  {
    // Both overloads return null, so the drawing cache never yields a bitmap of this view.
    return null;
  }

  @Override
  public Bitmap getDrawingCache(boolean autoScale)
  {
    return null;
  }

  /** Tells the screen's handler that the user with this uin was tapped (message 6, obj the uin). */
  static void sendUserClick(FeedDetailComment comment, long uin)
  {
    // Without a handler the tap is dropped.
    if (comment.handler != null)
      comment.handler.obtainMessage(6, Long.valueOf(uin)).sendToTarget();
  }

  /**
   * Tells the screen's handler that this comment (TYPE_COMMENT, arg1 the position) or one of its
   * replies (TYPE_REPLY, arg1 the position, REPLY_POS_KEY the reply's index) was tapped.
   */
  static void sendCommentClick(FeedDetailComment comment, int replyPos)
  {
    if (comment.handler == null)
      return;
    // A negative replyPos selects TYPE_COMMENT and sends no bundle; zero or more selects
    // TYPE_REPLY.
    android.os.Message message = comment.handler.obtainMessage(replyPos < 0 ? TYPE_COMMENT : TYPE_REPLY);
    message.arg1 = comment.position;
    if (replyPos >= 0)
    {
      android.os.Bundle data = new android.os.Bundle();
      data.putInt(REPLY_POS_KEY, replyPos);
      message.setData(data);
    }
    message.sendToTarget();
  }

  /**
   * The reply index a reply view's id holds (setReply gives it (position + 1) * ID_OFFSET + index
   * + 1); -1 for any other view.
   */
  static int replyPosOf(FeedDetailComment comment, View view)
  {
    int id = view == null ? 0 : view.getId();
    // For position 2 and reply index 0, the id is 30001, and 30001 - 30000 - 1 gives 0. A view
    // with no id (-1) comes out negative. An id from comment 2 read at position 1 gives 10000,
    // outside the range. Both cases return -1.
    int replyPos = id - (comment.position + 1) * ID_OFFSET - 1;
    return (replyPos >= 0 && replyPos < ID_OFFSET - 1) ? replyPos : -1;
  }

  /** Avatar taps open the user; taps on the content, reply button or a reply go to the screen. */
  private static class CommentClickListener implements View.OnClickListener
  {
    private final FeedDetailComment comment;

    CommentClickListener(FeedDetailComment comment)
    {
      this.comment = comment;
    }

    @Override
    public void onClick(View view)
    {
      if (view == this.comment.avatarView)
      {
        if (this.comment.user != null)
          sendUserClick(this.comment, this.comment.user.uin);
        return;
      }
      // The reply button and content view also go through replyPosOf, and they are sent as
      // TYPE_COMMENT unless their id falls in this comment's reply range.
      sendCommentClick(this.comment, replyPosOf(this.comment, view));
    }
  }

  /** A tapped name cell opens that user; other cells count as a tap on the comment or reply. */
  private static class CommentCellClickListener implements TextCellLayout.OnCellClickListener
  {
    private final FeedDetailComment comment;

    CommentCellClickListener(FeedDetailComment comment)
    {
      this.comment = comment;
    }

    @Override
    public void onCellClick(TextCell cell, View view)
    {
      // A tap with no cell is ignored.
      if (cell == null)
        return;
      // A name cell without a uin falls through and counts as a tap on the comment or reply.
      if ((cell instanceof UserNameCell) && (cell.getUin() != null))
      {
        sendUserClick(this.comment, cell.getUin().longValue());
        return;
      }
      sendCommentClick(this.comment, replyPosOf(this.comment, view));
    }

    @Override
    public boolean onCellOperate(View view, CellTextView.OnTextOperater operater)
    {
      // Returns false for every operation, so none is handled here.
      return false;
    }
  }
}
