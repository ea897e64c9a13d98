/*
 * A feed list row that inflates one layout into itself and fills it with a user's avatar, nickname
 * and VIP icon, a publish time, a rich-text content line, an optional summary and a thumbnail. The
 * constructor creates three click listeners around this view, looks up the child views, then
 * attaches the listeners. Static accessors expose the row's position and element listener. Data is
 * bound through the setters; setPicture always hides the summary, so setSummary has to follow it
 * for a summary to show.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;
import com.syteria.vip.QZoneVIPUtils;
import com.syteria.widget.AvatarImageView;
import com.syteria.widget.FeedImageView;
import com.syteria.component.cache.image.processor.SpecifiedSizeCropByPivotProcessor;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.RelationItemCellClickListener;
import unnamed.RelationItemDetailClickListener;
import unnamed.RelationItemViewClickListener;

public class FeedRelationListItemView extends FrameLayout
{
  private Context context;
  private OnFeedElementClickListener elementClickListener;
  View.OnClickListener contentClickListener;
  private TextView publishTimeText;
  private FeedImageView pictureView;
  /**
   * Row index from setPosition; 0 hides the divider.
   */
  private int position;
  /**
   * Edge length in pixels of the square thumbnail crop used by setPicture.
   */
  private int imageSize;

  private TextCellLayout.OnCellClickListener cellClickListener;
  private ImageView vipIcon;
  private AvatarImageView avatarView;
  private View rootView;
  private CellTextView summaryView;
  private View divider;
  private CellTextView contentView;

  private View.OnClickListener userClickListener;
  private CellTextView nickNameView;
  /**
   * Default nickname colour, also used for user-name cells inside the content line.
   */
  private int nickNameColor;

  // Accessors used by the item's listener classes
  public static int getPosition(FeedRelationListItemView paramView)
  {
    return paramView.position;
  }

  public static OnFeedElementClickListener getElementClickListener(FeedRelationListItemView paramView)
  {
    return paramView.elementClickListener;
  }

  public FeedRelationListItemView(Context context)
  {
    super(context);
    // Class-verification hook
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    // The listeners are created before initViews and bindListeners, because bindListeners attaches
    // them to the views.
    this.contentClickListener = new RelationItemDetailClickListener(this);
    this.userClickListener = new RelationItemViewClickListener(this);
    this.cellClickListener = new RelationItemCellClickListener(this);
    this.context = context;
    // Read once from resources; setPicture reuses it for every image.
    this.imageSize = getResources().getDimensionPixelSize(2131232507);
    this.nickNameColor = getResources().getColor(2131297107);
    // initViews must run before bindListeners, which dereferences the child views that initViews
    // looks up.
    initViews();
    bindListeners();
  }

  private void bindListeners()
  {
    // Taps on the row background and on the avatar both go to the same user listener.
    this.rootView.setOnClickListener(this.userClickListener);
    this.avatarView.setOnClickListener(this.userClickListener);
    this.nickNameView.setCellClickable(true);
    this.nickNameView.setOnCellClickListener(this.cellClickListener);
    this.contentView.setCellClickable(true);
    this.contentView.setOnCellClickListener(this.cellClickListener);
    // The content line gets both per-cell clicks and a whole-view click.
    this.contentView.setOnClickListener(this.contentClickListener);
    this.contentView.setLongclickable(true);
  }

  private void initViews()
  {
    // Inflated without a parent and then added, so findViewById on this frame reaches the layout's
    // children.
    this.rootView = LayoutInflater.from(this.context).inflate(2130905018, null);
    addView(this.rootView);
    this.divider = findViewById(2131370482);
    this.avatarView = ((AvatarImageView)findViewById(2131370483));
    this.vipIcon = ((ImageView)findViewById(2131370485));
    this.nickNameView = ((CellTextView)findViewById(2131370484));
    this.publishTimeText = ((TextView)findViewById(2131368256));
    this.summaryView = ((CellTextView)findViewById(2131370487));
    // The summary takes no clicks of its own, so it does not consume taps.
    this.summaryView.setCellClickable(false);
    this.summaryView.setClickable(false);
    this.contentView = ((CellTextView)findViewById(2131366508));
    this.pictureView = ((FeedImageView)findViewById(2131370486));
  }

  public TextCell createTextCell(String text)
  {
    // Returns null for null or empty text, so callers must skip a null cell; otherwise it returns
    // a plain cell holding the text.
    TextCell localTextCell = null;
    String str;
    if (!TextUtils.isEmpty(text))
    {
      str = text;
      localTextCell = new TextCell();
      if (str != null)
        localTextCell.text = text;
    }
    else
    {
      return localTextCell;
    }
    localTextCell.text = str;
    return localTextCell;
  }

  public TextCell createUserNameCell(User paramUser)
  {
    // Returns null when the user is null or the nickname is null or empty.
    TextCell localTextCell = null;
    long l = 0L;
    String str = null;
    if (paramUser != null)
    {
      l = paramUser.uin;
      str = paramUser.nickName;
    }
    if (!TextUtils.isEmpty(str))
    {
      String str1 = str;
      // A nickname made only of spaces, e.g. "  " for uin 12345, is shown as "12345".
      if (str.trim().equals(""))
        str1 = String.valueOf(l);
      UserNameCell localUserNameCell = new UserNameCell(3);
      localUserNameCell.setUin(paramUser.uin);
      localUserNameCell.text = str1;
      // User names in the content line use the default colour, without the VIP check that
      // setNickName makes.
      localUserNameCell.setTextColor(this.nickNameColor);
      localTextCell = localUserNameCell;
    }
    return localTextCell;
  }

  public Bitmap getDrawingCache()
  {
    // Returns null, so no drawing-cache bitmap is handed out for this row.
    return null;
  }

  public Bitmap getDrawingCache(boolean autoScale)
  {
    return null;
  }

  private void setAvatarUin(long uin)
  {
    this.avatarView.loadAvatar(uin);
    // The uin is kept as a Long tag on the avatar view.
    this.avatarView.setTag(Long.valueOf(uin));
  }

  public void setContent(String title, User user, String summary)
  {
    boolean noTitle = TextUtils.isEmpty(title);
    // The content is hidden when there is no text.
    this.contentView.setVisibility(noTitle ? View.GONE : View.VISIBLE);
    ArrayList<TextCell> localArrayList = new ArrayList<TextCell>();
    // With an empty title, the content view is only hidden; its earlier cells stay set.
    if (!noTitle)
    {
      // Cells are ordered title text first, then the user name, and are shown together with the
      // summary string.
      TextCell localTextCell = createTextCell(title);
      if (localTextCell != null)
        localArrayList.add(localTextCell);
      TextCell localUserNameCell = createUserNameCell(user);
      if (localUserNameCell != null)
        localArrayList.add(localUserNameCell);
      this.contentView.setmutiRichText(localArrayList, summary);
    }
  }

  public void setNickName(User paramUser)
  {
    // A null user leaves the nickname view untouched.
    if (paramUser != null)
    {
      long l = paramUser.uin;
      String str = paramUser.nickName;
      if (!TextUtils.isEmpty(str))
      {
        this.nickNameView.setVisibility(View.VISIBLE);
        if (str.trim().equals(""))
          str = String.valueOf(l);
        // The tag holds the uin as a Long, matching the avatar's tag.
        this.nickNameView.setTag(Long.valueOf(l));
        UserNameCell localUserNameCell = new UserNameCell(3);
        localUserNameCell.setUin(paramUser.uin);
        localUserNameCell.text = str;
        // The VIP colour is used only when both vipLevel is positive and vipType is non-zero.
        if ((paramUser != null) && (paramUser.vipLevel > 0) && (paramUser.vipType != 0))
          localUserNameCell.setTextColor(getResources().getColor(2131297098));
        else
          localUserNameCell.setTextColor(this.nickNameColor);
        this.nickNameView.setText(localUserNameCell);
        // The view's own colour is the default one; the cell carries the VIP colour when it
        // applies.
        this.nickNameView.setTextColor(this.nickNameColor);
        return;
      }
      // A null or empty nickname hides the view.
      this.nickNameView.setVisibility(View.GONE);
    }
  }

  public void setOnFeedElementClickListener(OnFeedElementClickListener elementClickListener)
  {
    this.elementClickListener = elementClickListener;
  }

  public void setPicture(ArrayList<PictureItem> pictures, int mediaType, PictureUrl coverUrl)
  {
    // The summary is hidden on every call; setSummary shows it again, so it must be called
    // afterwards.
    this.summaryView.setVisibility(View.GONE);
    // A thumbnail shows when the first picture has a non-empty URL, when mediaType is 5, or when a
    // cover URL is given; otherwise the view is hidden.
    if (((pictures != null) && (pictures.size() > 0) && (pictures.get(0) != null) && (pictures.get(0).currentUrl != null) && (!TextUtils.isEmpty(pictures.get(0).currentUrl.url))) || (mediaType == 5) || (coverUrl != null))
    {
      this.pictureView.setDefaultImage(2130843878);
      this.pictureView.setFailImage(2130843879);
      this.pictureView.setVisibility(View.VISIBLE);
      // Images are cropped to an imageSize by imageSize square.
      this.pictureView.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(this.imageSize, this.imageSize));
      this.pictureView.setAsyncClipSize(this.imageSize, this.imageSize);
      // This branch is reached only with a usable first picture: with no cover and mediaType not
      // 5, the entry condition can only have been met by pictures.get(0).
      if ((coverUrl == null) && (mediaType != 5))
      {
        this.pictureView.setContentDescription(this.context.getResources().getText(2131564430));
        PictureItem localPictureItem = pictures.get(0);
        this.pictureView.setAsyncImage(localPictureItem.currentUrl.url);
        this.pictureView.setImageType(0);
        this.pictureView.setIconPosition(6);
        return;
      }
      this.pictureView.setContentDescription(this.context.getResources().getText(2131564431));
      // With mediaType 5 and no cover, no URL is loaded.
      if (coverUrl != null)
        this.pictureView.setAsyncImage(coverUrl.url);
      else
        this.pictureView.setAsyncImage(null);
      // Types 2, 3 and 5 set the image type and icon position; any other type keeps the values the
      // view had before.
      switch (mediaType)
      {
      case 2:
        this.pictureView.setImageType(9, false);
        this.pictureView.setIconPosition(5);
        break;
      case 3:
        this.pictureView.setImageType(3, false);
        this.pictureView.setIconPosition(2);
        break;
      case 5:
        this.pictureView.setImageType(6, false);
        this.pictureView.setIconPosition(2);
        break;
      default:
        break;
      }
      return;
    }
    this.pictureView.setVisibility(View.GONE);
  }

  public void setPosition(int position)
  {
    this.position = position;
    // The first row hides its divider; every other row shows it.
    if (position == 0)
    {
      this.divider.setVisibility(View.GONE);
      return;
    }
    this.divider.setVisibility(View.VISIBLE);
  }

  public void setPublishTimeDesc(String timeDesc)
  {
    boolean isEmpty = TextUtils.isEmpty(timeDesc);
    this.publishTimeText.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    // A null or empty description clears the text as well as hiding the view.
    this.publishTimeText.setText(isEmpty ? "" : timeDesc);
  }

  public void setSummary(String summary)
  {
    this.summaryView.setVisibility(View.VISIBLE);
    // Shows the summary view again after setPicture hid it.
    this.summaryView.setRichText((CharSequence)summary);
  }

  public void setUser(User paramUser)
  {
    // A null user changes nothing, so the row keeps whatever user data it showed before.
    if (paramUser != null)
    {
      // The avatar description is the nickname followed by a resource string.
      this.avatarView.setContentDescription(paramUser.nickName + this.context.getResources().getText(2131564447));
      this.nickNameView.setContentDescription(paramUser.nickName);
      setAvatarUin(paramUser.uin);
      setNickName(paramUser);
      // The VIP icon gets the same user listener as the avatar and the row.
      QZoneVIPUtils.bindVipIcon(this.vipIcon, paramUser, this.userClickListener, this.context);
    }
  }
}
