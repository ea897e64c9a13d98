/*
 * Lays out one feed item's content as a vertical stack of SubAreaShell objects, such as title,
 * summary text, picture description, pictures, albums, comment pictures and ad attachment text. It
 * then measures, draws and hit-tests that stack. setContentInfo fills the shell list and must run
 * before measuring. onMeasure gives each shell its top and sums their heights, and onDraw paints
 * the shells in list order, moving the canvas down after each one. Touch and accessibility code
 * find the shell under a point from the tops that onMeasure recorded. When BitmapManager is
 * enabled, the first shell can be pre-rendered into a pooled bitmap, and the nested classes turn
 * area clicks into FeedElement callbacks and build image processors.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.AdapterConst;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.RecycleableWrapper;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellAdvContainerAttach;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.CellSummary;
import com.syteria.proxy.feedcomponent.model.CellTitleInfo;
import com.syteria.proxy.feedcomponent.model.ClickedPicture;
import com.syteria.proxy.feedcomponent.model.FeedPictureInfo;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import java.util.ArrayList;
import java.util.Iterator;

import mqq.app.MobileQQ;

import unnamed.ContentAreaClickListener;
import unnamed.ContentLongClickListener;
import unnamed.ContentViewClickListener;
import unnamed.FeedMultiPicAreaListener;
import com.syteria.proxy.feedcomponent.adapter.text.ColorTextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.UrlCell;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.proxy.feedcomponent.model.ClickedLink;
import android.os.Bundle;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.widget.ExploreByTouchHelper;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import java.util.HashMap;
import java.util.List;
import com.syteria.proxy.feedcomponent.model.FeedPictureInfo.ImageType;
import com.tencent.component.media.image.ImageProcessor;
import com.tencent.component.media.image.RawImageProcessor;
import com.tencent.component.media.image.processor.CropByPivotRawProcessor;
import com.tencent.component.media.image.processor.FeedThumbnailProcessor;
import com.tencent.component.media.image.processor.MergeProcessor;
import com.tencent.component.media.image.processor.NormalFeedImageProcessor;
import com.tencent.component.media.image.processor.RoundCornerProcessor;
import com.tencent.component.media.image.processor.ScaleProcessor;
import com.tencent.component.media.image.processor.SingleFeedImageProcessor;

/*
*
* description：FeedContentView.java 内容视图控制器
*
*/
public class FeedContentView extends View implements RecycleableWrapper, FeedMultiPicAreaListener
{

  public static final float cellHeight = 163.80933f;
  /**
   * Used in two directions: computePictureSizeForData caps a picture's height at width × 1.78, and
   * computeDisplaySize makes ad and forwarded pictures width / 1.78 tall, so a width of 640 gives
   * a height of 359.
   */
  public static final float widescreenRatio = 1.78f;
  public static final float halfRatio = 0.5f;
  public static final int picGap;
  public static final float scaleFactor = 2f;
  public static final int picSpacing;
  protected static final int maxPicHeight = FeedResources.getIntegerValue(820);
  /**
   * Despite its name, computeDisplaySize uses this value as the height limit for tall pictures.
   */
  public static int maxPicWidth;
  /**
   * Read once when the class loads, so every later size calculation uses the screen width from
   * that moment.
   */
  protected static int screenWidth;
  protected static final int marginBottom;
  protected static final int marginSide;

  protected static final int marginTop;
  /**
   * MODE_THREE suppresses pictures in addPictureShells and shows a placeholder shell instead, and
   * MODE_ONE picks the larger fallback size for a video with no dimensions.
   */
  protected static final int MODE_FIVE = 5;
  protected static final int MODE_ONE = 1;
  private static float cachedScale;
  protected static final int MODE_THREE = 3;

  /**
   * These values are resolved from resources once at class load, and all instances share them.
   */
  static
  {
    // Set to 45% of the screen height, so a screen 1920 pixels high gives 864.
    maxPicWidth = (int) (0.45D * GlobalEnv.getScreenHeight());
    picSpacing = FeedResources.getDimensionPixelSize(274);
    picGap = FeedResources.getDimensionPixelSize(275);
    marginTop = (int) FeedResources.getDimension(277);
    marginBottom = (int) FeedResources.getDimension(278);
    marginSide = (int) FeedResources.getDimension(279);
    screenWidth = GlobalEnv.getScreenWidth();
  }

  /**
   * Holds the cellKey of the expandable summary when addTextShells adds one.
   */
  public String summaryKey;
  /**
   * Set first thing in setContentInfo, and read afterwards by onMeasure, onDraw and the add
   * methods.
   */
  public BusinessFeedData feedData;
  /**
   * Passed as the position in every click and long-click callback this view reports.
   */
  public int feedPos;
  public int selectedIndex;
  /**
   * Copied into every ClickedPicture this view reports.
   */
  public boolean showOriginal;
  protected boolean pendingLayout;
  public FeedContentView(Context context)
  {
    super(context);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
    initialize();
  }

  public FeedContentView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initialize();
  }
  public FeedContentView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initialize();
  }

  /**
   * Spoken by accessibility as the description of virtual view 0, the summary text.
   */
  public String description = "";
  /**
   * Once recycle() sets this, onDraw takes the direct-drawing path instead of the bitmap cache.
   */
  private boolean recycled;

  public void setDesc(String desp)
  {
    this.description = desp;
  }

  /**
   * Both lists are created only when BitmapManager is enabled, so every use of them sits behind
   * that flag.
   */
  protected ArrayList bitmaps;
  protected ArrayList drawShells;
  protected boolean hideSummary;
  /**
   * Holds the expandable summary shell. onMeasure measures it again, the picture-up layout gives
   * it extra height, and setContentInfo passes its presence on as hasTextArea.
   */
  protected SubAreaShell textShell;
  protected int contentHeight;
  protected float scale;
  protected int spacing;
  protected int feedIndex;
  public boolean needsRebuild;
  public int focusIndex;
  /**
   * List order is the order of drawing and of hit testing from top to bottom. The shells come from
   * SubAreaShell.obtain and go back through recycleShells.
   */
  protected final ArrayList shells = new ArrayList();

  /**
   * Reused on every draw to avoid allocation. Only right, top and bottom are ever assigned, so
   * left stays 0 and srcRect.top stays 0.
   */
  protected Rect srcRect = new Rect();
  protected Rect dstRect = new Rect();
  /**
   * Flag 1 is Paint.ANTI_ALIAS_FLAG.
   */
  protected Paint paint = new Paint(1);

  /**
   * These areas belong to the view and are bound again for each feed, so a view shows at most one
   * of each kind.
   */
  protected FeedMultiPicArea multiPicArea;

  public OnFeedElementClickListener clickListener;

  protected FeedSinglePicArea singlePicArea;

  protected final FeedThemeAlbumArea themeAlbumArea = new FeedThemeAlbumArea();

  protected final FeedDynamicAlbumArea dynamicAlbumArea = new FeedDynamicAlbumArea();

  /**
   * Taken from the CommentPicArea pool for forwarded feeds with comment pictures, and returned to
   * it in release().
   */
  private CommentPicArea commentPicArea;

  /**
   * Remembers the shell touched last, so its pressed state can be cleared when the finger moves
   * onto another shell or off all of them.
   */
  private SubAreaShell pressedShell;

  // lets the touch helper reach the private hit test
  static SubAreaShell shellAt(FeedContentView view, float x, float y)
  {
    return view.findShellAt(x, y);
  }

  /** The feed offers its app for direct download: its operation carries a download url. */
  public boolean isDirectAppDownloadFeed()
  {
    return (feedData != null) && (feedData.getOperationInfo() != null)
        && !android.text.TextUtils.isEmpty(feedData.getOperationInfo().downloadUrl);
  }

  /**
   * Returns true only when the picture info's busiParam maps key 61 to the string "1". A null
   * feed, picture info or map gives false.
   */
  public boolean isSpecialBusi()
  {
    if ((feedData != null) && (feedData.getPictureInfo() != null) && (feedData.getPictureInfo().busiParam != null))
    {
      if (("1".equals(feedData.getPictureInfo().busiParam.get(Integer.valueOf(61)))))
        return true;
    }
    return false;
  }

  /**
   * All three listeners are created per instance around this view and shared by every shell the
   * add methods create.
   */
  protected View.OnClickListener contentClickListener = new ContentViewClickListener(this);
  protected SubAreaShell.OnAreaLongClickListener longClickListener = new ContentLongClickListener(this);
  protected SubAreaShell.OnAreaClickListener areaClickListener = new ContentAreaClickListener(this);
  /**
   * Also stores feedIndex as a view tag, so code that only has the view can read the index back.
   */
  public void setFeedPos(int feedPos, int feedIndex)
  {
    this.feedPos = feedPos;
    this.feedIndex = feedIndex;
    setTag(FeedResources.getViewId(2302), Integer.valueOf(feedIndex));
  }

  /**
   * Each constructor calls this. createAreas is a separate protected step so subclasses can supply
   * their own areas.
   */
  protected void initialize()
  {

    if (BitmapManager.enabled)
    {
      this.bitmaps = new ArrayList();
      this.drawShells = new ArrayList();
    }
    setOnClickListener(contentClickListener);
    createAreas();
  }

  protected void createAreas()
  {
    this.multiPicArea = new FeedMultiPicArea(false);
    this.singlePicArea = new FeedSinglePicArea(false);

  }

  /**
   * The width spec is ignored: the measured width comes from a fixed AreaManager width chosen by
   * the kind of container, and the height is the sum of the shell heights.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
    // Reset because measurement can happen more than once, and the sum would otherwise keep
    // growing.
    this.contentHeight = 0;
    // For feed type 4098, the top padding is forced to contentPadding and counted as part of the
    // height.
    boolean isAppShareFeed = ((this.feedData != null) && (this.feedData.feedType == 4098));
    if (isAppShareFeed)
    {
      setPadding(getPaddingLeft(), AreaManager.contentPadding, getPaddingRight(), getPaddingBottom());
      this.contentHeight += getPaddingTop();
    }

    // The summary is measured again at the normal text width, except in multi-ad containers and
    // recommend feeds, which keep the narrower widths set in addTextShells.
    if ((textShell != null) && (feedData != null) && !feedData.isSubOfMultiAdvContainerFeed() && !feedData.getFeedCommInfo().isBizRecomFeeds())
    {
      textShell.measure(AreaManager.sTextWidth, heightMeasureSpec);
    }

    for (SubAreaShell shell : (ArrayList<SubAreaShell>) shells)
    {
      // The top is recorded before this shell's height is added, so the offsets below move only
      // the shells that follow. findShellAt, onTouchEvent and the accessibility bounds all rely on
      // these tops.
      shell.setTop(this.contentHeight);
      //亲友动态封面样式
      if(feedData.isSubOfFriendBirthdayContainerFeed())
      {
        this.contentHeight += shell.getHeight();
        continue;
      }
      
      // In the picture-up layout, a one-line summary counts twice its height minus titleSpacing,
      // and then picUpOffset is subtracted. With height 40, titleSpacing 10 and picUpOffset 20,
      // the total added is 40 + 30 − 20 = 50.
      if(feedData.getFeedCommInfo().isPicUpLayout() && (textShell != null) && (shell == textShell)){
    	  //图片上移布局：文字区域高度按行数计算
    	  if(textShell.getArea() != null && (textShell.getArea() instanceof FeedTextArea)){
    		  if(((FeedTextArea)textShell.getArea()).getLineCount() == 1){
    			//先加上 内容文字 高度
    			  this.contentHeight += shell.getHeight();
    			this.contentHeight +=  (shell.getHeight() - AreaManager.titleSpacing);    
    		  }else{
      			this.contentHeight += shell.getHeight();
    		  }
    		 
    	  }else{
    		  this.contentHeight += shell.getHeight();
    	  }
    	  //文字区域以及内容向上移动
    	  this.contentHeight -= AreaManager.picUpOffset;
    	  textShell.setMarginLeft(AreaManager.picUpTextMarginLeft);
    	  
      }else{
    	  this.contentHeight += shell.getHeight();
      }
    }

      // The order of checks matters, because a feed can match more than one: birthday cards first,
      // then the old single-ad style, then multi-ad or new single-ad cards, then recommend feeds.
      if(feedData != null && feedData.isSubOfFriendBirthdayContainerFeed())
      {
          setMeasuredDimension(AreaManager.birthdayCardWidth, contentHeight);
      }
      else if((feedData != null) && (feedData.isSubOfSingleAdvContainerFeed()) && !feedData.isSubOfSingleAdvContainerNewStyle())
      {
          setMeasuredDimension(AreaManager.singleAdvCardWidth, contentHeight);
      }
      else if((feedData != null) && (feedData.isSubOfMultiAdvContainerFeed()||feedData.isSubOfSingleAdvContainerNewStyle())) {
          // The card width minus padding on both sides, so an advCardWidth of 600 with a padding
          // of 20 gives 560.
          setMeasuredDimension((feedData.isSquareCardStyle() ? AreaManager.squareCardWidth : AreaManager.advCardWidth) - AreaManager.advCardPadding * 2, contentHeight);
      }
      else if(feedData != null && feedData.getFeedCommInfo().isBizRecomFeeds()) {
          setMeasuredDimension(AreaManager.recommendFeedWidth, contentHeight);
      }
      else
        setMeasuredDimension(AreaManager.sContentWidth, contentHeight);
    // The touch helper is created once, lazily, and only if accessibility is on when the view is
    // measured. Importance 1 is IMPORTANT_FOR_ACCESSIBILITY_YES.
    if (FeedEnv.isAccessibilityEnabled())
    {
      if (this.touchHelper == null)
      {
        this.touchHelper = new FeedContentViewTouchHelper(this, this);
        ViewCompat.setAccessibilityDelegate(this, this.touchHelper);
        ViewCompat.setImportantForAccessibility(this, 1);
      }
    }
  }

  protected FeedContentViewTouchHelper touchHelper;
  @Override
  protected void onDraw(Canvas canvas)
  {
    // The bitmap path needs the pool enabled, at least one shell (splitDrawShells reads index 0)
    // and a view that has not been recycled.
    if ((BitmapManager.enabled) && (this.shells.size() > 0) && (!this.recycled))
    {
      // Bitmaps from the previous frame go back to the pool first, so every frame renders its
      // cached shells again.
      recycleBitmaps();
      canvas.save();
      canvas.translate(getPaddingLeft(), getPaddingTop());
      splitDrawShells(this.shells);
      int offset_y = 0;
      // Cached bitmaps are stacked down from y = 0, and each copies only its usedHeight rows at
      // the fixed FeedBitmap.WIDTH.
      for (FeedBitmap bmp : (ArrayList<FeedBitmap>) this.bitmaps)
      {
        this.dstRect.right = (this.srcRect.right = FeedBitmap.WIDTH);
        this.srcRect.bottom = bmp.usedHeight;
        this.dstRect.top = offset_y;
        this.dstRect.bottom = (offset_y + bmp.usedHeight);
        canvas.drawBitmap(bmp.getBitmap(), this.srcRect, this.dstRect, null);
        offset_y = offset_y + bmp.usedHeight;
      }
      // Moves past the bitmaps so the remaining shells are drawn below them.
      canvas.translate(0.0F, offset_y);
      for (SubAreaShell shell : (ArrayList<SubAreaShell>) this.drawShells)
      {
        shell.draw(canvas, this.paint);


          // Uses the same rule as onMeasure: a one-line summary in the picture-up layout moves the
          // canvas by 2 × height − titleSpacing. The picUpOffset that onMeasure subtracts is not
          // applied here.
          if(feedData.getFeedCommInfo().isPicUpLayout() && (textShell != null) && (shell == textShell)){
        	  if(textShell.getArea() != null && (textShell.getArea() instanceof FeedTextArea)){
        		  if(((FeedTextArea)textShell.getArea()).getLineCount() == 1){
        			canvas.translate(0.0F, shell.getHeight()*2 - AreaManager.titleSpacing);
        		  }else{
        			  canvas.translate(0.0F, shell.getHeight());
        		  }
        		 
        	  }else{
        		  canvas.translate(0.0F, shell.getHeight());
        	  }
        	  
          }else{
        	  canvas.translate(0.0F, shell.getHeight());
          }    
      }

      canvas.restore();
    }
    else
    {
     
    	// Without the cache, every shell is drawn straight onto the canvas, one below another.
    	canvas.save();
    	
        canvas.translate(getPaddingLeft(), getPaddingTop());
        for (SubAreaShell shell : (ArrayList<SubAreaShell>) this.shells)
        {
        	 shell.draw(canvas, this.paint);
              
              if(feedData.getFeedCommInfo().isPicUpLayout() && (textShell != null) && (shell == textShell)){
            	  if(textShell.getArea() != null && (textShell.getArea() instanceof FeedTextArea)){
            		  if(((FeedTextArea)textShell.getArea()).getLineCount() == 1){
            			  canvas.translate(0.0F, shell.getHeight()*2 - AreaManager.titleSpacing);
            		  }else{
            			  canvas.translate(0.0F, shell.getHeight());
            		  }
            		 
            	  }else{
            		  canvas.translate(0.0F, shell.getHeight());
            	  }
            	  
              }else{
            	  canvas.translate(0.0F, shell.getHeight());
              }    
        }
    
    	canvas.restore();
    }
  }

  /**
   * Both type checks look at the same first shell, so at most one shell, the first, is rendered
   * into a bitmap, whether its type is 5 or 6. offset ends at 0 or 1.
   */
  protected void splitDrawShells(ArrayList shells)
  {
    int offset = 0;

    SubAreaShell shell = (SubAreaShell)this.shells.get(0);
    if (shell.getType() == 5)
    {
      FeedBitmap bitmap = BitmapManager.getInstance().obtainBitmap(shell.getHeight());
      // The shell is cached only if its whole height fits in the bitmap's unused rows. Otherwise
      // the bitmap goes back to the pool and the shell is drawn normally.
      if ((bitmap != null) && (shell.getHeight() <= (bitmap.getHeight() - bitmap.usedHeight)))
      {
        shell.drawAt(bitmap.getCanvas(), this.paint, 0, 0);
        this.bitmaps.add(bitmap);
        bitmap.usedHeight = (bitmap.usedHeight + shell.getHeight());
        offset++;
      }
      else
      {
        BitmapManager.getInstance().recycle(bitmap);
        // Clearing shell stops the type 6 attempt from retrying the same first shell.
        shell = null;
      }
    }
    if ((shell != null) && (shell.getType() == 6))
    {
      FeedBitmap bitmap = BitmapManager.getInstance().obtainBitmap(shell.getHeight());
      if ((bitmap != null) && (shell.getHeight() <= (bitmap.getHeight() - bitmap.usedHeight)))
      {
        shell.drawAt(bitmap.getCanvas(), this.paint, 0, 0);
        this.bitmaps.add(bitmap);
        bitmap.usedHeight = (bitmap.usedHeight + shell.getHeight());
        offset++;
      }
      else
      {
        BitmapManager.getInstance().recycle(bitmap);
      }
    }
    int i = 0;
    SubAreaShell shell2;
    // Copies every shell after the first offset ones into drawShells, which is the list the second
    // loop in onDraw draws.
    for (Iterator iterator = this.shells.iterator(); iterator.hasNext();)
    {
      shell2 = (SubAreaShell)iterator.next();
      if ((i++ >= offset))
        this.drawShells.add(shell2);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // The shell is found from the raw y coordinate against the tops set in onMeasure, so touches
    // only work after a measure pass.
    SubAreaShell shell = findShellAt(event.getX(), event.getY());
    if (shell != pressedShell)
    {
      if (pressedShell != null)
      {
    	 pressedShell.resetPressed();
      }
      pressedShell = shell;
    }
    
    if (shell != null)
    {
    // The event is copied and shifted up by the shell's top so the shell gets y relative to
    // itself. Only the copy is recycled, and the original still goes to super.
    MotionEvent newEvent = MotionEvent.obtain(event);

      newEvent.offsetLocation(0.0F, -1 * shell.getTop());
    boolean consumed = shell.dispatchTouch(newEvent);
    newEvent.recycle();
    if (consumed)
    {
      return true;
    }
    }
    // Touches the shell does not consume fall back to View handling, which fires the view's
    // OnClickListener.
    return super.onTouchEvent(event);
  }
  
  /**
   * Both bounds are strict and the first match wins. With one shell spanning 0–100 and the next
   * 100–250, y = 100 matches neither and returns null.
   */
  private SubAreaShell findShellAt(float x, float y)
  {
    for (SubAreaShell shell : (ArrayList<SubAreaShell>) this.shells)
    {
      if ((y > shell.getTop()) && (y < shell.getBottom()))
      {
        return shell;
      }
    }
    return null;
  }

  public void setMyFeedContentInfo(BusinessFeedData data, boolean placeTop)
  {
  }

  /**
   * Appends up to three shells in order: title, summary and picture description. shell always
   * holds the last one added, which gets the bottom margin when placeTop is set.
   */
  protected void addTextShells(BusinessFeedData data, boolean isForwardFeed, boolean placeTop, boolean paddingTop)
  {
    SubAreaShell shell = null;
    CellTitleInfo titleInfo = data.getTitleInfoV2();
    boolean isRecommendAd = data.getFeedCommInfo().isBizRecomFeeds();

    // add title shell
    int visibleTypes = 0;
    // A title is added only for a feed that is not forwarded, with non-empty title text, and not
    // in the picture-up layout.
    if ((!isForwardFeed) && (titleInfo != null) && (!TextUtils.isEmpty(titleInfo.title)) && !data.getFeedCommInfo().isPicUpLayout())
    {
      shell = SubAreaShell.obtain(AreaManager.getInstance().getTitleArea(titleInfo, placeTop, titleInfo.titleText, isRecommendAd));
      if (placeTop)
      {
        shell.setMarginTop(AreaManager.topTextMarginTop);
      }
      shell.setMarginLeft(AreaManager.contentMarginLeft);
      visibleTypes++;
      shell.setOnAreaClickListener(this.areaClickListener);
      shell.setOnAreaLongClickListener(this.longClickListener);
      shell.setHost(this);
      this.shells.add(shell);
    }
    CellSummary TextSummaryInfo = data.getCellSummaryV2();
    // Forwarded feeds with bit 0x80000 set in feedsAttr get a plain summary area under the key
    // suffixed "superlike". It has no long-click listener and does not become textShell.
    if ((isForwardFeed) && ((data.getFeedCommInfo().feedsAttr & 0x80000) != 0) && (!this.hideSummary) && (TextSummaryInfo != null) && (!TextUtils.isEmpty(TextSummaryInfo.text)))
    {
      shell = SubAreaShell.obtain(AreaManager.getInstance().getSummaryArea(TextSummaryInfo, placeTop, TextSummaryInfo.cellKey + "superlike"));
      shell.setMarginLeft(AreaManager.contentMarginLeft);
      shell.setOnAreaClickListener(this.areaClickListener);
      shell.setHost(this);
      this.shells.add(shell);
    }
    else if (((!this.hideSummary) && (TextSummaryInfo != null) && (!TextUtils.isEmpty(TextSummaryInfo.text))))
    {
      // The expandable summary is the one stored as textShell, and onMeasure and addPictureShells
      // depend on that.
      this.summaryKey = TextSummaryInfo.cellKey;
      shell = SubAreaShell.obtain(AreaManager.getInstance().getExpandableSummaryArea(TextSummaryInfo, placeTop, TextSummaryInfo.cellKey, data.getFeedCommInfo().isBizRecomFeeds()));
      // 亲友生日动态处理
      if (data.isSubOfFriendBirthdayContainerFeed())
      {
        // Birthday cards measure the text to the card width minus padding on both sides.
        shell.measure(AreaManager.birthdayCardWidth - 2*AreaManager.contentPadding, 0);
	  }
      else if ((data.isSubOfMultiAdvContainerFeed() || (data.isSubOfSingleAdvContainerFeed())))
      {
          shell.measure(AreaManager.recommendFeedWidth - 2*AreaManager.contentPadding, 0);
          // Multi-ad containers end up at multiAdvSummaryWidth, and single-ad containers at
          // recommendFeedWidth minus padding on both sides.
          shell.measure(data.isSubOfMultiAdvContainerFeed() ? AreaManager.multiAdvSummaryWidth : AreaManager.recommendFeedWidth - 2*AreaManager.contentPadding, 0);
      }
      if (data.isAdFeeds())
      {
        shell.setMarginTop(AreaManager.contentMarginLeft);
      }
      // visibleTypes is non-zero only when a title was added, so the summary takes the top text
      // margin only when it is the first shell.
      if (placeTop && visibleTypes == 0)
      {
        shell.setMarginTop(AreaManager.topTextMarginTop);
      }
      {
        // Reads the feedData field rather than the parameter, which relies on setContentInfo
        // storing the feed before it calls this method.
        if ((feedData != null) && feedData.getFeedCommInfo().isBizRecomFeeds() && feedData.getFeedCommInfo().isPicUpLayout())
          // 重新设置view的最大允许长度
        {
          shell.measure(AreaManager.singleAdvCardWidth - AreaManager.recommendTextInset, 0);
        }
      }
      shell.setMarginLeft(AreaManager.contentMarginLeft);
      shell.setOnAreaClickListener(this.areaClickListener);
      shell.setOnAreaLongClickListener(this.longClickListener);
      shell.setHost(this);
      textShell = shell;
      this.shells.add(shell);
    }
    CellPictureInfo textPictureInfo = data.getPictureInfo();
    if ((textPictureInfo != null) && (!TextUtils.isEmpty(textPictureInfo.desc)))
    {

      shell = SubAreaShell.obtain(AreaManager.getInstance().getPictureArea(textPictureInfo, placeTop, textPictureInfo.pictureKey, false));
      shell.setMarginLeft(AreaManager.contentMarginLeft);
      shell.setOnAreaClickListener(this.areaClickListener);
      shell.setOnAreaLongClickListener(this.longClickListener);
      shell.setHost(this);
      this.shells.add(shell);
    }
    // setContentInfo always passes false for placeTop, so this margin applies only for other
    // callers.
    if ((placeTop) && (shell != null))
    {
        shell.setMarginBottom(paddingTop ? AreaManager.forwardSpacing : AreaManager.contentMarginLeft);
    }
  }

  /**
   * Rebinds the single themeAlbumArea owned by the view, so each call replaces the data of the
   * previous one.
   */
  protected void addThemeAlbum(BusinessFeedData feedData, FeedPictureInfo[] pictureInfo, int mode, boolean isForward)
  {
    this.themeAlbumArea.setData(feedData, pictureInfo, mode, isForward);
    SubAreaShell shell = SubAreaShell.obtain(this.themeAlbumArea);
    shell.setMarginTop(isForward ? AreaManager.forwardSpacing : AreaManager.albumMarginTop);
    shell.setHost(this);
    shell.setOnAreaClickListener(this.areaClickListener);
    shell.setOnAreaLongClickListener(this.longClickListener);
    this.shells.add(shell);
  }

  /**
   * Only the first picture is used, and its width and height come from that FeedPictureInfo. The
   * caller has already made sure the array is not empty.
   */
  protected void addDynamicAlbum(BusinessFeedData feedData, FeedPictureInfo[] pictureInfo, boolean isForward)
  {
    FeedPictureInfo dynamicAlbumInfo = pictureInfo[0];
    this.dynamicAlbumArea.bindData(feedData, dynamicAlbumInfo, dynamicAlbumInfo.width, dynamicAlbumInfo.height, isForward);
    SubAreaShell shell = SubAreaShell.obtain(this.dynamicAlbumArea);
    shell.setMarginTop(isForward ? AreaManager.forwardSpacing : AreaManager.albumMarginTop);
    shell.setHost(this);
    shell.setOnAreaClickListener(this.areaClickListener);
    shell.setOnAreaLongClickListener(this.longClickListener);
    if (isForward)
    {
      shell.setMarginLeft(AreaManager.contentMarginLeft);
      shell.setMarginBottom(AreaManager.dynamicAlbumMarginBottom);
    }
    this.shells.add(shell);
  }

  /**
   * Picks one picture layout: nothing for MODE_THREE, then theme album, then dynamic album, then a
   * single picture, then a grid for two or more pictures.
   */
  protected void addPictureShells(BusinessFeedData feedData, FeedPictureInfo[] pictureInfos, int mode, boolean isForward, int uploadNum, boolean hasTextArea)
  {
    int count = countPictures(pictureInfos);
    boolean showPicture = false;
    if (mode == MODE_THREE)
    {
        showPicture = false;
    }
    else
    {
        showPicture = count > 0;
    }
    if (!(showPicture) || (pictureInfos == null) || (pictureInfos.length <= 0))
    {
        return;
    }
    if (feedData.isThemeAlbumFeed())
    {
      addThemeAlbum(feedData, pictureInfos, mode, isForward);
    }
    else if (feedData.isDynamicAlbumFeed())
    {
      addDynamicAlbum(feedData, pictureInfos, isForward);
    }
    else if (count == 1)
    {
      FeedPictureInfo firstInfo = pictureInfos[0];
      // Compact mode is turned on whenever the summary text shell exists.
      this.singlePicArea.setCompactMode(hasTextArea);
      this.singlePicArea.bindFeed(feedData, firstInfo, firstInfo.width, firstInfo.height, getContext(), (this.feedData.getFeedCommInfo().isBizRecomFeeds()) || (this.feedData.isSubOfMultiAdvContainerFeed()) || (this.feedData.isSubOfSingleAdvContainerFeed()));
      // Inside ad containers the border mask is cleared. A new-style ad with a recommend action
      // gets left, right and top borders, and for other feeds the mask is not changed here.
      if (!(this.feedData.isSubOfMultiAdvContainerFeed()) && !(this.feedData.isSubOfSingleAdvContainerFeed()))
      {
          if((this.feedData.getFeedCommInfo() != null)
              && this.feedData.isNewAdvStyle() && this.feedData.getRecommAction() != null)
          {
              this.singlePicArea.setBorderMask(FeedSinglePicArea.borderLeft | FeedSinglePicArea.borderRight | FeedSinglePicArea.borderTop);
          }
      }
      else
      {
        this.singlePicArea.setBorderMask(0);
      }
      SubAreaShell shell = SubAreaShell.obtain(this.singlePicArea);
      // The top margin depends on two things. Forwarded pictures sit picUpOffset below text, or
      // forwardSpacing below when there is no text. Other pictures always use pictureMarginTop.
      if (hasTextArea)
      {
        shell.setMarginTop(isForward ? AreaManager.picUpOffset : AreaManager.pictureMarginTop);
      }
      else
      {
        shell.setMarginTop(isForward ? AreaManager.forwardSpacing : AreaManager.pictureMarginTop);
      }
      // Ad feeds override the margin set above: 0 for the new single-ad style, and contentPadding
      // otherwise.
      if (this.feedData.isAdFeeds()){
    	  if(this.feedData.isSubOfSingleAdvContainerNewStyle())//推广的新样式
        {
          shell.setMarginTop(0);
        }
        else//非推广的普通样式
        {
        	shell.setMarginTop(AreaManager.contentPadding);
        }
      }
      if (isForward)
      {
    	  shell.setMarginLeft(AreaManager.contentMarginLeft);
      }
        
      shell.setHost(this);
      shell.setOnAreaClickListener(FeedContentView.this.areaClickListener);
      shell.setOnAreaLongClickListener(FeedContentView.this.longClickListener);
      FeedContentView.this.shells.add(shell);
      //广告附加文字
      if(this.feedData.isAttach() && getParent() instanceof FeedView){
    	  int attachT_margin = (((FeedView)getParent()).getLayoutParams().height - (AreaManager.attachPictureSize + AreaManager.attachTextMarginTop +  AreaManager.attachExtraSpacing))/2;
    	  int attachL_margin = feedData.isSquareCardStyle() ? ((AreaManager.squareCardWidth - AreaManager.attachPictureSize) / 2) :
                  ((AreaManager.advCardWidth - AreaManager.attachPictureSize) / 2);
    	  shell.setMarginLeft(attachL_margin);
    	  shell.setMarginTop(attachT_margin);
    	  addAdAttachShell(feedData,attachT_margin);
      }
    }
    else if (count > 1)
    {
      // The grid is fully expanded unless overflow is enabled for this feed. It is measured before
      // being wrapped so the shell knows its height.
      this.multiPicArea.setPictures(pictureInfos);
      this.multiPicArea.setCountInfo(uploadNum, count);
          this.multiPicArea.setExpanded(!FeedEnv.isOverflowEnabled(feedData));
      this.multiPicArea.measure(0, 0);
      SubAreaShell shell = SubAreaShell.obtain(this.multiPicArea);
      shell.setHost(this);
      shell.setOnAreaClickListener(this.areaClickListener);
      shell.setOnAreaLongClickListener(this.longClickListener);
      shell.setMarginTop(isForward ? AreaManager.forwardSpacing : AreaManager.pictureMarginTop);
      if (isForward)
      {
        shell.setMarginLeft(AreaManager.contentMarginLeft);
      }
      this.shells.add(shell);
    }
  }

  public boolean hasNoShells()
  {
    return (this.shells == null) || (this.shells.size() == 0);
  }

  /**
   * This is the entry point that builds the shell list. It appends to the current list without
   * clearing it, and stores feedData before anything else because the add methods read that field.
   */
  public void setContentInfo(BusinessFeedData feedData, FeedPictureInfo[] pictureInfos, int mode, boolean isForward, boolean isOperateFullShow)
  {
    this.feedData = feedData;
    if (feedData == null)
    {
        return;
    }
    addTextShells(feedData, isForward, false, mode != MODE_THREE && (countPictures(pictureInfos) > 0 || isOperateFullShow));
    // In MODE_THREE, feeds other than recommend feeds get a placeholder and stop there. A
    // full-show operation with 0 pictures gives "NoVideoArea", and 3 pictures give "NoPhotoArea".
    if ((mode == MODE_THREE) && (!feedData.getFeedCommInfo().isBizRecomFeeds()))
    {
      int count = countPictures(pictureInfos);
      SubAreaShell shell = null;
      if ((isOperateFullShow) && (count == 0))
      {
        shell = SubAreaShell.obtain(AreaManager.getInstance().getNoPhotoModeArea("NoVideoArea", true));
      }
      else
      {
        if (count > 0)
          shell = SubAreaShell.obtain(AreaManager.getInstance().getNoPhotoModeArea("NoPhotoArea", false));
      }

      if (shell != null)
      {
        shell.setMarginTop(marginBottom);
        shell.setMarginLeft(AreaManager.contentMarginLeft);
        shell.setHost(this);
        this.shells.add(shell);
        return;
      }
    }
    // Forwarded feeds show their summary's comment pictures above the forwarded pictures.
    if (isForward)
    {
      if (feedData.getCellSummaryV2() != null)
      {
        ArrayList commentPictures = feedData.getCellSummaryV2().pictures;
        if ((commentPictures != null) && (commentPictures.size() > 0))
        {
          this.commentPicArea = CommentPicArea.obtain();
          this.commentPicArea.setPictures(commentPictures);

          SubAreaShell shell = SubAreaShell.obtain(this.commentPicArea);
          shell.setHost(this);
          shell.setMarginTop(AreaManager.contentPadding);
          shell.setMarginLeft(AreaManager.contentMarginLeft);
          shell.setOnAreaClickListener(this.areaClickListener);
          shell.setMarginBottom(AreaManager.pictureMarginTop);
          this.shells.add(shell);
        }

      }

    }
    // Prefers the picture info's uploadNum, then the array length, then 0. A feed without picture
    // info and with 4 pictures passes 4.
    int uploadNum = feedData.getPictureInfo() != null ? feedData.getPictureInfo().uploadNum : pictureInfos != null ? pictureInfos.length : 0;
    // hasTextArea depends on textShell, so addTextShells has to run before this call.
    addPictureShells(feedData, pictureInfos, mode, isForward, uploadNum, this.textShell != null);
  }

  /**
   * Each shell goes back to the SubAreaShell pool and the list is emptied, so references to the
   * old shells must not be used afterwards.
   */
  protected static void recycleShells(ArrayList<SubAreaShell> shells)
  {
    for (SubAreaShell shell : shells)
    {
      SubAreaShell.recycle(shell);
    }
    shells.clear();
  }

  public void setHideSummary(boolean hideSummary)
  {
    this.hideSummary = hideSummary;
  }

  /**
   * A null array counts as 0 pictures.
   */
  public static int countPictures(FeedPictureInfo[] infos)
  {
    return infos != null ? infos.length : 0;
  }

  /**
   * Passes no feed data, so the ad, live-video and picture-up width rules in computeDisplaySize do
   * not apply.
   */
  public static int[] computePictureSize(FeedPictureInfo info, int picType, boolean isForward)
  {
    return computePictureSizeForData(info, picType, isForward, null);
  }

  /**
   * Returns {width, height, 200, 200}. A video uses its URL size, falling back to fixed sizes
   * chosen by mode when either side is 0, and gets 0×0 when there is no URL.
   */
  public static int[] computePictureSizeForData(FeedPictureInfo info, int picType, boolean isForward, BusinessFeedData feedData)
  {
    int width, height;
    if (info.isVideo())
    {
      PictureUrl url = info.getUrl();
      if (url != null)
      {
    	  width = url.width;
    	  height = url.height;
          if (width == 0 || height == 0)
          {
              width = picType == MODE_ONE ? AdapterConst.UI.mutableWidth400 : AdapterConst.UI.mutableWidth200;
              height = picType == MODE_ONE ? AdapterConst.UI.mutableWidth300 : AdapterConst.UI.mutableWidth150;
          }
      }
      else
      {
    	  width = 0;
    	  height = 0;
      }
    }
    else if (info.isCardPicture())
    {

      width = AdapterConst.UI.cardWidth200;
      height = AdapterConst.UI.cardWidth150;
    }
    else
    {

      int[] rets = computeDisplaySize(info.getUrl(), isForward, feedData);
       width = rets[0];
       // The height is capped at 1.78 × width, so a result of 500×1200 becomes 500×890.
       height = (int) Math.min(rets[1], width * widescreenRatio);
    }

    return new int[] { width, height, 200, 200 };
  }

  /**
   * First picks the available width from the feed's container and mode, then fits the picture's
   * URL size into it. densityScale only affects the big-picture comparison.
   */
  private static int[] computeDisplaySize(PictureUrl url, boolean isFornardPic,  BusinessFeedData feedData)
  {
      int widthSide = AreaManager.pictureSideMargin;
      int horizontalSpace = AreaManager.horizontalSpace;
      int margin = AreaManager.contentMarginLeft;
      int densityScale = FeedEnv.getPictureScale();

    boolean isForwardFeed = (feedData != null) && (feedData.isForwardFeed());
    // Defaults to the full screen width when no special case matches.
    int aviableWidth = screenWidth;
    if ((feedData != null) && (feedData.isSubOfSingleAdvContainerFeed()) && !feedData.isSubOfSingleAdvContainerNewStyle())
    {
      aviableWidth = AreaManager.singleAdvCardWidth;
    }
    else if ((feedData != null) && (feedData.isSubOfMultiAdvContainerFeed()||feedData.isSubOfSingleAdvContainerNewStyle()))
    {
      aviableWidth = AreaManager.advCardWidth - 2*AreaManager.advCardPadding;
    }
    else if ((feedData != null) && (feedData.getFeedCommInfo().isPicUpLayout()))
    {
      aviableWidth = AreaManager.recommendFeedWidth - 2;
    }
    else if (isFornardPic)
    {
      aviableWidth = AreaManager.recommendFeedWidth + 2 - AreaManager.forwardPictureInset;
    }
    else if (isForwardFeed)
    {
      aviableWidth = screenWidth - widthSide - horizontalSpace;
    }
    else if ((feedData != null) && (feedData.isLiveVideoFeed()) && (!FeedEnv.isBigPictureMode()))
    {
      aviableWidth = screenWidth - widthSide - horizontalSpace;
    } else if(FeedEnv.isBigPictureMode() && feedData != null && feedData.getSinglePicAdvStyle() == 4)
    {
        aviableWidth = screenWidth - widthSide - horizontalSpace;
    }
    int outWidth;
    int outHeight;
    // In ad containers, attach pictures are a fixed square, square cards use the card width minus
    // both paddings, and other cards are widescreen at width / 1.78.
    if ((feedData != null) && ((feedData.isSubOfMultiAdvContainerFeed()) || (feedData.isSubOfSingleAdvContainerFeed()))) {
      if (feedData.isAttach())
      {
          outWidth = AreaManager.attachPictureSize;
          outHeight = AreaManager.attachPictureSize;
      }else if(feedData.isSquareCardStyle())//正方形卡片的样式
      {
          outWidth = AreaManager.squareCardWidth - 2*AreaManager.advCardPadding;
          outHeight = AreaManager.squareCardWidth - 2*AreaManager.advCardPadding;
      }
      else
      {
        outWidth = aviableWidth;
        outHeight = (int) (aviableWidth / widescreenRatio);
        if (feedData.isLiveVideoFeed()) {
          if (url.width > url.height) {
            outHeight = ((int) (url.height * (outWidth / (url.width * 1.0))));
          }
          else {
            outHeight = outWidth;
          }
        }
      }
      // This check also runs for attach and square cards, so a live video there gets a height
      // based on its aspect ratio instead of the square one. Landscape 1280×720 at width 600 gives
      // 337, and portrait gives 600.
      if (feedData.isLiveVideoFeed()) {
        if (url.width > url.height) {
          outHeight = ((int) (url.height * (outWidth / (url.width * 1.0))));
        }
        else {
          outHeight = outWidth;
        }
      }
    } else if (isFornardPic)
    {
        outWidth = aviableWidth;
        outHeight = (int) (aviableWidth / widescreenRatio);
    }
    else if(url.width == 0)
    {
        outWidth = aviableWidth;
        outHeight = aviableWidth;
    }
    else if (((FeedEnv.isBigPictureMode()) && (url.width * densityScale >= aviableWidth)) || ((feedData != null) && (feedData.isLiveVideoFeed())))
    {

      outWidth = aviableWidth;
      if (url.width > url.height) {
        outHeight = ((int) (url.height * (outWidth / (url.width * 1.0))));
      }
      else {
        outHeight = outWidth;
      }
    }
    else {
      // Enlarges by 10%, clamps to the width minus a side margin on each side, and caps the height
      // at 1.78 × width. Example: 400×1000 at 1080 wide with margin 30 gives 440 wide and min(783,
      // 1100) = 783 high.
      outWidth = (int) (url.width * 1.1D);
      outWidth = Math.min(outWidth, aviableWidth - (isForwardFeed ? margin : widthSide) * 2);
      outHeight = Math.min(((int) (outWidth * 1.78D)), ((int)(url.height * (outWidth / (url.width * 1.0)))));
      // Pictures taller than 1.18 × their width that exceed maxPicWidth are scaled down to that
      // height. With a limit of 720, 440×783 becomes 404×720.
      if (outWidth * 1.18D < outHeight)
      {
        if (outHeight > maxPicWidth)
        {
          outWidth = ((int)(maxPicWidth * 1.0D / outHeight * outWidth));
          outHeight = maxPicWidth;
        }
      }
    }
    return new int[] { outWidth, outHeight };
  }


  @Override
  public void onPicAreaEvent(FeedMultiPicArea area, Object obj)
  {
    // Only image tag data from the grid is handled, and it is reported as a PHOTO click at the
    // tag's index.
    if ((obj == null) || (!(obj instanceof FeedContent.FeedImageTagData)))
      return;
    FeedContent.FeedImageTagData itagData = (FeedContent.FeedImageTagData)obj;
    this.clickListener.onClick(this, FeedElement.PHOTO, this.feedPos, new ClickedPicture(this.feedPos, itagData.index, this.showOriginal));
  }

  /**
   * Needs the lists that only exist when BitmapManager is enabled. It clears the shells drawn
   * outside the cache and returns every cached bitmap to the pool.
   */
  protected void recycleBitmaps()
  {
    this.drawShells.clear();
    for (FeedBitmap bmp : (ArrayList<FeedBitmap>) this.bitmaps)
    {
      BitmapManager.getInstance().recycle(bmp);
    }
    this.bitmaps.clear();
  }

  /**
   * Full teardown: areas are recycled, the comment picture area and every shell go back to their
   * pools, and the touch helper is dropped, so the next accessible measure creates a new one.
   */
  public void release()
  {
    this.textShell = null;
    this.multiPicArea.recycle();
    this.singlePicArea.pauseGif();
    this.themeAlbumArea.resetPlayback();
    this.dynamicAlbumArea.recycle();
    this.dynamicAlbumArea.recycle();
    CommentPicArea.recycle(commentPicArea);
    commentPicArea = null;
    recycleShells(shells);
    pressedShell = null;
    touchHelper = null;
  }

  public void setOnFeedElementClickListener(OnFeedElementClickListener listener)
  {
    this.clickListener = listener;
  }

  /**
   * A lighter reset than release(): the shell list stays, while focus and selection go back to 0
   * and the recycled flag switches onDraw off the bitmap cache.
   */
  @Override
  public void recycle()
  {
    recycled = true;
    if (BitmapManager.enabled)
    {
      recycleBitmaps();
    }
    selectedIndex = 0;
    focusIndex = 0;
    multiPicArea.recycle();
    singlePicArea.recycle();
    themeAlbumArea.reset();
    dynamicAlbumArea.recycle();
    pressedShell = null;
    textShell = null;
  }

  /**
   * Frees the cached bitmaps and stops GIF playback. If the cache is enabled and the view has not
   * been recycled, the next onDraw renders the cache again.
   */
  public void trimMemory()
  {
    if (BitmapManager.enabled)
    {
      recycleBitmaps();
    }
    if (this.singlePicArea != null)
    {
      this.singlePicArea.pauseGif();
    }
  }

  /** The feed list is shown again: the content is drawn anew (a GIF set to play starts again). */
  public void onResume()
  {
    invalidate();
  }

  /** The feed list is hidden: a playing GIF stops. */
  public void onPause()
  {
    if (this.singlePicArea != null)
    {
      this.singlePicArea.pauseGif();
    }
  }

  /**
   * Asks each area to refresh its pending drawables or display. The single picture is updated both
   * before and after the album refreshes.
   */
  public void releaseAlbums()
  {
    multiPicArea.refreshPendingDrawables();
    singlePicArea.updateDisplay();
    themeAlbumArea.refreshPendingDrawables();
    dynamicAlbumArea.refreshPicture();
    singlePicArea.updateDisplay();
  }

  public int getFocusIndex()
  {
    return focusIndex;
  }
  /**
   * Adds the ad's remark text below the attached picture. It does nothing when there is no attach
   * info or the remark is empty.
   */
  private void addAdAttachShell(BusinessFeedData feedData, int marginTop)
  {
	CellAdvContainerAttach attchInfo = feedData.getCellAdvContainerAttach();
	if(attchInfo == null || TextUtils.isEmpty(attchInfo.remark)){
		return;
	}
	SubAreaShell attachShell = SubAreaShell.obtain(AreaManager.getInstance().getColorTextArea(attchInfo.remark, "attachText"));
	attachShell.setOnAreaClickListener(areaClickListener);
	attachShell.setHost(this);
	attachShell.setMarginTop(AreaManager.attachTextMarginTop);
	// The bottom margin repeats the picture's top margin, so the picture and text block sit
	// centered in the card.
	attachShell.setMarginBottom(marginTop);
	
	// Centered in the card width, so a card 600 wide with text 200 wide gives a left margin of
	// 200.
	attachShell.setMarginLeft(((feedData.isSquareCardStyle() ? AreaManager.squareCardWidth
        : AreaManager.advCardWidth)
        - attachShell.getArea().getWidth()) / 2);

	shells.add(attachShell);
  }
  
  //--------------------------accessibility-------------------------
  
  
  protected void refreshVirtualView(int virtualId){
	  super.playSoundEffect(SoundEffectConstants.CLICK);
	  if(this.touchHelper != null) {
	       this.touchHelper.invalidateVirtualView(virtualId);
	       this.touchHelper.sendEventForVirtualView(virtualId,
	               AccessibilityEvent.TYPE_VIEW_CLICKED);
	  }
  }
  
  @Override
  protected boolean dispatchHoverEvent(MotionEvent event) {
      // When accessibility is on, hover events go to the touch helper first, and the view only
      // handles those the helper does not.
      if(!FeedEnv.isAccessibilityEnabled() || this.touchHelper == null || !this.touchHelper.dispatchHoverEvent(event))
    	  return super.dispatchHoverEvent(event);
      else
      	  return true;

  }

/**
 * Turns a click on a shell into a FeedElement callback. With no text cell, the shell type decides
 * the element. With a text cell, the cell's class decides.
 */
static class AreaClickListener
		implements
			SubAreaShell.OnAreaClickListener {
	final FeedContentView contentView;

	AreaClickListener(FeedContentView view) {
		this.contentView = view;
	}

	public void onAreaClicked(SubAreaShell area, TextCell textCell) {
		if (textCell == null) {
			if (this.contentView.clickListener != null) {
				boolean isDownloadAppAction;
				switch (area.getType()) {
					case 3 :
						this.contentView.clickListener.onClick(
								this.contentView, FeedElement.COMMENT_PIC,
								this.contentView.feedPos, area.getData());
						break;
					case 5 :
						this.contentView.clickListener.onClick(
								this.contentView, FeedElement.TITLE,
								this.contentView.feedPos,
								this.contentView.feedPos);
						break;
					case 6 :
						this.contentView.clickListener.onClick(
								this.contentView, FeedElement.CONTENT,
								this.contentView.feedPos,
								this.contentView.feedPos);
						break;
					// Type 20 is the single picture. For a direct-download feed, a tap in the
					// right 22% reports DOWNLOAD_APP: on a picture 500 wide, x = 420 counts as a
					// download and x = 300 as a photo.
					case 20 :
						isDownloadAppAction = false;
						SubArea subArea = area.getSubArea();
						if (this.contentView.isDirectAppDownloadFeed()
								&& subArea != null
								&& subArea instanceof FeedSinglePicArea) {
							FeedSinglePicArea picArea = (FeedSinglePicArea) subArea;
							float clickPosX = picArea.getTouchX();
							int width = picArea.getWidth();
							// the right part of the picture acts as the download button
							if ((double) clickPosX >= 0.78D * (double) width
									&& clickPosX <= (float) width) {
								isDownloadAppAction = true;
							}
						}
						if (isDownloadAppAction) {
							this.contentView.clickListener.onClick(
									this.contentView, FeedElement.DOWNLOAD_APP,
									this.contentView.feedPos,
									new ClickedPicture(
											this.contentView.feedPos, 0,
											this.contentView.showOriginal));
						} else {
							this.contentView.clickListener.onClick(
									this.contentView, FeedElement.PHOTO,
									this.contentView.feedPos,
									new ClickedPicture(
											this.contentView.feedPos, 0,
											this.contentView.showOriginal));
						}
						break;
					// Type 21 carries the tapped picture's index as its data.
					case 21 :
						this.contentView.clickListener.onClick(
								this.contentView, FeedElement.PHOTO,
								this.contentView.feedPos,
								new ClickedPicture(
										this.contentView.feedPos,
										(Integer) area.getData(),
										this.contentView.showOriginal));
						break;
					default :
						break;
				}
			}
		} else if (this.contentView.clickListener != null) {
			// These are separate checks rather than an else-if chain, so a cell matching several
			// of them reports each match.
			if (textCell instanceof UserNameCell) {
				this.contentView.clickListener.onClick(
						this.contentView, FeedElement.FRIEND_NICKNAME,
						this.contentView.feedPos,
						((UserNameCell) textCell).getUin());
			}
			if (textCell instanceof UrlCell) {
				UrlCell urlCell = (UrlCell) textCell;
				// A URL cell with action 2 reports a CONTENT click instead of opening its link.
				if (urlCell.getAction() == 2) {
					this.contentView.clickListener.onClick(
							this.contentView, FeedElement.CONTENT,
							this.contentView.feedPos,
							this.contentView.feedPos);
				} else {
					this.contentView.clickListener.onClick(
							this.contentView, FeedElement.URL,
							this.contentView.feedPos, new ClickedLink(
									urlCell.getUrl(), urlCell.post,
									this.contentView.feedPos));
				}
			}
			if (textCell instanceof ColorTextCell
					&& textCell.getType() == 5) {
				this.contentView.clickListener.onClick(
						this.contentView, FeedElement.CONTENT,
						this.contentView.feedPos,
						this.contentView.feedPos);
			}
		}

	}
}

/**
 * Every long click first performs the view's own long click, and only then reports to the feed
 * listener.
 */
static class AreaLongClickListener
		implements
			SubAreaShell.OnAreaLongClickListener {
	final FeedContentView contentView;

	AreaLongClickListener(FeedContentView view) {
		this.contentView = view;
	}

	public void onLongClicked(SubAreaShell area) {
		this.contentView.performLongClick();
		if (this.contentView.clickListener == null) {
			return;
		} else {
			// This branch runs only when a feed element click listener is set, and every call
			// below goes to that listener.
			switch (area.getType()) {
				case 6 :
					this.contentView.clickListener.onLongClick(
							FeedElement.SUMMARY, this.contentView.feedPos,
							this.contentView, (Object) null);
					break;
				case 20 :
					this.contentView.clickListener.onLongClick(
							FeedElement.PHOTO, new ClickedPicture(
									this.contentView.feedPos, 0,
									this.contentView.showOriginal),
							this.contentView, (Object) null);
					break;
				case 21 :
					this.contentView.clickListener.onLongClick(
							FeedElement.PHOTO, new ClickedPicture(
									this.contentView.feedPos,
									(Integer) area.getData(),
									this.contentView.showOriginal),
							this.contentView, (Object) null);
				default :
					this.contentView.clickListener.onClick(
							this.contentView, FeedElement.ITEM_LONG_CLICKED,
							this.contentView.feedPos, (Object) null);
			}
		}
	}
}

/**
 * Reports a click on the view outside any area as NOTHING, with the position as its data.
 */
final static class DefaultClickListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		if (view != null && view instanceof FeedContentView) {
			FeedContentView contentView = (FeedContentView) view;
			if (contentView.clickListener != null) {
				contentView.clickListener.onClick(contentView,
						FeedElement.NOTHING, contentView.feedPos,
						Integer.valueOf(contentView.feedPos));
			}
		}
	}
}

/**
 * Exposes the content as virtual views: id 0 is the expandable summary (type 6), id 1 is a single
 * picture or album cover, ids 1 to n are the grid's pictures, and Integer.MIN_VALUE means nothing.
 */
public static class FeedContentViewTouchHelper extends ExploreByTouchHelper {
    final FeedContentView owner;
    /**
     * Keyed only by 0 (text shell) and 1 (picture shell). getVisibleVirtualViews fills it, and the
     * bounds and descriptions read from it.
     */
    HashMap<Integer, SubAreaShell> shellsById;

    public FeedContentViewTouchHelper(FeedContentView feedContentView, View view) {
        super(view);

        this.owner = feedContentView;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.shellsById = new HashMap(2);
    }

    protected int getVirtualViewAt(float x, float y) {
        int id = -2147483648;

        SubAreaShell shell = FeedContentView.shellAt(this.owner, x, y);
        if (shell != null) {
            SubArea subArea = shell.getArea();
            // Converts the point into coordinates inside the area by removing the shell's offset
            // and margins, which is what the hit tests below expect.
            int ox = Math.round(x) - shell.getLeft() - shell.getMarginLeft();
            int oy = Math.round(y) - shell.getTop() - shell.getMarginTop();

            if ((subArea instanceof FeedTextArea)) {
                if (subArea.getType() == 6)
                    id = 0;
            } else if ((subArea instanceof FeedSinglePicArea)) {
                if (((FeedSinglePicArea)subArea).containsPoint(ox, oy))
                    id = 1;
            } else if ((subArea instanceof FeedThemeAlbumArea)) {
                if (((FeedThemeAlbumArea)subArea).isInside(ox, oy))
                    id = 1;
            } else if ((subArea instanceof FeedDynamicAlbumArea)) {
                if (((FeedDynamicAlbumArea)subArea).contains(ox, oy))
                    id = 1;
            } else if ((subArea instanceof FeedMultiPicArea)) {
                FeedMultiPicArea multiPicArea = (FeedMultiPicArea)subArea;
                int columnCount = multiPicArea.getColumnCount();
                int cellSize = multiPicArea.getPicSize();
                // Finds the grid cell under the point and checks that the point really lies on a
                // picture. Index 2 becomes virtual id 3.
                int i = multiPicArea.indexAt(ox, oy, columnCount, cellSize);
                if (multiPicArea.isHit(ox, oy, i))
                    id = i + 1;
            }

        }

        return id;
    }

    protected void getVisibleVirtualViews(List<Integer> virtualViews) {
        if (this.shellsById.size() > 2) {
            this.shellsById.clear();
        }
        Iterator localIterator = this.owner.shells.iterator();
        while (true) {
            if (!localIterator.hasNext())
                return;

            SubAreaShell shell = (SubAreaShell)localIterator.next();
            SubArea subArea = shell.getArea();
            if ((subArea instanceof FeedTextArea)) {
                if (subArea.getType() != 6)
                    continue;
                virtualViews.add(Integer.valueOf(0));
                this.shellsById.put(Integer.valueOf(0), shell);
                continue;
            }
            if ((subArea instanceof FeedSinglePicArea)) {
                virtualViews.add(Integer.valueOf(1));
                this.shellsById.put(Integer.valueOf(1), shell);
                continue;
            }
            if ((subArea instanceof FeedThemeAlbumArea)) {
                virtualViews.add(Integer.valueOf(1));
                this.shellsById.put(Integer.valueOf(1), shell);
                continue;
            }
            if ((subArea instanceof FeedDynamicAlbumArea)) {
                virtualViews.add(Integer.valueOf(1));
                this.shellsById.put(Integer.valueOf(1), shell);
                continue;
            }
            // A grid with 4 pictures adds ids 1 to 4, and all of them map to the same shell under
            // key 1.
            if ((subArea instanceof FeedMultiPicArea)) {
                this.shellsById.put(Integer.valueOf(1), shell);
                FeedMultiPicArea multi = (FeedMultiPicArea)subArea;
                int count = multi.getPicCount();
                int i = 0;
                while (i < count) {
                    virtualViews.add(Integer.valueOf(i + 1));
                    ++i;
                }
            }
        }
    }

    protected void onPopulateEventForVirtualView(int virtualViewId, AccessibilityEvent event) {
        event.setContentDescription(describeVirtualView(virtualViewId));
    }

    /**
     * Id 0 reads the owner's description. Album shells get fixed labels for the theme and dynamic
     * album covers, and anything else becomes "picture N", for example "第3张图片" for id 3.
     */
    public String describeVirtualView(int id) {
        String desc = null;
        if (id == 0) {
            desc = this.owner.description;
        } else {
            SubAreaShell shell = this.shellsById.get(Integer.valueOf(1));
            if (shell != null) {
                if ((shell.getArea() instanceof FeedThemeAlbumArea)) {
                    desc = "主题相册封面";
                } else if ((shell.getArea() instanceof FeedDynamicAlbumArea)) {
                    desc = "动感影集封面";
                }
            }
        }
        if (desc == null)
            desc = "第" + id + "张图片";
        return desc;
    }

    /**
     * Action 16 is ACTION_CLICK. Empty bounds are replaced by a 1×1 rectangle at the origin so the
     * node never has empty bounds.
     */
    protected void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
        node.setContentDescription(describeVirtualView(virtualViewId));
        node.addAction(16);

        Rect rect = getVirtualViewBounds(virtualViewId);
        if (rect.isEmpty()) {
            rect = new Rect(0, 0, 1, 1);
        }
        if ((rect.left == 0) && (rect.top == 0) && (rect.right == 1) && (rect.bottom == 1)) {
            FLog.log("FeedContentView", FLog.LEVEL_VERBOSE, "virtual id = " + virtualViewId + " is Rect(0, 0, 1, 1)");
        }
        if (rect.isEmpty()) {
            FLog.log("FeedContentView", FLog.LEVEL_VERBOSE, "virtual id = " + virtualViewId + " is Empty");
        }

        node.setBoundsInParent(rect);
    }

    /**
     * Bounds are in view coordinates. The text rectangle runs from the top of the view to the
     * bottom of the text, and picture rectangles are shifted down by the shell's top and top
     * margin.
     */
    public Rect getVirtualViewBounds(int id) {
        Rect rect = new Rect();
        SubAreaShell shell;
        SubArea subArea;
        switch (id) {
            case -2147483648:
                break;
            case 0:
                shell = this.shellsById.get(Integer.valueOf(0));
                if (shell != null) {
                    subArea = shell.getArea();
                    if ((subArea instanceof FeedTextArea)) {
                        FeedTextArea textArea = (FeedTextArea)subArea;
                        rect.left = 0;
                        rect.top = 0;
                        rect.right = this.owner.getWidth();
                        rect.bottom = (shell.getTop() + textArea.getHeight());
                    }
                }
                break;
            default:
                shell = this.shellsById.get(Integer.valueOf(1));
                if (shell != null) {
                    subArea = shell.getArea();

                    if ((subArea instanceof FeedSinglePicArea)) {
                        FeedSinglePicArea picArea = (FeedSinglePicArea)subArea;
                        rect.left = picArea.getOffsetX();
                        rect.top = picArea.getTop();
                        rect.right = (rect.left + picArea.getWidth());
                        rect.bottom = (rect.top + picArea.getHeight());
                    } else if ((subArea instanceof FeedThemeAlbumArea)) {
                        FeedThemeAlbumArea themeArea = (FeedThemeAlbumArea)subArea;
                        rect.left = shell.getLeft();
                        rect.top = themeArea.getTop();
                        rect.right = (rect.left + themeArea.getWidth());
                        rect.bottom = (rect.top + themeArea.getHeight());
                    } else if ((subArea instanceof FeedDynamicAlbumArea)) {
                        FeedDynamicAlbumArea dynamicArea = (FeedDynamicAlbumArea)subArea;
                        rect.left = shell.getLeft();
                        rect.top = dynamicArea.getTop();
                        rect.right = (rect.left + dynamicArea.getWidth());
                        rect.bottom = (rect.top + dynamicArea.getHeight());
                    } else if ((subArea instanceof FeedMultiPicArea)) {
                        FeedMultiPicArea multiArea = (FeedMultiPicArea)subArea;
                        // Grid cells are found from id − 1, so id 3 gives the cell of the third
                        // picture, one cell size square.
                        rect.left = ((int)FeedMultiPicArea.getColumnOffset(id - 1, multiArea.getColumnCount(), multiArea.getPicCount(), multiArea.getPicSize()) + multiArea.getAreaOffsetX());
                        rect.top = ((int)FeedMultiPicArea.getRowOffset(id - 1, multiArea.getColumnCount(), multiArea.getPicCount(), multiArea.getPicSize()) + multiArea.getTop());

                        rect.right = (rect.left + multiArea.getPicSize());
                        rect.bottom = (rect.top + multiArea.getPicSize());
                    }


                    rect.top += shell.getTop() + shell.getMarginTop();
                    rect.bottom += shell.getTop() + shell.getMarginTop();
                }

        }

        return rect;
    }

    /**
     * Only the click action is handled, and it is always reported as consumed.
     */
    protected boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
        boolean consumed = false;
        switch (action) {
            case AccessibilityNodeInfoCompat.ACTION_CLICK:
                owner.refreshVirtualView(virtualViewId);
                consumed = true;
                break;
        }

        return consumed;
    }
}

/**
 * Static factories that choose an image processor for a feed picture from its type, its grid type
 * and its URL proportions.
 */
public static class ImageProcessorSupplier
{

  public ImageProcessorSupplier()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  public static ImageProcessor createFeedProcessorDefault(int GirdType, FeedPictureInfo feedPictureInfo, int width, int height, int inSampleSizeW, int inSampleSizeH, boolean getThumUrl) {
        return createFeedProcessor(GirdType,feedPictureInfo,width,height,inSampleSizeW,inSampleSizeH,getThumUrl,false);
  }

  public static ImageProcessor createFeedProcessor(int GirdType, FeedPictureInfo feedPictureInfo, int width, int height, int inSampleSizeW, int inSampleSizeH, boolean getThumUrl,boolean needAvatar)
  {
    ImageProcessor processor;
    
    // Videos and card pictures are scaled plainly to the requested size. Other pictures are
    // cropped around their pivot.
    if ((feedPictureInfo.isVideo()) || (feedPictureInfo.isCardPicture())) {
      processor = new NormalFeedImageProcessor(width, height);
    } else {
      float factor = feedPictureInfo.getPivotX();
      float imageHeight = feedPictureInfo.getPivotY();
      // Grid type 3 without a thumbnail URL uses the thumbnail processor, with at most 2×
      // enlargement.
      if ((GirdType == 3)&&!getThumUrl){
    	  processor = new FeedThumbnailProcessor(inSampleSizeW, inSampleSizeH, factor, imageHeight);
    	  ((FeedThumbnailProcessor)processor).setMaxScale(2.0F);
      }
      else if(feedPictureInfo.getUrl() != null&&feedPictureInfo.getUrl().width*1.18D < feedPictureInfo.getUrl().height) {
        processor = new NormalFeedImageProcessor(width, height, factor, imageHeight);
      } else {
        processor = new SingleFeedImageProcessor(GlobalEnv.getScreenWidth(), GlobalEnv.getScreenWidth(), factor, imageHeight, needAvatar ? 1000 : 2.0F);
      }

      boolean isGif = ((feedPictureInfo.isGifEnabled()) && (feedPictureInfo.getImageType() == FeedPictureInfo.ImageType.IMAGE_GIF));
      // An enabled GIF replaces whatever was chosen above with a plain scale to gifScaleWidth.
      if (isGif) {
        processor = new ScaleProcessor(AreaManager.gifScaleWidth, -1, true);
      }
    }

    return processor;
  }

  /**
   * The base pivot crop runs first and the corner rounding runs on its result.
   */
  public static ImageProcessor createRoundedProcessor(int GirdType, FeedPictureInfo feedPictureInfo, int width, int height, float[] cornerRadius)
  {
    MergeProcessor newProcessor = new MergeProcessor();

    ImageProcessor source = createNormalProcessor(GirdType, feedPictureInfo, width, height);
    newProcessor.addProcessor(source);
    newProcessor.addProcessor(new RoundCornerProcessor(cornerRadius));

    return newProcessor;
  }

  public static ImageProcessor createNormalProcessor(int GirdType, FeedPictureInfo feedPictureInfo, int width, int height) {
    return new NormalFeedImageProcessor(width, height, feedPictureInfo.getPivotX(), feedPictureInfo.getPivotY());
  }

  public static RawImageProcessor createRawProcessor(int GirdType, FeedPictureInfo feedPictureInfo, int width, int height) {
    RawImageProcessor processor = null;
    return processor;
  }

  public static RawImageProcessor createCropRawProcessor(int GirdType, FeedPictureInfo feedPictureInfo, int width, int height) {
    RawImageProcessor processor = null;
    processor = new CropByPivotRawProcessor(width, height, feedPictureInfo.getPivotX(), feedPictureInfo.getPivotY());
    return processor;
  }
}
}
