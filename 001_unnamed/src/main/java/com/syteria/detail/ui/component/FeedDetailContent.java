/*
 * Builds the detail header for one feed item: a FrameLayout that inflates one of two layouts by
 * feed type, then exposes setters that the caller uses to fill in the author, title, text,
 * pictures, audio, video and music. The constructor runs initViews and then bindListeners, so
 * every view field a setter reads is looked up before any setter can run. The setters share a few
 * containers (contentContainer, textContainer, mediaContainer, pictureContainer), so a later call
 * can hide what an earlier one showed; setRichContentList, for example, hides media, text and
 * pictures. Taps become android.os.Message objects built by nested listener classes and sent
 * through the Handler given at construction, with what codes 5, 6, 16 and 18. The static margins
 * written by initViews are shared by all instances.
 */
package com.syteria.detail.ui.component;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.app.QZoneContant;
import com.syteria.common.business.model.AudioInfo;
import com.syteria.common.business.model.FeedDataCalculateHelper;
import com.syteria.proxy.feedcomponent.model.MusicInfo;
import com.syteria.common.business.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.TextInfo;
import com.syteria.common.business.model.User;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.component.cache.image.processor.SpecifiedSizeProcessor;
import com.syteria.component.sound.AudioMediaPlayer;
import com.syteria.config.BaseConfig;
import com.syteria.detail.manager.FeedDetailSingleImageListener;
import com.syteria.detail.ui.adapter.FeedDetailRichContentAdapter;
import com.syteria.detail.utils.ImageCalculateUtil;
import com.syteria.detail.utils.ViewUtil;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.feed.ui.component.AudioFeedBubble;
import com.syteria.feed.ui.component.CustomUrlSpan;
import com.syteria.feed.ui.component.UserNameSapn;
import com.syteria.feed.ui.component.CustomUrlSpan.OnCustomUrlClickListener;
import com.syteria.feed.ui.component.UserNameSapn.OnUserNameClickListener;
import com.syteria.util.ViewUtils;
import com.syteria.util.html.NetUtil;
import com.syteria.widget.AvatarImageView;
import com.syteria.widget.FeedImageView;
import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.textwidget.CellTextView.OnCellClickListener;
import com.syteria.widget.textwidget.UserNameCell;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.util.Pair;

import cooperation.qzone.model.PictureCutInfo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import unnamed.CircleTextClickListener;
import unnamed.UserNameClickListener;
import unnamed.UrlClickListener;
import unnamed.NameCellClickListener;
import unnamed.ContentClickListener;
import unnamed.PictureLayoutRunnable;
import unnamed.ContainerClickListener;

public class FeedDetailContent extends FrameLayout
{
  /**
   * Written in initViews from a dimension resource and shared by every instance. setAudioList uses
   * it as the audio left margin for forwarded content that has no pictures.
   */
  private static int dp12;

  /**
   * Written in initViews from a dimension resource. Being static, it holds the value from the most
   * recently built instance.
   */
  private static int dp30;
  /**
   * Copied in initViews from contentContainer's left margin. Being static, it holds the value from
   * the most recently built instance. Picture sizing doubles it for indented pictures.
   */
  public static int smallImageLeftMargin;
  public static int smallImageRightMargin;
  private AvatarImageView avatar;
  /**
   * Left margin, plus a dimension resource, plus right margin of the avatar, all taken from
   * initViews. It is subtracted from the screen width to get the space a single picture may use.
   */
  private int avatarAreaWidth;
  public CellTextView bubbleText;
  /**
   * Written by setPictureInfo. initViews reads it while building singleImageListener, and at that
   * point it is still false because the constructor has not returned yet.
   */
  public boolean isPictureIndented;
  public CellTextView circleText;
  private ViewGroup container;
  public Context context;
  public CellTextView contentText;
  private LinearLayout contentContainer;
  /**
   * Put into the picture-tap message map under key 0 and may be null there.
   */
  public PictureCutInfo pictureCutInfo;
  /**
   * Holds the picture list from the last setPictureInfo call that had pictures. Once it is
   * non-null, a later call with no pictures leaves pictureContainer as it was.
   */
  private ArrayList pictureList;

  /**
   * Becomes arg2 (1 or 0) of the picture-tap message.
   */
  public boolean flag = false;
  /**
   * Each listener is created once per instance and holds this content so it can reach the handler.
   * The same listener object is set on several views.
   */
  private View.OnClickListener pictureClickListener = new PictureClickListener(this);
  private CellTextView.OnCellClickListener cellClickListener = new CellClickListener(this);
  private View.OnClickListener headerClickListener = new HeaderClickListener(this);
  private View.OnClickListener videoClickListener = new VideoClickListener(this);
  private View.OnClickListener musicClickListener = new MusicClickListener(this);
  private UserNameSapn.OnUserNameClickListener userNameClickListener = new UserNameClickListener(this);
  private CustomUrlSpan.OnCustomUrlClickListener urlClickListener = new UrlClickListener(this);
  private CellTextView.OnCellClickListener nameClickListener = new NameCellClickListener(this);
  private CellTextView descriptionText;
  public CellTextView footerText;
  private Vector itemList;
  /**
   * Only written by setActionTypeSummary.
   */
  public int actionType = 0;
  private long feedId;
  private int feedType;
  /**
   * Receives every tap message through sendToOwner. When it is null, taps do nothing.
   */
  public Handler handler;
  /**
   * Found only in the alternate layout for feed type 334 and null otherwise, so its setters check
   * for null. The same holds for permissionText and replyView.
   */
  private LinearLayout permissionContainer;
  private TextView permissionText;
  private ImageView levelIcon;
  public User user;
  private TextView replyView;
  private CellTextView nicknameText;
  private TextView publishTime;

  private LinearLayout otherAudioContainer;
  private LinearLayout selfAudioContainer;
  private LinearLayout videoContainer;
  private FeedImageView videoImage;
  private FeedImageView videoView;
  private FeedImageView musicImage;
  private FeedImageView musicView;
  public LinearLayout textContainer;
  private CellTextView titleText;
  /**
   * Used as the prefix of each audio bubble's unique key in setAudioList.
   */
  private String feedKey;
  /**
   * Receives the rich content list in setRichContentList.
   */
  private FeedDetailRichContentAdapter adapter;
  /**
   * Built in initViews. bindSinglePicture updates its side margin with the available width before
   * attaching it to the image.
   */
  private FeedDetailSingleImageListener singleImageListener;

  /**
   * Text color for link content in setMsgContent.
   */
  private int highlightColor;
  private LinearLayout pictureContainer;
  private LinearLayout mediaContainer;
  public CellPictureInfo pictureInfo;
  /**
   * Drawable resources indexed by user.age - 1 when vipFlag is 1. With eight entries, only ages 1
   * to 8 have an icon.
   */
  private int[] levelIcons = { 2130840243, 2130840244, 2130840245, 2130840246, 2130840247, 2130840248, 2130840249, 2130840250 };

  /**
   * Drawable resources used the same way as levelIcons, but when vipFlag is 2.
   */
  private int[] vipIcons = { 2130840251, 2130840252, 2130840253, 2130840254, 2130840255, 2130840256, 2130840257, 2130840258 };

  /**
   * Display density used to turn dp values into pixels, mostly as (int)(dp * density), sometimes
   * with + 0.5 rounding.
   */
  private float density;

  public FeedDetailContent(Context context, int feedType, long feedId, Handler handler, String feedKey, String extra, FeedDetailRichContentAdapter adapter)
  {
    super(context);
    this.context = context;
    this.feedType = feedType;
    this.feedId = feedId;
    this.handler = handler;
    this.feedKey = feedKey;
    this.adapter=adapter;
    // Density must be read before initViews, because initViews uses it for the width passed to
    // singleImageListener.
    this.density = getContext().getResources().getDisplayMetrics().density;

    // initViews must come first, since bindListeners sets listeners on views that initViews finds.
    // Swapping the two would dereference null fields.
    initViews();
    bindListeners();
  }

  public void setActionTypeSummary(int actionType) {
    this.actionType = actionType;
  }

  public void setTitle(String title) {
	  // Null or empty titles hide the view, but the text and the click listener are still set, so
	  // they are in place if a later call shows it.
	  boolean isHidden=TextUtils.isEmpty(title);
    titleText.setVisibility(isHidden ? View.GONE : View.VISIBLE);
    titleText.setOnCellClickListener(this.cellClickListener);
    titleText.setCellText((CharSequence) title);
  }

  /**
   * Takes prebuilt cells. A null or empty list only hides the view and leaves the previous cells
   * in it.
   */
  public void setTitle(ArrayList title) {
    if ((title != null) && (title.size() > 0))
    {
      titleText.setVisibility(View.VISIBLE);
      titleText.setText(title);
      titleText.setOnCellClickListener(this.cellClickListener);
    }
    else
    {
      this.titleText.setVisibility(View.GONE);
    }
  }

  public void setfeedcircleofpeople(String content) {
    // Whitespace-only content counts as empty. For example, "  " trims to length 0 and hides both
    // views. The trim runs only when the string is non-empty, so null never reaches trim().
    boolean isEmpty = TextUtils.isEmpty(content);
    if (!isEmpty) {
      isEmpty = content.trim().length() == 0;
    }

    // contentContainer is shared with setContent, setMsgContent, setVideo and setMusic, so
    // whichever of these runs last decides its visibility.
    contentContainer.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    circleText.setVisibility(isEmpty ?View.GONE : View.VISIBLE);

    // The text is set even when hidden. The cell listener handles user and link cells, while the
    // plain click listener handles taps elsewhere on the view.
    circleText.setCellText((CharSequence) content);
    circleText.setLineBreakInContent(true);
    circleText.setCellClickable(true);
    circleText.setOnCellClickListener(this.cellClickListener);
    circleText.setOnClickListener(new CircleTextClickListener(this));
  }

  public void setContent(String content)
  {
    // Uses the same emptiness rule as setfeedcircleofpeople: null, empty and whitespace-only all
    // hide both the container and the text.
    boolean isEmpty = TextUtils.isEmpty(content);
    if (!isEmpty) {
      isEmpty = content.trim().length() == 0;
    }

    contentContainer.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

    contentText.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

    contentText.setCellText((CharSequence) content);
    contentText.setLineBreakInContent(true);
    contentText.setCellClickable(true);
    contentText.setOnCellClickListener(this.cellClickListener);
    contentText.setOnClickListener(new ContentClickListener(this));
  }

  public void setPhotoDescription(String text)
  {
    // Only null or empty hides the description. Unlike setContent, whitespace-only text stays
    // visible.
    boolean isEmpty = TextUtils.isEmpty(text);
    this.descriptionText.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

    this.descriptionText.setCellText((CharSequence) text);
  }

  public boolean setRichContentList(ArrayList list, boolean isPictureIndented, boolean lastItemVisible)
  {
	boolean hasContent=true;
    // A null or empty list returns false and leaves the adapter and all visibilities untouched.
    if ((list == null) || (list.size() == 0))
      hasContent=false;
    else{
    	// The adapter draws the list. Indented pictures align right, and compact mode is on when
    	// the last item is not visible.
    	adapter.setRightAligned(isPictureIndented);
    	adapter.setItems(list);
    	adapter.setCompact(!lastItemVisible);
        // The adapter now renders the content, so the media, text and content containers and the
        // picture container are all hidden.
        setMediaVisibility(View.GONE);
        this.pictureContainer.setVisibility(View.GONE);
    }

    return hasContent;
  }

  private void setMediaVisibility(int visibility) {
      // Hides or shows three containers together. Text or media set earlier disappears with them.
      this.mediaContainer.setVisibility(visibility);
      this.textContainer.setVisibility(visibility);
      this.contentContainer.setVisibility(visibility);
  }

  public void setPictureInfo(CellPictureInfo cellPictureInfo, boolean isPictureIndented, boolean isFirstInList)
  {
      PictureUrl pictureUrl;
      int maxWidth;
      int maxHeight;
      int count;
      int screenWidth;
      int index;
      
    // A null info is ignored entirely, so the picture state from an earlier call stays.
    if (cellPictureInfo == null)
      return;
    // With no pictures, the container is hidden only when pictureList was never set.
    if ((cellPictureInfo.pictures != null) && (cellPictureInfo.pictures.size() > 0))
    {
      this.pictureList = cellPictureInfo.pictures;
      this.isPictureIndented = isPictureIndented;
      this.mediaContainer.setVisibility(View.VISIBLE);
      this.pictureInfo = cellPictureInfo;
      this.pictureContainer.setVisibility(View.VISIBLE);
      //图片数量
      this.pictureCount = this.pictureInfo.pictures.size();
      //容器的布局参数
      ViewGroup.MarginLayoutParams layoutParams=(ViewGroup.MarginLayoutParams)this.pictureContainer.getLayoutParams();
       //是否多图
      boolean isMulti = this.pictureCount > 1;
      // The sizing below runs only for exactly one picture. With several pictures, only visibility
      // and count change, and the existing layout params are written back unchanged.
      if (!isMulti)
      {
    	  maxWidth = 0;
          maxHeight = 0;
          if (isPictureIndented)
          {
        	  // Available width is the screen minus the avatar area and 7dp, and for indented
        	  // pictures minus 16dp more for the 8dp side padding added below. For example, with a
        	  // screen of 1080, an avatar area of 150 and density 3, that gives 1080-150-21-48 =
        	  // 861, or 909 when not indented.
        	  screenWidth= QZoneContant.screenWidth - this.avatarAreaWidth - (int)(density * 7.0F) - (int)(density * 8.0F) * 2;
          }
          else
          {
        	  screenWidth= QZoneContant.screenWidth - this.avatarAreaWidth - (int)(density * 7.0F);
          }
          // Since isMulti is false and the list is non-empty, this loop runs exactly once.
          for (index = 0,count = cellPictureInfo.pictures.size(); index < count;index++)
          {
        	  //设置图片链接
        	  if(ImageCalculateUtil.isShowBigPicturlUrl(getContext())){
        		  pictureUrl = ((PictureItem)cellPictureInfo.pictures.get(index)).bigUrl;
        	  }else if (BaseConfig.getScreenWidth() > 480){
        		  pictureUrl = ((PictureItem)cellPictureInfo.pictures.get(index)).middleUrl;
        	  }else{
        		  pictureUrl = ((PictureItem)cellPictureInfo.pictures.get(index)).smallUrl; 
        	  }
                
        	  if (pictureUrl == null)
        		  continue;
        	  // Writes the density-scaled and then fitted size back into the item's own
        	  // PictureUrl, and bindSinglePicture later reads these sizes from it.
        	  pictureUrl.width = (int)(pictureUrl.width * BaseConfig.getDensity());
        	  pictureUrl.height = (int)(pictureUrl.height * BaseConfig.getDensity());
              // Passes the left margin (doubled when indented), the right margin and the available
              // width. The returned pair is the scaled width and height.
              Pair featuresPair = ImageCalculateUtil.calculateImageSize(pictureUrl, false, (isPictureIndented ? FeedDetailContent.smallImageLeftMargin * 2 : FeedDetailContent.smallImageLeftMargin), FeedDetailContent.smallImageRightMargin, screenWidth);
              pictureUrl.width = (Integer)featuresPair.first; //scalewidth
              pictureUrl.height = (Integer)featuresPair.second;//scaleheight
              maxWidth = Math.max(maxWidth, pictureUrl.width);
              maxHeight = Math.max(maxHeight, pictureUrl.height);
          }
          // A picture narrower than the screen keeps the content margins. A picture at least as
          // wide as the screen gets zero margins on both sides.
          if (maxWidth < QZoneContant.screenWidth)
          {
        	  layoutParams.leftMargin = FeedDetailContent.smallImageLeftMargin;
        	  layoutParams.rightMargin = FeedDetailContent.smallImageRightMargin;
          }else{
        	  layoutParams.rightMargin=0;
        	  layoutParams.leftMargin=0;
          }
          // Binds the first picture into container with the available width, which also caps the
          // decode clip width.
          bindSinglePicture(this.container, (PictureItem)cellPictureInfo.pictures.get(0), screenWidth);
      }

      // Indented single pictures get one background when first in the list, with the left margin
      // reset, and another background otherwise. Both get 8dp padding on the left, right and
      // bottom (24 px at density 3) and none on top.
      if (!isMulti && isPictureIndented && isFirstInList)
    	{
    	 this.pictureContainer.setBackgroundResource(2130840286);
    	 layoutParams.leftMargin = FeedDetailContent.smallImageLeftMargin;
    	 this.pictureContainer.setPadding((int)(density * 8.0F), 0, (int)(density * 8.0F), (int)(density * 8.0F));
    	}
      
      else if((!isMulti && isPictureIndented))
      {
    	 this.pictureContainer.setBackgroundResource(2130840285);
    	 this.pictureContainer.setPadding((int)(density * 8.0F), 0, (int)(density * 8.0F), (int)(density * 8.0F));
      }
      // Writes the params back so the margin changes take effect, including the multi-picture
      // case.
      this.pictureContainer.setLayoutParams(layoutParams);
    }
    else if (this.pictureList == null)
    {
    	this.pictureContainer.setVisibility(View.GONE);
    }
  }

  private void bindSinglePicture(ViewGroup itemContainer, PictureItem item, int parentWidth)
  {
    // The icon view and its layout are stored as tags on the image view under their own ids, so
    // code holding only the image view can reach them.
    FeedImageView imageView = (FeedImageView)itemContainer.findViewById(2131299804);
    imageView.setShowLoading(true);
    imageView.setContentDescription(BaseApplication.getContext().getText(2131495172));
    ImageView iconView = (ImageView)itemContainer.findViewById(2131299803);
    LinearLayout iconLayout = (LinearLayout)itemContainer.findViewById(2131299802);
    ViewUtil.setTag(imageView, 2131299803, iconView);
    ViewUtil.setTag(imageView, 2131299802, iconLayout);
    
    //获取url，小屏幕使用小图
    PictureUrl pictureUrl = ImageCalculateUtil.isShowBigPicturlUrl(getContext()) ? item.bigUrl : item.middleUrl;
    if ((item.middleUrl == pictureUrl) && (BaseConfig.getScreenWidth() <= 480))
      pictureUrl = item.smallUrl;
    if (pictureUrl == null)
      return;
    // Passes the big, middle and small URLs as the image's URL list. All three PictureUrl objects
    // must be non-null here.
    String[] urls = new String[3];
    urls[0] = item.bigUrl.url;
    urls[1] = item.middleUrl.url;
    urls[2] = item.smallUrl.url;
    // Item type 2 maps to image type 1, a GIF maps to 2, and anything else maps to 0.
    if (item.type == 2)
      imageView.setImageType(1);
    else if (item.isGif())
      imageView.setImageType(2);
    else
      imageView.setImageType(0);

    singleImageListener.setSideMargin(parentWidth);
    imageView.setIconPosition(6);
    imageView.setAsyncImageListener(singleImageListener);
    imageView.setAsyncPriority(false);
    // The clip width is capped at the available width. A fitted width of 1200 in 861 px of space
    // clips to 861.
    imageView.setAsyncClipSize(Math.min(parentWidth, pictureUrl.width), pictureUrl.height);
    imageView.setAsyncImage(pictureUrl.url, urls);

    // A zero size falls back to -1 (MATCH_PARENT) for width and -2 (WRAP_CONTENT) for height.
    int width = pictureUrl.width == 0 ? -1:pictureUrl.width;
    int height = pictureUrl.height == 0 ? -2:pictureUrl.height;
    ViewGroup.MarginLayoutParams layoutParams = 
      (ViewGroup.MarginLayoutParams)itemContainer.getLayoutParams();
    // If the container already has a positive width from an earlier bind, that size wins and is
    // copied to the image. Otherwise the computed size is stored on the container, so the first
    // bind fixes the size for later ones.
    if (layoutParams.width > 0)
    {
      width = layoutParams.width;
      height = layoutParams.height;
    }
    else
    {
      layoutParams.width = width;
      layoutParams.height = height;
    }
    itemContainer.setLayoutParams(layoutParams);

    layoutParams = (ViewGroup.MarginLayoutParams)imageView.getLayoutParams();
    layoutParams.width = width;
    layoutParams.height = height;
    imageView.setLayoutParams(layoutParams);

    imageView.setOnClickListener(this.pictureClickListener);
    // The runnable is posted, so it runs after the current layout pass has sized the image.
    imageView.post(new PictureLayoutRunnable(this, imageView));
  }

  private PictureUrl pickPictureUrl(PictureItem item, int imgPriority)
  {
    // A null item returns null. Priorities 2 and 3 give the middle URL, while 4 and any other
    // value give the big one.
    PictureUrl pictureUrl = null;
    if (item == null)
      return pictureUrl;
    
    switch (imgPriority){
    case 2:
        pictureUrl = item.middleUrl;
        break;
    case 3:
      pictureUrl = item.middleUrl;
      break;
    case 4:
        pictureUrl = item.bigUrl;
        break;
    default:
    	pictureUrl=item.bigUrl;
    }
    return pictureUrl;
  }

  /**
   * The audio list from the last rebuild, compared on each call so that an unchanged list keeps
   * its bubble views.
   */
  List lastAudioList = null;
  private int pictureCount = 0;

  public boolean setAudioList(BusinessFeedData feedData, boolean isForward, boolean indented)
  {
    boolean hasAudio = true;

    boolean isBusinessDataNull=feedData == null;
    
    // Forwarded feeds take audio from the original feed. A null feed or a null original feed gives
    // null, which means no audio.
    List audios= isBusinessDataNull?null:(!isForward ? feedData.getAudioInfo() : (feedData.getOriginalFeed() != null) ? feedData.getOriginalFeed().getAudioInfo() : null);

    if ((audios == null) || (audios.size() == 0))
      hasAudio = false;

    // Forwarded content uses selfAudioContainer and other content uses otherAudioContainer. The
    // chosen container is shown or hidden by whether audio exists.
    LinearLayout audioContainer = isForward ? this.selfAudioContainer : this.otherAudioContainer;
    audioContainer.setVisibility(hasAudio ? View.VISIBLE : View.GONE);
    
    
    if (hasAudio)
    {
      boolean needToReset = false;
      // A rebuild is needed when there is no previous list, the sizes differ, or any element
      // differs by AudioInfo.equals.
      if ((lastAudioList == null) || (audios == null) || (lastAudioList.size() != audios.size()))
        needToReset = true;
      else
        for (int i = 0; i < audios.size(); i++)
          if (!((AudioInfo)audios.get(i)).equals(lastAudioList.get(i)))
            needToReset = true;
      if (needToReset)
      {
        lastAudioList = audios;
        // Old bubbles are removed before the new ones are added, so the container holds exactly
        // one bubble per audio entry.
        audioContainer.removeAllViews();
        for (int i = 0; i < audios.size(); i++)
        {
          AudioInfo audioInfo = (AudioInfo)audios.get(i);
          // A null entry returns false at once. Bubbles already added stay, and the container
          // stays visible.
          if (audioInfo == null) return false;
          AudioFeedBubble bubble = new AudioFeedBubble(getContext());
          boolean bIsWithPic= pictureCount > 0;
          bubble.setIsWithPic(bIsWithPic);
          bubble.setAudioInfo(audioInfo);
          // For example, feedKey "k", index 0, forwarded, duration 12 gives the key "k_0_isF_12".
          // This key is matched against the player's current item below.
          bubble.setUniKey(this.feedKey + "_" + i + (isForward ?"_isF": "_notF") + "_" + audioInfo.duration);
          bubble.setBusinessFeedData(feedData);

          // When the shared player's current item has this bubble's key, the bubble takes state 1
          // if the player's playState is 1, and 0 otherwise.
          if ((AudioMediaPlayer.getInstance(1).getSoundPlayable() != null) && 
              (bubble.getKey().equals(AudioMediaPlayer.getInstance(1).getSoundPlayable().getKey()))){
            if (AudioMediaPlayer.playState == 1) {
            	bubble.setCurrentState(1);
            }else{
            	bubble.setCurrentState(0);
            }
          }
          audioContainer.addView(bubble);
        }
        ViewGroup.MarginLayoutParams audioParams;
        // With pictures, the audio left margin is the picture margin plus 10dp, and the picture
        // gets a 24dp bottom margin. At density 3 with a left margin of 36, that is 36+30 = 66,
        // and the bottom margin is 72.
        if (FeedDataCalculateHelper.getPictureNum(feedData) > 0)
        {
          ViewGroup.MarginLayoutParams pictureParams = (ViewGroup.MarginLayoutParams)this.pictureContainer.getLayoutParams();
          audioParams = (ViewGroup.MarginLayoutParams)audioContainer.getLayoutParams();
          audioParams.leftMargin = (pictureParams.leftMargin + (int)(10.0F * this.density + 0.5F));
          ViewGroup.MarginLayoutParams pictureBottomParams = (ViewGroup.MarginLayoutParams)this.pictureContainer.getLayoutParams();
          pictureBottomParams.bottomMargin = ((int)(24.0F * this.density + 0.5F));
          this.pictureContainer.setLayoutParams(pictureBottomParams);
        }
        else
        {
          audioParams = (ViewGroup.MarginLayoutParams)audioContainer.getLayoutParams();
          // Without pictures, forwarded audio uses dp12 and other audio uses the content margin.
          audioParams.leftMargin = (isForward ? dp12 : smallImageLeftMargin);
        }
        audioContainer.setLayoutParams(audioParams);
        audioContainer.setVisibility(View.VISIBLE);
        if (isForward) {
          // Forwarded media gives textContainer the same background that setVideo and setMusic
          // use.
          this.textContainer.setBackgroundResource(2130840285);
        }
      }
    }
    return hasAudio;
  }

  public boolean setUserAndText(User user, String content, String desc)
  {
	  boolean isVisible = false;
    ArrayList arrayList = new ArrayList();
    // videoContainer is always made visible here, whatever the content.
    this.videoContainer.setVisibility(View.VISIBLE);
    
    this.textContainer.setBackgroundResource(2130840288);

    UserNameCell userNameCell = new UserNameCell(3);
    // A name cell is added only for user types 0, 1 and 3 with a non-empty nickname. A uin above
    // 10000 makes it carry the uin and one color, while smaller uins get another color and no uin.
    if ((user != null) && (user.nickname != null) && (!TextUtils.isEmpty(user.nickname))){
    switch (user.userType)
      {
      case 0:
      case 1:
      case 3:
        userNameCell.text = user.nickname;
        if (user.uin > 10000L){
          userNameCell.setUin(user.uin);
          userNameCell.setTextColor(getResources().getColor(2131362051));
        }else{
          userNameCell.setTextColor(getContext().getResources().getColor(2131362050));
        }
        arrayList.add(userNameCell);
        }
      }
    
    // When only desc has text, it moves into content. For example, content "" and desc "hi" become
    // content "hi" and desc "", so the bubble shows and the footer hides.
    if ((TextUtils.isEmpty(content)) && (!TextUtils.isEmpty(desc))){
      content = desc;
      desc = "";
    }
    
    // The content cells follow the optional name cell in one list, which is set on bubbleText
    // below.
    List list = this.bubbleText.buildCells(content);
    arrayList.addAll(list);
    boolean isContentEmpty = TextUtils.isEmpty(content);
    boolean isDescEmpty = TextUtils.isEmpty(desc);
    // textContainer hides only when both strings are empty, even if a name cell was built.
    boolean needToHide=isContentEmpty&&isDescEmpty;
    this.textContainer.setVisibility(needToHide ? View.GONE : View.VISIBLE);
    this.bubbleText.setVisibility(isContentEmpty ? View.GONE : View.VISIBLE);
    this.footerText.setVisibility(isDescEmpty ? View.GONE : View.VISIBLE);

    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)this.bubbleText.getLayoutParams();
    // The bottom margin is 8dp only when the footer shows. Sides are 8dp and top is 6dp, so at
    // density 2 these are 16 and 12 (6*2+0.5 = 12.5 becomes 12).
    layoutParams.bottomMargin = ((int)(isDescEmpty ? 0.0D : this.density * 8.0F + 0.5D));
    layoutParams.leftMargin = ((int)(this.density * 8.0F + 0.5D));
    layoutParams.rightMargin = ((int)(this.density * 8.0F + 0.5D));
    layoutParams.topMargin = ((int)(6.0F * this.density + 0.5D));
    this.bubbleText.setLayoutParams(layoutParams);

    this.bubbleText.setText(arrayList);
    this.bubbleText.setCellClickable(true);
    this.bubbleText.setOnCellClickListener(this.cellClickListener);

    this.footerText.setCellText((CharSequence) desc);
    this.footerText.setCellClickable(true);
    this.footerText.setOnCellClickListener(this.cellClickListener);
    // The result is true exactly when content ended up non-empty.
    isVisible = this.bubbleText.getVisibility() == View.VISIBLE;
    return isVisible;
  }

  public boolean setVideo(VideoInfo info, boolean isForward, boolean pictureIndented)
  {
	  boolean isWifiSource=false;
	  boolean hasVedio=true;
    PictureUrl picture = null;
    String[] urls =null;

    // Forwarded video goes into videoContainer and videoView. Other video goes into
    // contentContainer and videoImage.
    LinearLayout videoContainer = isForward ? this.videoContainer: this.contentContainer;
    FeedImageView videoView = isForward ? this.videoView:this.videoImage;
    if (info != null)
    {
      // On Wi-Fi the big image is shown with a one-URL list. Otherwise the cover is shown, with a
      // big-then-cover list only when both URLs are present.
      if (NetUtil.isWifiConnected(getContext()))
      {
        picture = info.bigUrl;
        urls = info.bigUrl != null ? new String[] { info.bigUrl.url } : null;
        isWifiSource = true;
      }else{
    	//流量
        picture = info.coverUrl;
        if ((info.coverUrl != null) && (info.coverUrl.url != null) && (info.bigUrl != null) && (info.bigUrl.url != null)){
          urls = new String[] { info.bigUrl.url, info.coverUrl.url };
        }
      }
    }
    
    // Without a usable picture, only the video view is hidden. The container is not touched, and
    // the method returns false.
    if ((picture == null) || (picture.url == null)){
      hasVedio=false;
      if(videoView != null){
    	  videoView.setVisibility(View.GONE);
      }
    }else{
        // The view is created on first use, cached in its field and added once. Its source mode is
        // set at creation, and later only by the size fallback below.
        if (videoView == null){
          if (isForward)
          {
            videoView = new FeedImageView(getContext(), null);
            this.videoView = videoView;
          }
          else
          {
            videoView = new FeedImageView(getContext(), null);
            this.videoImage = videoView;
          }

          videoView.setImageType(3);
          videoView.setIconPosition(2);
          videoView.setVedioSourceMode(isWifiSource);
          videoContainer.addView(videoView);
        }

        videoContainer.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);
        videoView.setDefaultImage(2130841177);
        videoView.setFailImage(2130841178);
        videoView.setShowLoading(true);
        int width=picture.width;
        int height=picture.height;
        // When either dimension is zero, or both are below videoWidth, a constant size scaled by
        // screenWidth / baseScreenWidth is used instead. For example, if the screen were 1080 and
        // the base 720, the multiple would be 1.5 and a width of 300 would become 450.
        if (width ==0 || height == 0||(width < QZoneContant.videoWidth)&&(height < QZoneContant.videoWidth)){
	        boolean isBigWidth= ImageCalculateUtil.isShowBigPicturlUrl(getContext());
	        final float multiple=(float)QZoneContant.screenWidth / QZoneContant.baseScreenWidth;
	        width = (int)((isBigWidth ? QZoneContant.videoHighWidth : QZoneContant.videoWidth) * multiple);
	        height = (int)(multiple * (isBigWidth ? QZoneContant.videoHighHeight : QZoneContant.videoHeight));
	        videoView.setVedioSourceMode(isBigWidth);
	      }

        // Only avatar params of type LinearLayout count here. The available width is the screen
        // minus the avatar's width, margins, paddings and 7dp, and a wider video is scaled down
        // keeping its aspect. For example, 1000x500 in 800 px gives f = 0.8 and a size of 800x400.
        final ViewGroup.LayoutParams avatarParams = this.avatar.getLayoutParams();
        if ((avatarParams instanceof LinearLayout.LayoutParams)){
          LinearLayout.LayoutParams avatarLayoutParams = (LinearLayout.LayoutParams)avatarParams;
          int avatarLeft = avatarLayoutParams.width + avatarLayoutParams.leftMargin;

          int avatarArea = avatarLeft + avatarLayoutParams.rightMargin + this.avatar.getPaddingLeft() + this.avatar.getPaddingRight() + ViewUtils.dip2px(7.0F);

          int availableWidth = QZoneContant.screenWidth - avatarArea;
          if (width >= availableWidth){
            float f = (float)availableWidth / width;
            height = (int)(height * f);
            width = availableWidth;
          }
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)videoView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.bottomMargin = ((int)(8.0F * this.density + 0.5D));
        videoView.setLayoutParams(layoutParams);

        // The processor and clip size match the final view size, so the decoded image fits the
        // view.
        videoView.setAsyncImageProcessor(new SpecifiedSizeProcessor(width, height));

        // The VideoInfo tag is what VideoClickListener reads when tapped.
        videoView.setTag(info);
        videoView.setOnClickListener(this.videoClickListener);
        videoView.setAsyncClipSize(width, height);
        if (urls != null)
          videoView.setAsyncImage(picture.url, urls);
        else{
          videoView.setAsyncImage(picture.url);
        }

        if (isForward) {
          this.textContainer.setBackgroundResource(2130840285);
        }

    }
    return hasVedio;
  }

  public boolean setMusic(MusicInfo info, boolean isForward, boolean addViewIfRequired)
  {
	  boolean hasMusic=true;

    // Forwarded music goes into videoContainer and musicView. Other music goes into
    // contentContainer and musicImage, created on first use like the video view.
    LinearLayout musicContainer = (isForward) ? this.videoContainer:this.contentContainer;
    FeedImageView musicImageView = isForward ? this.musicView:this.musicImage;
    
    if ((info == null) || (info.coverUrl == null) || (info.coverUrl.url == null)) {
      hasMusic = false;
      if (musicImageView != null){
        musicImageView.setVisibility(View.GONE);
      }
    }else{
      if (musicImageView == null){
        if (isForward){
          musicImageView = new FeedImageView(getContext(), null);
          this.musicView = musicImageView;
        }else{
          musicImageView = new FeedImageView(getContext(), null);
          this.musicImage = musicImageView;
        }
        musicImageView.setImageType(3);
        musicImageView.setIconPosition(2);
        musicContainer.addView(musicImageView);
      }
      musicContainer.setVisibility(View.VISIBLE);
      
      final CellTextView textView=isForward ? this.bubbleText: this.contentText;
  

      // The title must be non-null. An empty title leaves bubbleText or contentText as it was.
      if(!info.title.equals(""))
    	  textView.setText(info.title);
      
      musicImageView.setVisibility(View.VISIBLE);
      musicImageView.setDefaultImage(2130841177);
      musicImageView.setFailImage(2130841178);
      musicImageView.setShowLoading(true);

      final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)musicImageView.getLayoutParams();
      // Music images always use the fixed constant size, both for layout and for the processor and
      // clip size.
      layoutParams.width = QZoneContant.musicImageWidth;
      layoutParams.height = QZoneContant.musicImageHeight;
      musicImageView.setLayoutParams(layoutParams);

      musicImageView.setAsyncImageProcessor(new SpecifiedSizeProcessor(QZoneContant.musicImageWidth, QZoneContant.musicImageHeight));

      // The MusicInfo tag is what MusicClickListener reads when tapped.
      musicImageView.setTag(info);

      musicImageView.setOnClickListener(this.musicClickListener);

      musicImageView.setAsyncClipSize(QZoneContant.musicImageWidth, QZoneContant.musicImageHeight);
      musicImageView.setAsyncImage(info.coverUrl.url);

      if (isForward) {
        this.textContainer.setBackgroundResource(2130840285);
      }
    }

    return hasMusic;
  }

  public Vector getItemList(){
    return this.itemList;
  }

  /**
 * 从xml中inflate出与type对应的布局
 */
@SuppressWarnings("deprecation")
private void initViews()
  {
    // This method must run once, from the constructor, before any setter.
    this.highlightColor = getResources().getColor(2131362241);
	LayoutInflater inflater=LayoutInflater.from(getContext());
	final LinearLayout vwMain;
	// Feed type 334 inflates the layout with reply and permission views. Any other type leaves
	// those fields null.
	switch(this.feedType){

	case 334:
        vwMain= (LinearLayout)inflater.inflate(2130904044, null);
        this.replyView = (TextView)vwMain.findViewById(2131299865);
        this.permissionContainer = (LinearLayout)vwMain.findViewById(2131299869);
        this.permissionText = (TextView)vwMain.findViewById(2131299871);
		break;
		
	default:
		vwMain = (LinearLayout)inflater.inflate(2130904043, null);
    }

	// The inflated root fills the width and wraps its content height.
	AbsListView.LayoutParams mainLayoutParams=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
    
    if (vwMain != null){
      addView(vwMain, mainLayoutParams);
    }

    // These lookups run after addView, since findViewById searches this view's children.
    this.avatar = ((AvatarImageView)findViewById(2131300174));
    this.nicknameText = ((CellTextView)findViewById(2131300175));
    this.publishTime = ((TextView)findViewById(2131300177));
    this.levelIcon = ((ImageView)findViewById(2131300176));
    this.nicknameText.setText("");

    // The nickname is limited to 150dp, one line and bold.
    this.nicknameText.setMaxWidth(ViewUtils.dip2px(150.0F));
    this.publishTime.setText("");
    this.nicknameText.setMaxLine(1);
    this.nicknameText.setTextBold(true);

    this.avatar.setOnClickListener(this.headerClickListener);
    this.nicknameText.setOnClickListener(this.headerClickListener);

    this.titleText = ((CellTextView)findViewById(2131300178));
    this.titleText.setLongclickable(true);

    this.contentText = ((CellTextView)findViewById(2131300180));
    this.contentText.setLongclickable(true);

    // Content, circle and footer text turn off their measured-text cache.
    this.contentText.setMeasuredTextCacheEnabled(false);
    this.circleText = ((CellTextView)findViewById(2131300181));
    this.circleText.setLongclickable(true);

    this.circleText.setMeasuredTextCacheEnabled(false);
    this.contentContainer = ((LinearLayout)findViewById(2131300179));
    this.textContainer = ((LinearLayout)findViewById(2131300182));
    this.videoContainer = ((LinearLayout)findViewById(2131300184));

    this.bubbleText = ((CellTextView)findViewById(2131300183));
    this.bubbleText.setLongclickable(true);
    

    this.footerText = ((CellTextView)findViewById(2131300185));
    this.footerText.setLongclickable(true);

    this.footerText.setMeasuredTextCacheEnabled(false);
    
    this.pictureContainer = ((LinearLayout)findViewById(2131299866));
    this.container = ((ViewGroup)findViewById(2131300187));

    this.descriptionText = ((CellTextView)findViewById(2131300190));
    this.descriptionText.setLongclickable(true);

    this.otherAudioContainer = ((LinearLayout)findViewById(2131300188));
    this.selfAudioContainer = ((LinearLayout)findViewById(2131300189));
    

    // Copies contentContainer's margins into the static fields that every instance then uses for
    // picture and audio margins.
    if (this.contentContainer != null)
    {
      final ViewGroup.MarginLayoutParams contentParams =(ViewGroup.MarginLayoutParams)this.contentContainer.getLayoutParams();
      smallImageLeftMargin = contentParams.leftMargin;
      smallImageRightMargin = contentParams.rightMargin;
    }

    if (this.avatar != null)
    {
      final ViewGroup.MarginLayoutParams avatarParams = (ViewGroup.MarginLayoutParams)this.avatar.getLayoutParams();
      // The avatar area is the avatar's left margin, a dimension resource and its right margin,
      // used for picture and video widths.
      this.avatarAreaWidth = (avatarParams.leftMargin + (int)getContext().getResources().getDimension(2131427767) + avatarParams.rightMargin);
    }

    // isPictureIndented is still false here, so the listener gets the single left margin. Its
    // width is the screen minus the avatar area and 7dp.
    this.singleImageListener = new FeedDetailSingleImageListener(this.container, this.isPictureIndented ? smallImageLeftMargin * 2 : smallImageLeftMargin, smallImageRightMargin, QZoneContant.screenWidth - this.avatarAreaWidth - (int)(7.0F * this.density));
    
    this.footerText.setVisibility(View.GONE);
    
    this.mediaContainer = ((LinearLayout)findViewById(2131300186));
    
    FeedDetailContent.dp30 = (int)getContext().getResources().getDimension(2131427726);
    FeedDetailContent.dp12 = (int)getContext().getResources().getDimension(2131427719);
    
    // Everything starts hidden, and the setters show what has content. The reply and permission
    // views keep their layout defaults.
    this.titleText.setVisibility(View.GONE);
    this.contentText.setVisibility(View.GONE);
    this.circleText.setVisibility(View.GONE);
    this.contentContainer.setVisibility(View.GONE);
    this.textContainer.setVisibility(View.GONE);
    this.descriptionText.setVisibility(View.GONE);
    this.otherAudioContainer.setVisibility(View.GONE);
    this.selfAudioContainer.setVisibility(View.GONE);
    this.mediaContainer.setVisibility(View.GONE);
    this.videoContainer.setVisibility(View.GONE);

    this.pictureContainer.setVisibility(View.GONE);
  }

  private void bindListeners()
  {
    // The container click listener and the clickable text views are set once here, while the cell
    // listeners are set by the setters.
    this.container.setOnClickListener(new ContainerClickListener(this));
    this.contentText.setClickable(true);
    this.circleText.setClickable(true);
    this.bubbleText.setClickable(true);
    this.footerText.setClickable(true);
    if (this.replyView != null) {
      this.replyView.setOnClickListener(this.headerClickListener);
    }
  }

  public void setFeedMediaContainerVisible(int visibility)
  {
    // The null check lets this be called safely before or without a media container.
    if (this.mediaContainer != null)
      this.mediaContainer.setVisibility(visibility);
  }

  public void setUser(User user)
  {
    // A null user is ignored and keeps the previous author.
    if (user == null)
      return;

    this.user = user;
    // User types 0 and 1 load the avatar by uin, and type 2 loads it from the remark URL. Other
    // types leave the avatar unchanged but still update the name and level.
    switch (this.user.userType){
    case 0:
    case 1:
      setAvatarUin(user.uin);
      break;
    case 2:
      setAvatarUrl(this.user.remark);
    }
    setNameCell(user);
    setLevelIcon(user);
    if (this.avatar != null){
       ViewUtils.setAvatarContentDescription(user, this.avatar);
    }
  }

  private void setLevelIcon(User user)
  {
    // The icon hides when age is 0 or below or vipFlag is 0. vipFlag 1 picks from levelIcons and 2
    // from vipIcons at age - 1, so age must be 1 to 8. Any other flag shows the icon with its
    // previous image.
    if ((user == null) || (user.age <= 0) || (user.vipFlag == 0))
      this.levelIcon.setVisibility(View.GONE);
    else{
	  levelIcon.setVisibility(View.VISIBLE);
      if (user.vipFlag == 1){
        levelIcon.setImageResource(this.levelIcons[(user.age - 1)]);
      }else if (user.vipFlag == 2){
        this.levelIcon.setImageResource(this.vipIcons[(user.age - 1)]);
      }
    }
  }

  private void setAvatarUin(long uin)
  {
    avatar.setUin(uin);
  }

  private  void setAvatarUrl(String url)
  {
    if (url == null)
      return;
    this.avatar.setUrl(url);
  }

  /**
   * An empty nickname hides the view, but the cell is still built and set. Taps go to
   * nameClickListener.
   */
  @SuppressWarnings("deprecation")
private void setNameCell(User user)
  {
    final boolean isEmpty = TextUtils.isEmpty(user.nickname);
    this.nicknameText.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

    this.nicknameText.setCellClickable(true);
    UserNameCell userNameCell = new UserNameCell(3);
    userNameCell.setTextBold(true);
    userNameCell.text = user.nickname;
    userNameCell.setTextColor(getResources().getColor(2131362051));
    this.nicknameText.setText(userNameCell);
    this.nicknameText.setTextColor(getResources().getColor(2131362051));

    this.nicknameText.setOnCellClickListener(this.nameClickListener);
  }

  public void setPublishTimeDesc(String timeDesc)
  {
    // Null or empty hides the view and clears the text to "".
    final boolean isEmpty = TextUtils.isEmpty(timeDesc);
    this.publishTime.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    this.publishTime.setText(isEmpty ? "" : timeDesc);
  }

  public void setReplyEnable(boolean visibility)
  {
    // Does nothing in the default layout, where replyView is null.
    if (this.replyView != null)
      this.replyView.setVisibility(visibility ? View.VISIBLE : View.GONE);
  }

  public void setPermissDescription(String hint)
  {
    // An empty hint returns early, so the previous text stays. permissionText exists only in the
    // type 334 layout.
    if (TextUtils.isEmpty(hint))
      return;
    if (this.permissionText != null){
      if (!TextUtils.isEmpty(hint)) {
        this.permissionText.setText(hint);
      }
    }
    
  }

  public void setPermissContainerVisible(boolean visibility)
  {
    // Does nothing in the default layout, where permissionContainer is null.
    if (this.permissionContainer != null){
      if (visibility)
        this.permissionContainer.setVisibility(View.VISIBLE);
      else
        this.permissionContainer.setVisibility(View.GONE);
    }
  }

  public void setMsgContent(TextInfo textInfo)
  {
	  final String str;
    boolean isEmpty;
    LinearLayout.LayoutParams mainLayoutParams;

    // Link text is packed as "{url:...,text:...}" plus ",post:..." when post is non-empty. Each
    // part goes through URLEncoder.encode, so "a b" becomes "a+b" and commas or braces in the
    // values are encoded.
    if(textInfo.isLink){
      if (!TextUtils.isEmpty(textInfo.post))
        str = "{url:"+ URLEncoder.encode(textInfo.url) + ",text:" + URLEncoder.encode(textInfo.text) + ",post:" + URLEncoder.encode(textInfo.post) + "}";
    	  else
    		  str = "{url:" + URLEncoder.encode(textInfo.url) + ",text:" + URLEncoder.encode(textInfo.text) + "}";
    }else{
      str = textInfo.text;
    }

    // Null, empty or whitespace-only text hides both the container and the text. The styling below
    // runs only when the text is visible.
    isEmpty = TextUtils.isEmpty(str);
    if (!isEmpty)
      isEmpty = str.trim().length() == 0;
    
    this.contentContainer.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    this.contentText.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    
    if (this.contentText.getVisibility() == View.VISIBLE){
      // Each call resets contentText's params, color, size and click flags, overriding what
      // setContent left. Links use highlightColor, and plain text uses a fixed color.
      mainLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      this.contentText.setLayoutParams(mainLayoutParams);
      this.contentText.setFocusable(true);
      this.contentText.setTextColor(textInfo.isLink ? this.highlightColor : -14540254);
      this.contentText.setTextSize(this.context.getResources().getDimensionPixelSize(2131427674));
      this.contentText.setClickable(true);
      this.contentText.setCellClickable(true);
      this.contentText.setLongclickable(true);
      this.contentText.setLineBreakInContent(true);
      this.contentText.setMeasuredTextCacheEnabled(false);
      this.contentText.setOnCellClickListener(this.cellClickListener);
      this.contentText.setCellText((CharSequence) str);
    }
  }

  /** Sends a message to the screen's handler; nothing happens without one. */
  static void sendToOwner(FeedDetailContent content, android.os.Message message)
  {
    // Shared by every listener below, so a null handler quietly drops all taps.
    if (content.handler != null)
      content.handler.sendMessage(message);
  }

  /**
   * A tapped picture opens the viewer (message 16): arg1 the picture's index (its Integer tag, 0
   * without one), arg2 1 when the content's flag is set, obj a map holding the cut info under 0.
   */
  private static class PictureClickListener implements View.OnClickListener
  {
    private final FeedDetailContent content;

    PictureClickListener(FeedDetailContent content)
    {
      this.content = content;
    }

    @Override
    public void onClick(View view)
    {
      android.os.Message message = android.os.Message.obtain();
      message.what = 16;
      // A view without an Integer tag reports index 0.
      message.arg1 = (view.getTag() instanceof Integer) ? ((Integer) view.getTag()).intValue() : 0;
      message.arg2 = this.content.flag ? 1 : 0;
      java.util.HashMap map = new java.util.HashMap();
      map.put(Integer.valueOf(0), this.content.pictureCutInfo);
      message.obj = map;
      sendToOwner(this.content, message);
    }
  }

  /**
   * A tapped cell with a user opens that user (message 6, obj the uin); a link cell opens the link
   * (message 5, obj text, url and post).
   */
  private static class CellClickListener implements CellTextView.OnCellClickListener
  {
    private final FeedDetailContent content;

    CellClickListener(FeedDetailContent content)
    {
      this.content = content;
    }

    @Override
    public void onCellClick(com.syteria.widget.textwidget.TextCell cell, View view)
    {
      if (cell == null)
        return;
      android.os.Message message = android.os.Message.obtain();
      // A cell with a uin takes precedence over a link. A cell with neither sends nothing.
      if (cell.getUin() != null)
      {
        message.what = 6;
        message.obj = cell.getUin();
      }
      else if (!TextUtils.isEmpty(cell.getUrl()))
      {
        message.what = 5;
        message.obj = new String[] { cell.text, cell.getUrl(), cell.getPost() };
      }
      else
      {
        return;
      }
      sendToOwner(this.content, message);
    }
  }

  /** The author's avatar, nickname or reply line opens the author (message 6, obj the uin). */
  private static class HeaderClickListener implements View.OnClickListener
  {
    private final FeedDetailContent content;

    HeaderClickListener(FeedDetailContent content)
    {
      this.content = content;
    }

    @Override
    public void onClick(View view)
    {
      // Taps before setUser has stored a user are ignored.
      if (this.content.user == null)
        return;
      android.os.Message message = android.os.Message.obtain();
      message.what = 6;
      message.obj = Long.valueOf(this.content.user.uin);
      sendToOwner(this.content, message);
    }
  }

  /** A tapped video (its VideoInfo tag) plays it: message 18, obj the url, data the video type. */
  private static class VideoClickListener implements View.OnClickListener
  {
    private final FeedDetailContent content;

    VideoClickListener(FeedDetailContent content)
    {
      this.content = content;
    }

    @Override
    public void onClick(View view)
    {
      if (!(view.getTag() instanceof VideoInfo))
        return;
      VideoInfo info = (VideoInfo) view.getTag();
      android.os.Message message = android.os.Message.obtain();
      message.what = 18;
      message.obj = info.videoUrl;
      // The bundle marks the object as a video URL and carries the video type.
      android.os.Bundle data = new android.os.Bundle();
      data.putBoolean("isVideoUrl", true);
      data.putInt("videotype", info.videoType);
      message.setData(data);
      sendToOwner(this.content, message);
    }
  }

  /** A tapped music card (its MusicInfo tag) opens the music url (message 5). */
  private static class MusicClickListener implements View.OnClickListener
  {
    private final FeedDetailContent content;

    MusicClickListener(FeedDetailContent content)
    {
      this.content = content;
    }

    @Override
    public void onClick(View view)
    {
      if (!(view.getTag() instanceof MusicInfo))
        return;
      android.os.Message message = android.os.Message.obtain();
      message.what = 5;
      message.obj = ((MusicInfo) view.getTag()).musicUrl;
      android.os.Bundle data = new android.os.Bundle();
      // The music URL is sent with the same message code as links, plus the isVideoUrl flag set to
      // true.
      data.putBoolean("isVideoUrl", true);
      message.setData(data);
      sendToOwner(this.content, message);
    }
  }
}
