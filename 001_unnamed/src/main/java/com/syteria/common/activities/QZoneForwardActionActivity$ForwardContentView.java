package com.syteria.common.activities;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.UserCellTextView;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellLeftThumb;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.CellSummary;
import com.syteria.proxy.feedcomponent.model.CellTitleInfo;
import com.syteria.proxy.feedcomponent.model.CellUserInfo;
import com.syteria.proxy.feedcomponent.model.FeedPictureInfo$ImageType;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.TextInfo;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.util.NickUtil;
import com.syteria.util.StringUtil;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.ImageLoader$Options;
import com.tencent.component.media.image.processor.NormalFeedImageProcessor;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.qphone.base.util.BaseApplication;

import cooperation.qzone.QZoneShareData;

import java.util.ArrayList;
import java.util.Iterator;

import mqq.app.MobileQQ;

public class QZoneForwardActionActivity$ForwardContentView
{
  private static final int compactThumbHeight = 45;
  private static final int defaultImageRes = 2130841794;
  private static final int editHeightBase = 79;
  private static final int editHeightFull = 104;
  private static final int iconSize = 35;
  private static final int iconSizeSmall = 24;
  private static final int nickLengthLong = 11;
  private static final int nickLengthShort = 8;
  private static final int thumbSize = 70;
  private static final int wideScreenOffset = 20;
  private static final int wideScreenWidth = 2200;
  private boolean dynamicAlbum;
  private QZoneForwardActionActivity$UrlImageDownloadListener downloadListener;
  private EditText editText;
  private FeedPictureInfo$ImageType imageType = FeedPictureInfo$ImageType.NORMAL;
  private String imageUrl;
  private UserCellTextView mainTextView;
  private String nickName;
  private UserCellTextView summaryTextView;
  private long senderUin;
  private int appId;
  private FrameLayout extraContainer;
  private ImageView iconView;
  private PictureUrl pictureUrl;
  private FrameLayout thumbContainer;
  private ImageView thumbView;
  private LinearLayout contentLayout;
  private String title;
  private String summary;
  private boolean useOriginal;
  private boolean hasShareSource;
  
  public QZoneForwardActionActivity$ForwardContentView(QZoneForwardActionActivity$UrlImageDownloadListener paramUrlImageDownloadListener)
  {
    // Reference MobileQQ when the class verification hack is enabled
    if (NotDoVerifyClasses.doVerify) {
      MobileQQ.class.getName();
    }
    PreciseLogCat_raven.getInstance().traceCall("xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrQplqxIxg9FLWAmYulfLEq/UxxO+bKeCV9Y89S59LS2JQYs2ddGyvJCK0x6As5PQe8ucbZCR/9JMw==");
    this.downloadListener = paramUrlImageDownloadListener;
  }
  
  public void bindViews(FrameLayout paramFrameLayout1, LinearLayout paramLinearLayout, FrameLayout paramFrameLayout2, ImageView paramImageView1, ImageView paramImageView2, UserCellTextView paramUserCellTextView1, UserCellTextView paramUserCellTextView2, EditText paramEditText)
  {
    PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrQH4LlubFy3ZP4DdHIGLJh3zHrwQUsqllVOmySA1Cls2589DisbgQ69RIC2rohHYY3Qr4ZZJgy2KIMwiuaOC6fOE6CXw24/D1HB/vGFPY9RO7umAzJGKoLpm4szhUHnXwl8XeN7vkg5gn6uioeyB7einivA/P4xVL0=");
    this.thumbContainer = paramFrameLayout1;
    this.contentLayout = paramLinearLayout;
    this.thumbView = paramImageView1;
    this.mainTextView = paramUserCellTextView1;
    this.summaryTextView = paramUserCellTextView2;
    this.extraContainer = paramFrameLayout2;
    this.iconView = paramImageView2;
    this.editText = paramEditText;
    if (this.iconView != null)
    {
      ViewGroup.LayoutParams localLayoutParams = this.iconView.getLayoutParams();
      localLayoutParams.width = ViewUtils.dpToPx(35.0F);
      localLayoutParams.height = ViewUtils.dpToPx(35.0F);
      this.iconView.setLayoutParams(localLayoutParams);
    }
  }
  
  private boolean hasThumbPicture(CellLeftThumb paramCellLeftThumb)
  {
    boolean bool1 = false;
    PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrS8uQZzISQRvqF4BBvobkoCuDXcMXeFUc+AyQpD9PPyZPy+X7/phdYCEDR8CKLaZvo=");
    if (paramCellLeftThumb != null)
    {
      PictureItem localPictureItem = paramCellLeftThumb.getPictureItem();
      if ((localPictureItem != null) && (localPictureItem.getCurrentUrl() != null) && (!StringUtil.isEmpty(localPictureItem.getCurrentUrl().url))) {
        bool1 = true;
      }
    }
    return bool1;
  }
  
  private boolean hasPictures(CellPictureInfo paramCellPictureInfo)
  {
    PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrS8uQZzISQRvr2UnK85DaMMbhkCVpXpNQJzUGioO6WE4ubbkPUp4nKy");
    return (paramCellPictureInfo != null) && (paramCellPictureInfo.pics != null) && (paramCellPictureInfo.pics.size() > 0);
  }
  
  protected void checkUseOriginal(BusinessFeedData paramBusinessFeedData)
  {
    PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrQVPkE7ydNgGpEMnMTBespuCWPdJ70nEWluhTf/Hy8ZnD3qik+1nYlfNzRgPw/MHPF6ON1qXyNXeQ==");
    // Sets useOriginal only when the original feed has some visible content: a nick, title,
    // summary, picture list or thumb URL, checked in that order. The flag is never reset to false
    // here, so it stays set once any earlier bind has set it.
    paramBusinessFeedData = paramBusinessFeedData.getOriginalInfo();
    if (paramBusinessFeedData != null)
    {
      Object localObject = paramBusinessFeedData.getCellUserInfo();
      if (localObject != null)
      {
        localObject = ((CellUserInfo)localObject).getUserV2();
        if ((localObject != null) && (!StringUtil.isEmpty(((User)localObject).nickName)))
        {
          this.useOriginal = true;
          return;
        }
      }
      localObject = paramBusinessFeedData.getTitleInfoV2();
      if ((localObject != null) && (!StringUtil.isEmpty(((CellTitleInfo)localObject).title)))
      {
        this.useOriginal = true;
        return;
      }
      localObject = paramBusinessFeedData.getCellSummaryV2();
      if ((localObject != null) && (!StringUtil.isEmpty(((CellSummary)localObject).summary)))
      {
        this.useOriginal = true;
        return;
      }
      localObject = paramBusinessFeedData.getPictureInfo();
      if ((localObject != null) && (((CellPictureInfo)localObject).pics != null) && (((CellPictureInfo)localObject).pics.size() > 0))
      {
        this.useOriginal = true;
        return;
      }
      if (hasThumbPicture(paramBusinessFeedData.getLeftThumb()))
      {
        this.useOriginal = true;
        return;
      }
    }
  }
  
  public void updateNick(BusinessFeedData paramBusinessFeedData)
  {
    PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrTgEroVA7INPWEYORtkl2777ajWkfP4bWpJRtfCKwzpB8Q3E/vz0Ch4");
    if (paramBusinessFeedData != null)
    {
      if (this.useOriginal) {
        // When useOriginal is set, getOriginalInfo() is dereferenced without a null check.
        // checkUseOriginal only sets the flag after seeing a non-null original, which is what
        // keeps this safe.
        paramBusinessFeedData = paramBusinessFeedData.getOriginalInfo();
      }
      // getFeedCommInfo() is dereferenced directly, so a feed without common info would throw
      // here. The appid read here later picks the separator wording in getSeparator.
      this.appId = paramBusinessFeedData.getFeedCommInfo().appid;
      CellLeftThumb localCellLeftThumb = paramBusinessFeedData.getLeftThumb();
      // The left-thumb user takes priority over the cell user info. If neither has a nick,
      // nickName and senderUin keep whatever values they held before.
      if ((localCellLeftThumb != null) && (localCellLeftThumb.getUser() != null) && (!StringUtil.isEmpty(localCellLeftThumb.getUser().nickName)))
      {
        this.nickName = localCellLeftThumb.getUser().nickName.toString();
        this.senderUin = localCellLeftThumb.getUser().uin;
      }
      else
      {
        CellUserInfo localCellUserInfo = paramBusinessFeedData.getCellUserInfo();
        if (localCellUserInfo != null)
        {
          User localUser = localCellUserInfo.getUserV2();
          if ((localUser != null) && (!StringUtil.isEmpty(localUser.nickName)))
          {
            this.nickName = new String(localUser.nickName);
            this.senderUin = localUser.uin;
          }
        }
      }
    }
  }
  
  public void updateTitle(BusinessFeedData paramBusinessFeedData)
  {
    PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrTgEroVA7INPatv4Eu5YYssg5C8tqMJpC7LTrM1fjXWWWOktBvg3lDJ");
    if (paramBusinessFeedData != null)
    {
      if (this.useOriginal) {
        paramBusinessFeedData = paramBusinessFeedData.getOriginalInfo();
      }
      CellLeftThumb localCellLeftThumb = paramBusinessFeedData.getLeftThumb();
      // The left-thumb title wins over the title cell. If both are empty, the previous title is
      // kept.
      if ((localCellLeftThumb != null) && (!StringUtil.isEmpty(localCellLeftThumb.getTitle())))
      {
        this.title = localCellLeftThumb.getTitle().toString();
      }
      else
      {
        CellTitleInfo localCellTitleInfo = paramBusinessFeedData.getTitleInfoV2();
        if ((localCellTitleInfo != null) && (!StringUtil.isEmpty(localCellTitleInfo.title))) {
          this.title = localCellTitleInfo.title.toString();
        }
      }
    }
  }
  
  public void updateSummary(BusinessFeedData paramBusinessFeedData)
  {
    PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrTgEroVA7INPWgXWm323cm3T3RaM0JY9LZOi7YjAQ4SLMa+Z/SNRWel");
    BusinessFeedData localBusinessFeedData = paramBusinessFeedData;
    if (paramBusinessFeedData != null)
    {
      if (this.useOriginal) {
        localBusinessFeedData = paramBusinessFeedData.getOriginalInfo();
      }
      CellLeftThumb localCellLeftThumb = localBusinessFeedData.getLeftThumb();
      if ((localCellLeftThumb != null) && (!StringUtil.isEmpty(localCellLeftThumb.getSummary()))) {
        this.summary = localCellLeftThumb.getSummary();
      }
      // Fallback chain: left-thumb summary, then the summary cell, then the first non-empty
      // TextInfo in the detail content. Each step runs only while the summary is still empty, so a
      // summary left over from an earlier bind also stops the chain.
      if (StringUtil.isEmpty(this.summary))
      {
        CellSummary localCellSummary = localBusinessFeedData.getCellSummaryV2();
        if ((localCellSummary != null) && (!StringUtil.isEmpty(localCellSummary.summary))) {
          this.summary = localCellSummary.summary.toString();
        }
      }
      if (StringUtil.isEmpty(this.summary))
      {
        ArrayList localArrayList = localBusinessFeedData.getDetailContent();
        if (localArrayList != null)
        {
          Iterator localIterator = localArrayList.iterator();
          while (localIterator.hasNext())
          {
            Object localObject = localIterator.next();
            if ((localObject instanceof TextInfo))
            {
              TextInfo localTextInfo = (TextInfo)localObject;
              if ((localTextInfo != null) && (!StringUtil.isEmpty(localTextInfo.text)))
              {
                this.summary = localTextInfo.text.toString();
                break;
              }
            }
          }
        }
      }
      if (!StringUtil.isEmpty(this.summary))
      {
        // Drop a leading full-width colon
        if (this.summary.charAt(0) == 65306) {
          this.summary = this.summary.substring(1);
        } else {
          this.summary = this.summary.toString();
        }
      }
    }
  }
  
  public boolean updatePicture(BusinessFeedData paramBusinessFeedData)
  {
    PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrTtddevr+I72oA7uOYpSYun3gBeSqTQRGiee1XbG+/ui15HMe/AddPu");
    if (paramBusinessFeedData != null)
    {
      CellLeftThumb localCellLeftThumb = paramBusinessFeedData.getLeftThumb();
      if (localCellLeftThumb != null)
      {
        PictureItem localPictureItem = localCellLeftThumb.getPictureItem();
        // Source priority: the left-thumb picture first, then the picture list, then the video
        // cover, then the first PictureItem in the detail content. The first match wins and
        // returns true.
        if ((localPictureItem != null) && (localPictureItem.getCurrentUrl() != null) && (!StringUtil.isEmpty(localPictureItem.getCurrentUrl().url)))
        {
          this.pictureUrl = localPictureItem.getCurrentUrl();
          if (this.pictureUrl != null) {
            this.imageUrl = this.pictureUrl.url;
          }
          // imageType is updated only on the left-thumb and video paths. The picture-list and
          // detail paths keep the previous type, which starts as NORMAL.
          this.imageType = CellLeftThumb.getImageType(localCellLeftThumb);
          return true;
        }
      }
      CellPictureInfo localCellPictureInfo = paramBusinessFeedData.getPictureInfo();
      if ((localCellPictureInfo != null) && (localCellPictureInfo.pics != null) && (localCellPictureInfo.pics.size() > 0))
      {
        PictureItem localFirstItem = (PictureItem)localCellPictureInfo.pics.get(0);
        PictureItem localPictureItem = localFirstItem;
        // For individual-album data that has at least 2 pictures, the second picture is shown
        // instead of the first. With exactly 1 picture, index 0 is used.
        if ((localCellPictureInfo.isIndividualAlbumData()) && (localCellPictureInfo.pics.size() > 1)) {
          localPictureItem = (PictureItem)localCellPictureInfo.pics.get(1);
        }
        this.pictureUrl = localPictureItem.getCurrentUrl();
        if (this.pictureUrl != null) {
          this.imageUrl = this.pictureUrl.url;
        }
        return true;
      }
      VideoInfo localVideoInfo = paramBusinessFeedData.getVideoInfo();
      // The check is made on coverUrl, but the URL actually taken is currentUrl. If currentUrl is
      // null, imageUrl is left untouched even though true is returned.
      if ((localVideoInfo != null) && (localVideoInfo.coverUrl != null) && (!StringUtil.isEmpty(localVideoInfo.coverUrl.url)))
      {
        this.pictureUrl = localVideoInfo.currentUrl;
        if (this.pictureUrl != null) {
          this.imageUrl = this.pictureUrl.url;
        }
        this.imageType = FeedPictureInfo$ImageType.VIDEO;
        return true;
      }
      ArrayList localArrayList = paramBusinessFeedData.getDetailContent();
      if (localArrayList != null)
      {
        Iterator localIterator = localArrayList.iterator();
        while (localIterator.hasNext())
        {
          Object localObject = localIterator.next();
          if ((localObject instanceof PictureItem))
          {
            PictureItem localPictureItem = (PictureItem)localObject;
            if (localPictureItem != null)
            {
              this.pictureUrl = localPictureItem.getCurrentUrl();
              if (this.pictureUrl != null) {
                this.imageUrl = this.pictureUrl.url;
              }
              return true;
            }
          }
        }
      }
    }
    return false;
  }
  
  public void refreshPicture(BusinessFeedData paramBusinessFeedData)
  {
    PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrQEitdOsy9Lhb2mcqm1dzi86fBVnQWfTJiee1XbG+/ui15HMe/AddPu");
    boolean bool = true;
    // Fall back to the forwarding feed when the original one has no picture
    if (this.useOriginal) {
      // updatePicture returns true only when it found a picture, so the forwarding feed's own
      // picture is tried only when the original feed has none. A picture already stored on this
      // object is not cleared first, so on a second bind a stale imageUrl can survive when neither
      // feed has a picture.
      bool = !updatePicture(paramBusinessFeedData.getOriginalInfo());
    }
    if (bool) {
      updatePicture(paramBusinessFeedData);
    }
  }
  
  private ImageLoader$Options buildLoaderOptions()
  {
    PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrQSlxFv1YOtd47N129e8jDlZcbCJOIZk8w=");
    ImageLoader$Options localOptions = ImageLoader$Options.obtain();
    localOptions.useCache = true;
    // Passing this object as extraData lets the download listener tell which content view a
    // callback belongs to.
    localOptions.extraData = this;
    if (this.pictureUrl != null) {
      // Crops to the 70dp thumb size around the picture's pivot rates. Without a pictureUrl, as on
      // the share path, no processor is set and the image is loaded unprocessed.
      localOptions.processor = new NormalFeedImageProcessor(ViewUtils.dpToPx(70.0F), ViewUtils.dpToPx(70.0F), this.pictureUrl.pivotXRate, this.pictureUrl.pivotYRate);
    }
    return localOptions;
  }
  
  public void resetThumbBackground()
  {
    PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrQLhq9ukRV7iQ9IUYQBXG/3hB4OAw73mYM=");
    if (this.thumbView != null) {
      this.thumbView.setBackgroundColor(BaseApplication.getContext().getResources().getColor(2131428018));
    }
  }
  
  public void setThumbDrawable(Drawable paramDrawable)
  {
    PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrQLhq9ukRV7ibAmk5/4pIDgnM0sdFJ0n6EuwhqtYI6VRw==");
    if ((this.thumbView != null) && (paramDrawable != null))
    {
      Drawable localObject = null;
      // A dynamic album always gets the overlay icon. Otherwise only audio, music and video image
      // types get it, and other types leave the icon view as it was.
      if (this.dynamicAlbum)
      {
        localObject = BaseApplication.getContext().getResources().getDrawable(2130841794);
      }
      else
      {
        switch (this.imageType)
        {
        case AUDIO: 
        case LEFT_THUMB_AUDIO: 
        case LEFT_THUMB_QQMUSIC: 
        case LEFT_THUMB_OUTAUDIO: 
        case MUSIC: 
        case VIDEO: 
        case LEFT_THUMB_VIDEO: 
          localObject = BaseApplication.getContext().getResources().getDrawable(2130841794);
          break;
        default: 
          break;
        }
      }
      this.thumbView.setImageDrawable(paramDrawable);
      if (localObject != null)
      {
        // iconView is not null-checked here, although bindViews treats it as optional.
        this.iconView.setImageDrawable(localObject);
        this.iconView.setVisibility(0);
      }
    }
  }
  
  public void updateDynamicAlbum(BusinessFeedData paramBusinessFeedData)
  {
    PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrTgEroVA7INPe7OdR01/Tdhg5C8tqMJpC7LTrM1fjXWWWOktBvg3lDJ");
    if (paramBusinessFeedData != null)
    {
      if (this.useOriginal) {
        paramBusinessFeedData = paramBusinessFeedData.getOriginalInfo();
      }
      this.dynamicAlbum = paramBusinessFeedData.isDynamicAlbumFeed();
    }
  }
  
  private boolean isVideoType()
  {
    PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrS8uQZzISQRvlQMvoe+91ynzFGxyq7KRQ0=");
    return (this.imageType == FeedPictureInfo$ImageType.VIDEO) || (this.imageType == FeedPictureInfo$ImageType.LEFT_THUMB_VIDEO);
  }
  
  public void bindData(BusinessFeedData paramBusinessFeedData)
  {
    PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrTgEroVA7INPTCIWf9bkXrwPeqKT7WdiV83NGA/D8wc8Xo43WpfI1d5");
    if (paramBusinessFeedData != null)
    {
      // Order matters. checkUseOriginal must run first because every later update step reads
      // useOriginal to pick which feed to read from.
      checkUseOriginal(paramBusinessFeedData);
      updateDynamicAlbum(paramBusinessFeedData);
      updateNick(paramBusinessFeedData);
      updateTitle(paramBusinessFeedData);
      updateSummary(paramBusinessFeedData);
      refreshPicture(paramBusinessFeedData);
    }
  }
  
  public void bindShareData(QZoneShareData paramQZoneShareData)
  {
    PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrTgEroVA7INPTCIWf9bkXrw48bblp3vUy+h4wySRQ4jOS7CGq1gjpVH");
    if (paramQZoneShareData != null)
    {
      // Use the first non-empty image url
      if ((paramQZoneShareData.imageUrls != null) && (paramQZoneShareData.imageUrls.size() > 0))
      {
        Iterator localIterator = paramQZoneShareData.imageUrls.iterator();
        while (localIterator.hasNext())
        {
          String str = (String)localIterator.next();
          if (!TextUtils.isEmpty(str))
          {
            this.imageUrl = str;
            break;
          }
        }
      }
      this.title = paramQZoneShareData.title;
      this.summary = paramQZoneShareData.summary;
      this.appId = ((int)paramQZoneShareData.appId);
      this.hasShareSource = true;
    }
  }
  
  public void refreshViews()
  {
    PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrTgEroVA7INPY1AEUJVoLmwYCJpQ3e/Iyo=");
    this.summaryTextView.setTextColorLink(BaseApplication.getContext().getResources().getColor(2131428059));
    this.mainTextView.setTextColorLink(BaseApplication.getContext().getResources().getColor(2131428059));
    boolean bool;
    if (!TextUtils.isEmpty(this.imageUrl)) {
      bool = true;
    } else {
      bool = false;
    }
    // Share content always uses the tall layout with the thumb, even when it has no image URL. In
    // that case refreshViews shows a fixed placeholder drawable instead.
    if (this.hasShareSource) {
      bool = true;
    }
    if (this.thumbContainer != null)
    {
      // contentLayout and editText are used without null checks, so bindViews must have supplied
      // them whenever a thumb container was supplied.
      ViewGroup.LayoutParams localObject2 = this.contentLayout.getLayoutParams();
      ViewGroup.LayoutParams localObject1 = this.thumbContainer.getLayoutParams();
      ViewGroup.LayoutParams localLayoutParams = this.editText.getLayoutParams();
      int i;
      // Screens narrower than 2200 px take 20dp off the edit box height. For example, with a thumb
      // the edit box is 79 - 20 = 59dp instead of 79dp.
      if (ViewUtils.getScreenWidth() < 2200) {
        i = 20;
      } else {
        i = 0;
      }
      if (bool)
      {
        // With a thumb: 70dp content, 94dp container, 79dp base edit box. Without a thumb: 45dp,
        // 69dp and 104dp. The edit box grows by the 25dp the container loses, so the total height
        // stays the same.
        localObject2.height = ViewUtils.dpToPx(70.0F);
        localObject1.height = ViewUtils.dpToPx(94.0F);
        localLayoutParams.height = ViewUtils.dpToPx(79 - i);
        this.extraContainer.setVisibility(0);
        this.extraContainer.setBackgroundColor(BaseApplication.getContext().getResources().getColor(2131428018));
      }
      else
      {
        localObject2.height = ViewUtils.dpToPx(45.0F);
        localObject1.height = ViewUtils.dpToPx(69.0F);
        localLayoutParams.height = ViewUtils.dpToPx(104 - i);
      }
      this.contentLayout.setLayoutParams(localObject2);
      this.thumbContainer.setLayoutParams(localObject1);
      this.editText.setLayoutParams(localLayoutParams);
    }
    StringBuilder localObject3 = new StringBuilder();
    int j;
    if (!StringUtil.isEmpty(this.nickName)) {
      j = 1;
    } else {
      j = 0;
    }
    if (j != 0)
    {
      // The nick is cut to 8 when a thumb is shown and to 11 without one, because the thumb leaves
      // less width for the text line.
      String localObject2 = NickUtil.cutNick(this.nickName, bool ? 8 : 11);
      localObject3.append(NickUtil.buildNickLink(this.senderUin, localObject2)).append(getSeparator());
    }
    int i;
    if (!StringUtil.isEmpty(this.title)) {
      i = 1;
    } else {
      i = 0;
    }
    if (i != 0) {
      localObject3.append(this.title);
    }
    if (!StringUtil.isEmpty(this.summary))
    {
      // Without a title, the summary is joined onto the main line and the summary view is hidden.
      // With a title, the summary gets its own view and the main line is limited to 1 line instead
      // of 2.
      if (i == 0)
      {
        localObject3.append(this.summary);
        this.summaryTextView.setVisibility(8);
      }
      else
      {
        this.summaryTextView.setForwardText((CharSequence)this.summary);
        this.summaryTextView.setVisibility(0);
      }
    }
    else
    {
      this.summaryTextView.setVisibility(8);
    }
    if (i == 0) {
      this.mainTextView.setMaxLine(2);
    } else {
      this.mainTextView.setMaxLine(1);
    }
    if (j != 0) {
      // The second argument is 1 only when a nick link was prepended, telling the view that the
      // text begins with a nick.
      this.mainTextView.setContentText(localObject3.toString(), 1);
    } else {
      this.mainTextView.setContentText(localObject3.toString(), 0);
    }
    if (!TextUtils.isEmpty(this.imageUrl))
    {
      // The expected URL is set before loading so the listener can ignore late results for an
      // earlier URL.
      this.downloadListener.setExpectedUrl(this.imageUrl);
      Drawable localObject1 = ImageLoader.getInstance().loadImage(this.imageUrl, this.downloadListener, buildLoaderOptions());
      // A non-null return means the image was served from cache and no callback will follow, so
      // the loaded handler is called directly here. This builds a second options object for that
      // call.
      if (localObject1 != null) {
        this.downloadListener.onImageLoaded(this.imageUrl, localObject1, buildLoaderOptions());
      }
    }
    else if (this.hasShareSource)
    {
      setThumbDrawable(BaseApplication.getContext().getResources().getDrawable(2130841863));
    }
  }
  
  private String getSeparator()
  {
    PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrQSlxFv1YOtd3zZRP8necki7l3zQitSDyA=");
    String str = new String("：");
    // The plain colon is used whenever there is a title or summary to follow the nick. With
    // neither, a phrase naming the content type is used instead. Dynamic albums are checked first,
    // then video, then the appId; an unlisted appId keeps the colon.
    if ((StringUtil.isEmpty(this.title)) && (StringUtil.isEmpty(this.summary)))
    {
      if (this.dynamicAlbum) {
        str = new String("的动感影集");
      } else if (isVideoType()) {
        str = new String("的视频");
      } else {
        switch (this.appId)
        {
        case 2: 
          str = new String("的日志");
          break;
        case 4: 
          str = new String("的照片");
          break;
        case 311: 
          str = new String("的说说");
          break;
        default: 
          break;
        }
      }
    }
    return str;
  }
}
