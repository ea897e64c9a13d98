/*
 * Builds one feed row. The constructor inflates a fixed layout into this LinearLayout and looks up
 * the avatar, the footer, the content view and a set of ViewStubs. Each optional part is created
 * by its getter on first call and given the current feed position and element click listener.
 * setFeedPosition and setOnFeedElementClickListener store the value and push it to the parts
 * already created. recycle clears each part's used flag, and updateVisibility then shows or hides
 * the stub-inflated parts by that flag. bindUser fills the avatar, and an OnDownListener can
 * swallow touch downs.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.model.User;
import com.syteria.widget.AvatarImageView;
import com.tencent.qphone.base.util.BaseApplication;

import unnamed.MyFeedAvatarClickListener;
import unnamed.MyFeedAvatarLongClickListener;

public class MyFeedView extends LinearLayout
{
  /**
   * setFeedPosition stores the position on the avatar with setTag under a literal of this same
   * value, so getTag with this key returns the boxed Integer position.
   */
  public static final int TAG_KEY_FEED_POSITION = 2131495255;
  public static final int TAG_KEY_FEED_ELEMENT_TYPE = 2131495256;
  private AvatarImageView avatar;
  private ViewStub operationStub;
  private FeedOperation operation;
  private MyFeedTitle title;
  private FeedContent content;
  private FeedComment comment;
  private ViewStub titleStub;
  private ViewStub contentStub;
  private ViewStub referStub;
  private FeedRefer refer;
  private ViewStub thumbStub;
  private FeedLeftThumb leftThumb;
  private RecommFeedHeader recommHeader;
  private ViewStub recommHeaderStub;
  private FeedActionFollow followAction;
  private ViewStub followStub;
  private FeedActionAppDownload appDownloadAction;
  private ViewStub appDownloadStub;
  private ViewStub commentStub1;
  private ViewStub commentStub2;
  private ViewStub commentStub3;
  private ViewStub commentStub4;
  private ViewStub commentStub5;
  private View footerView;
  /**
   * Asked on each touch down whether to consume it; while null, downs are dispatched normally.
   */
  private OnDownListener onDownListener;
  protected Context context;
  private View contentView;
  /**
   * Handed to each part when its getter creates it, and pushed to existing parts by
   * setFeedPosition.
   */
  private int feedPosition;
  private OnFeedElementClickListener onFeedElementClickListener;

  /**
   * Unlike the stub-backed getters, the left thumb is built in code from the context and this view
   * instead of being inflated from a stub, and it takes setPosition rather than setFeedPosition.
   */
  public FeedLeftThumb getLeftThumb()
  {
    if (this.leftThumb == null)
    {
      this.leftThumb = new FeedLeftThumb(this.context, this);
      this.leftThumb.setPosition(this.feedPosition);
      this.leftThumb.setOnFeedElementClickListener(this.onFeedElementClickListener);
    }
    return this.leftThumb;
  }

  public FeedOperation getOperation() {
    if (this.operation == null)
    {
      // ViewStub.inflate returns the inflated view, which the layout must make a FeedOperation or
      // the cast throws ClassCastException; the null check above keeps this to one inflate, since
      // a stub cannot be inflated again once it has replaced itself.
      this.operation = ((FeedOperation)this.operationStub.inflate());
      this.operation.setFeedPosition(this.feedPosition);
      this.operation.setOnFeedElementClickListener(this.onFeedElementClickListener);
    }
    return this.operation;
  }

  public FeedContent getContent() {
    if (this.content == null)
    {
      this.content = new FeedContent(this.context, this);
      this.content.setPosition(this.feedPosition);
      this.content.setOnFeedElementClickListener(this.onFeedElementClickListener);
    }
    return this.content;
  }

  public FeedComment getComment() {
    if (this.comment == null)
    {
      // The comment stubs are inflated before FeedComment is constructed with this view, and
      // because comment is non-null afterwards they are never inflated a second time.
      this.commentStub1.inflate();
      this.commentStub2.inflate();
      this.commentStub3.inflate();
      this.commentStub4.inflate();
      this.commentStub5.inflate();
      this.comment = new FeedComment(this.context, this);
      this.comment.setPosition(this.feedPosition);
      this.comment.setOnFeedElementClickListener(this.onFeedElementClickListener);
    }
    return this.comment;
  }

  public MyFeedTitle getTitle() {
    if (this.title == null)
    {
      this.title = ((MyFeedTitle)this.titleStub.inflate());
      this.title.setFeedPosition(this.feedPosition);
      this.title.setOnFeedElementClickListener(this.onFeedElementClickListener);
    }
    return this.title;
  }

  /**
   * Like the other parts, the current position is set here when the part is created.
   */
  public FeedRefer getRefer() {
    if (this.refer == null)
    {
      this.refer = ((FeedRefer)this.referStub.inflate());
      this.refer.setFeedPosition(this.feedPosition);
      this.refer.setOnFeedElementClickListener(this.onFeedElementClickListener);
    }
    return this.refer;
  }

  public RecommFeedHeader getRecommHeader() {
    if (this.recommHeader == null)
    {
      this.recommHeader = ((RecommFeedHeader)this.recommHeaderStub.inflate());
      this.recommHeader.setFeedPosition(this.feedPosition);
      this.recommHeader.setOnFeedElementClickListener(this.onFeedElementClickListener);
    }
    return this.recommHeader;
  }

  public FeedActionFollow getActionFollow() {
    if (this.followAction == null)
    {
      this.followAction = ((FeedActionFollow)this.followStub.inflate());
      this.followAction.setFeedPosition(this.feedPosition);
      this.followAction.setOnFeedElementClickListener(this.onFeedElementClickListener);
    }
    return this.followAction;
  }

  public FeedActionAppDownload getActionAppDownload() {
    if (this.appDownloadAction == null)
    {
      this.appDownloadAction = ((FeedActionAppDownload)this.appDownloadStub.inflate());
      this.appDownloadAction.setFeedPosition(this.feedPosition);
      this.appDownloadAction.setOnFeedElementClickListener(this.onFeedElementClickListener);
    }
    return this.appDownloadAction;
  }

  /**
   * Logs the class loaders of this class and of the context, then inflates the row layout with
   * this view as its root and caches the views found by id; every getter relies on these lookups.
   */
  public MyFeedView(Context context)
  {
    super(context);
    this.context = context;
    Log.d("QPlugin", "FriendFeedView ClassLoader:" + getClass().getClassLoader());
    ClassLoader classLoader = context.getClassLoader();
    Log.d("QPlugin", "Context:" + context + " ClassLoader:" + classLoader);

    LayoutInflater.from(context).inflate(2130903940, this);

    this.avatar = ((AvatarImageView)findViewById(2131299697));
    this.footerView = findViewById(2131299711);
    this.contentStub = ((ViewStub)findViewById(2131299715));
    this.contentView = findViewById(2131299717);
    this.thumbStub = ((ViewStub)findViewById(2131299725));
    this.operationStub = ((ViewStub)findViewById(2131299719));
    this.titleStub = ((ViewStub)findViewById(2131299710));
    this.referStub = ((ViewStub)findViewById(2131299718));
    this.recommHeaderStub = ((ViewStub)findViewById(2131299709));
    this.followStub = ((ViewStub)findViewById(2131299713));
    this.appDownloadStub = ((ViewStub)findViewById(2131299714));
    this.commentStub1 = ((ViewStub)findViewById(2131299725));
    this.commentStub2 = ((ViewStub)findViewById(2131299721));
    this.commentStub3 = ((ViewStub)findViewById(2131299723));
    this.commentStub4 = ((ViewStub)findViewById(2131299727));
    this.commentStub5 = ((ViewStub)findViewById(2131299729));

    setDrawingCacheEnabled(false);
  }

  /** The element click listener set on this view, for the click listeners outside this package. */
  public static OnFeedElementClickListener getClickListener(MyFeedView view)
  {
    return view.onFeedElementClickListener;
  }

  /**
   * Stores the listener for parts created later and forwards it to each part already created, so
   * this call and the getters can come in either order.
   */
  public void setOnFeedElementClickListener(OnFeedElementClickListener listener)
  {
    this.onFeedElementClickListener = listener;
    if (this.title != null) {
      this.title.setOnFeedElementClickListener(listener);
    }
    if (this.content != null) {
      this.content.setOnFeedElementClickListener(listener);
    }
    if (this.comment != null) {
      this.comment.setOnFeedElementClickListener(listener);
    }
    if (this.operation != null) {
      this.operation.setOnFeedElementClickListener(listener);
    }
    if (this.leftThumb != null) {
      this.leftThumb.setOnFeedElementClickListener(listener);
    }
    if (this.refer != null) {
      this.refer.setOnFeedElementClickListener(listener);
    }
    if (this.recommHeader != null) {
      this.recommHeader.setOnFeedElementClickListener(listener);
    }
    if (this.followAction != null) {
      this.followAction.setOnFeedElementClickListener(listener);
    }if (this.appDownloadAction != null) {
      this.appDownloadAction.setOnFeedElementClickListener(listener);
    }
    // Each call installs new avatar click and long-click listeners holding this view and the given
    // listener.
    if (this.avatar != null) {
      this.avatar.setOnClickListener(new MyFeedAvatarClickListener(this, listener));
      this.avatar.setOnLongClickListener(new MyFeedAvatarLongClickListener(this, listener));
    }
  }

  /**
   * Clears the used flag on each part created so far and resets only content and left thumb;
   * visibility is left alone until updateVisibility reads the flags.
   */
  public void recycle()
  {
    if (this.comment != null) {
      this.comment.setUsed(false);
    }
    if (this.content != null) {
      this.content.setUsed(false);
      this.content.reset();
    }
    if (this.operation != null) {
      this.operation.setUsed(false);
    }
    if (this.title != null) {
      this.title.setUsed(false);
    }
    if (this.leftThumb != null) {
      this.leftThumb.setUsed(false);
      this.leftThumb.reset();
    }
    if (this.refer != null) {
      this.refer.setUsed(false);
    }
    if (this.recommHeader != null) {
      this.recommHeader.setUsed(false);
    }
    if (this.followAction != null) {
      this.followAction.setUsed(false);
    }
    if (this.appDownloadAction != null)
      this.appDownloadAction.setUsed(false);
  }

  /**
   * Returns null whatever autoScale is, in line with the drawing cache being disabled in the
   * constructor.
   */
  @Override
  public Bitmap getDrawingCache(boolean autoScale)
  {
    return null;
  }

  public void setOnDownListener(OnDownListener listener)
  {
    this.onDownListener = listener;
  }

  /**
   * On ACTION_DOWN, when the listener asks to intercept, returning true marks the event consumed
   * without passing it to children; a down with no listener, and every other action, goes through
   * normal dispatch.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent event)
  {
    if ((event.getAction() == MotionEvent.ACTION_DOWN) && (this.onDownListener != null) && (this.onDownListener.shouldInterceptDown())) {
      return true;
    }
    return super.dispatchTouchEvent(event);
  }
  /**
   * For the operation, title, refer, recommend header, follow and app download parts that exist,
   * sets VISIBLE when used and GONE otherwise; a part never created keeps its stub. Example: after
   * recycle with no part marked used again, an inflated title becomes GONE.
   */
  public void updateVisibility() {
    if ((this.comment == null) || (this.comment.isUsed()));
    if ((this.content == null) || (this.content.isUsed()));
    if (this.operation != null) {
      if (!this.operation.isUsed())
        this.operation.setVisibility(View.GONE);
      else {
        this.operation.setVisibility(View.VISIBLE);
      }
    }
    if (this.title != null) {
      if (!this.title.isUsed())
        this.title.setVisibility(View.GONE);
      else {
        this.title.setVisibility(View.VISIBLE);
      }
    }
    if (this.title != null) {
      if (!this.title.isUsed())
        this.title.setVisibility(View.GONE);
      else {
        this.title.setVisibility(View.VISIBLE);
      }
    }
    if (this.leftThumb != null);
    if (this.refer != null) {
      if (!this.refer.isUsed())
        this.refer.setVisibility(View.GONE);
      else {
        this.refer.setVisibility(View.VISIBLE);
      }
    }
    if (this.recommHeader != null)
    {
      this.recommHeader.setVisibility(this.recommHeader.isUsed() ? View.VISIBLE : View.GONE);
    }if (this.followAction != null)
    {
      this.followAction.setVisibility(this.followAction.isUsed() ? View.VISIBLE : View.GONE);
    }if (this.appDownloadAction != null)
    {
      this.appDownloadAction.setVisibility(this.appDownloadAction.isUsed() ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Stores the position for parts created later and pushes it to existing ones; the comment part
   * also gets updatePosition after its new position.
   */
  public void setFeedPosition(int position) {
    this.feedPosition = position;
    if (this.title != null) {
      this.title.setFeedPosition(position);
    }
    if (this.content != null) {
      this.content.setPosition(position);
    }
    if (this.comment != null) {
      this.comment.setPosition(position);
      this.comment.updatePosition();
    }
    if (this.operation != null) {
      this.operation.setFeedPosition(position);
    }
    if (this.leftThumb != null) {
      this.leftThumb.setPosition(position);
    }
    if (this.refer != null) {
      this.refer.setFeedPosition(position);
    }
    if (this.recommHeader != null) {
      this.recommHeader.setFeedPosition(position);
    }
    if (this.appDownloadAction != null) {
      this.appDownloadAction.setFeedPosition(position);
    }
    if (this.followAction != null) {
      this.followAction.setFeedPosition(position);
    }
    // Uses the key value of TAG_KEY_FEED_POSITION, so code holding only the avatar view can read
    // the row position back.
    this.avatar.setTag(2131495255, Integer.valueOf(position));
  }

  public int getFeedPosition()
  {
    return this.feedPosition;
  }

  /**
   * Tags the avatar with the uin, keyed by the avatar's id, then picks how the image loads. With
   * loadAvatar true, types 0 and 1 load by uin when it is positive and the default otherwise, so
   * uin 0 gives the default; types 2 and 4 load from the URL in remark; any other type leaves the
   * image unchanged. With loadAvatar false the default is loaded.
   */
  public void bindUser(User user, boolean loadAvatar)
  {
    Long uin = Long.valueOf(user.uin);
    this.avatar.setTag(2131299697, Long.valueOf(uin.longValue()));
    if (loadAvatar)
    {
      switch (user.userType)
      {
      case 0:
      case 1:
        if (uin.longValue() > 0L)
          this.avatar.loadAvatarByUin(uin.longValue());
        else
          this.avatar.loadDefaultAvatar();
        break;
      case 2:
        this.avatar.loadAvatarByUrl(user.remark);
        break;
      case 4:
        this.avatar.loadAvatarByUrl(user.remark);
        break;
      default:
        break;
      }
    }
    else
    {
      this.avatar.loadDefaultAvatar();
    }

    // The logged-in account gets a description from a string resource; any other user gets the
    // nickname plus a fixed suffix.
    if (user.uin == LoginData.getInstance().getUin())
      this.avatar.setContentDescription(BaseApplication.getContext().getText(2131495168));
    else
      this.avatar.setContentDescription(user.nickname + "的头像");
  }

/**
 * Returning true from shouldInterceptDown makes dispatchTouchEvent consume that down event.
 */
public abstract interface OnDownListener
{
  public abstract boolean shouldInterceptDown();
}
}
