/*
 * Builds one list row from an inflated layout and fills it from message data: an avatar and a bold
 * nickname from a User, an optional square thumbnail from the first picture, a type label, content
 * text and a publish time. The constructor reads a size and a color, inflates the layout, looks up
 * its child views and attaches two listener objects, each built with this view. Each setter hides
 * its view when its input is null or empty, so a reused row shows nothing stale once every setter
 * is called again. The row position and an element-click listener are stored here and read back
 * through static accessors.
 */
package com.syteria.qun.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.util.TextCellLayout;
import com.syteria.widget.textwidget.UserNameCell;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;
import com.syteria.widget.AvatarImageView;
import com.syteria.widget.FeedImageView;
import com.syteria.component.cache.image.processor.SpecifiedSizeCropByPivotProcessor;

import java.util.ArrayList;

import unnamed.QunMsgCellClickListener;
import unnamed.QunMsgItemClickListener;

public class QunMsgListItemView extends FrameLayout
{
  private View.OnClickListener clickListener;
  private AvatarImageView avatarView;
  private TextView typeDescView;
  private FeedImageView pictureView;
  private CellTextView nickNameView;
  private CellTextView contentTextView;
  private TextView publishTimeView;
  private View contentLayout;
  private View dividerView;
  private int pictureSize;
  private Context context;
  private TextCellLayout.OnCellClickListener cellClickListener;
  private OnFeedElementClickListener feedElementClickListener;
  private int textColor;
  private int position;

  public QunMsgListItemView(Context context)
  {
    super(context);
    // One click listener instance serves the layout, avatar and content text, and one cell
    // listener serves both CellTextViews.
    this.clickListener = new QunMsgItemClickListener(this);
    this.cellClickListener = new QunMsgCellClickListener(this);

    this.context = context;
    // Used as both width and height of the thumbnail crop.
    this.pictureSize = getResources().getDimensionPixelSize(2131494040);
    this.textColor = getResources().getColor(2131427728);

    // initViews must run before bindListeners, which dereferences the view fields it fills.
    initViews();
    bindListeners();
  }

  private void initViews() {
    // Inflated without a parent and then added, so the row layout becomes this FrameLayout's
    // child.
    this.contentLayout = LayoutInflater.from(this.context).inflate(2130904292, null);
    addView(this.contentLayout);
    this.dividerView = findViewById(2131301673);
    this.avatarView = ((AvatarImageView)findViewById(2131301674));
    this.nickNameView = ((CellTextView)findViewById(2131301675));
    this.publishTimeView = ((TextView)findViewById(2131301677));
    this.contentTextView = ((CellTextView)findViewById(2131299323));
    this.typeDescView = ((TextView)findViewById(2131301676));
    this.pictureView = ((FeedImageView)findViewById(2131301678));
  }

  private void bindListeners() {
    this.contentLayout.setOnClickListener(this.clickListener);
    this.avatarView.setOnClickListener(this.clickListener);
    this.nickNameView.setCellClickable(true);
    this.nickNameView.setOnCellClickListener(this.cellClickListener);
    this.contentTextView.setCellClickable(true);
    this.contentTextView.setOnCellClickListener(this.cellClickListener);
    // The content text takes both cell clicks and whole-view clicks, and is also long-clickable.
    this.contentTextView.setOnClickListener(this.clickListener);
    this.contentTextView.setLongclickable(true);
  }

  @Override
  public Bitmap getDrawingCache()
  {
    return null;
  }

  @Override
  public Bitmap getDrawingCache(boolean autoScale)
  {
    return null;
  }

  public void setPosition(int position)
  {
    this.position = position;
    // Only the first row hides its divider, so dividers appear between rows only: position 0 gives
    // GONE, 1 gives VISIBLE.
    if (position == 0)
      this.dividerView.setVisibility(View.GONE);
    else
      this.dividerView.setVisibility(View.VISIBLE);
  }

  public void setUser(User user)
  {
    // A null user leaves the avatar and nickname as they were.
    if (user != null) {
      loadAvatar(user.uin);
      setNickName(user);
    }
  }

  private void loadAvatar(long uin) {
    this.avatarView.loadAvatar(uin);
    // The id is kept as a Long tag so a click handler can read it from the view.
    this.avatarView.setTag(Long.valueOf(uin));
  }

  public void setPicture(ArrayList picList) {
    // Only the first picture is shown; a null list, an empty list or a null first item hides the
    // thumbnail.
    if ((picList == null) || (picList.size() <= 0) || (picList.get(0) == null)) {
      this.pictureView.setVisibility(View.GONE);
      return;
    }
    if ((((PictureItem)picList.get(0)).image == null) || (TextUtils.isEmpty(((PictureItem)picList.get(0)).image.url))) {
      this.pictureView.setVisibility(View.GONE);
      return;
    }
    PictureItem pic = (PictureItem)picList.get(0);
    this.pictureView.setVisibility(View.VISIBLE);

    // Processor and clip size share pictureSize, so a value of 180 crops the image to 180 by 180
    // pixels.
    this.pictureView.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(this.pictureSize, this.pictureSize));
    this.pictureView.setAsyncClipSize(this.pictureSize, this.pictureSize);
    this.pictureView.setDefaultImage(2130841071);
    this.pictureView.setAsyncImage(pic.image.url);
    // Pictures of type 2 get image type 1; every other type gets 0.
    if (pic.type == 2)
      this.pictureView.setImageType(1);
    else {
      this.pictureView.setImageType(0);
    }
    this.pictureView.setIconPosition(6);
  }

  public void setNickName(User user)
  {
    // With a null user, uin stays 0 and nick stays null, so the nickname is hidden.
    long uin = 0L;
    String nick = null;
    if (user != null) {
      uin = user.uin;
      nick = user.nickName;
    }
    // TextUtils.isEmpty is false for whitespace-only text such as "  ", so that case reaches the
    // trim check below.
    if (!TextUtils.isEmpty(nick))
    {
      this.nickNameView.setVisibility(View.VISIBLE);

      // A whitespace-only nickname is replaced by the id, so uin 12345 shows as "12345".
      if (nick.trim().equals(""))
        nick = String.valueOf(uin);
      this.nickNameView.setTag(Long.valueOf(uin));
      UserNameCell userNameCell = new UserNameCell(3);
      userNameCell.setTextBold(true);
      // user is non-null here, because nick is only set when user is non-null.
      userNameCell.setUin(user.uin);
      userNameCell.text = nick;
      userNameCell.setTextColor(this.textColor);

      this.nickNameView.setText(userNameCell);
      this.nickNameView.setTextColor(this.textColor);
    }
    else
    {
      this.nickNameView.setVisibility(View.GONE);
    }
  }

  public void setPublishTimeDesc(String desc)
  {
    boolean empty = TextUtils.isEmpty(desc);
    this.publishTimeView.setVisibility(empty ? View.GONE : View.VISIBLE);
    // The text is cleared when empty so the hidden view keeps no old value.
    this.publishTimeView.setText(empty ? "" : desc);
  }

  public void setTypeDesc(String desc) {
    boolean empty = TextUtils.isEmpty(desc);
    this.typeDescView.setVisibility(empty ? View.GONE : View.VISIBLE);
    this.typeDescView.setText(empty ? "" : desc);
  }

  public void setContent(String content) {
    boolean isEmpty = TextUtils.isEmpty(content);
    this.contentTextView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    this.contentTextView.setRichText((CharSequence) content);
  }

  public void setOnFeedElementClickListener(OnFeedElementClickListener listener) {
    this.feedElementClickListener = listener;
  }

  /**
   * Returns the value from setPosition, or 0 if it was never called.
   */
  public static int getPosition(QunMsgListItemView itemView)
  {
    return itemView.position;
  }

  public static OnFeedElementClickListener getFeedElementClickListener(QunMsgListItemView itemView)
  {
    return itemView.feedElementClickListener;
  }
}
