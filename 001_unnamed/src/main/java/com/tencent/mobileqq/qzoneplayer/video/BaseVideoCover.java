/*
 * Draws a video's cover picture as a custom View and layers state-dependent overlays on it: a
 * sweeping animation in state 2, a play icon in states 1 and 5, and a two-button panel in state 4.
 * setPicInfo starts an image load tagged with a fresh token. PicListener accepts the result only
 * while that token still matches the cover's loadToken, then resizes the cover and posts a message
 * to FeedVideoEnv.UI_HANDLER. measureCover sets the cover size, and onMeasure reports it unchanged
 * while also setting the viewWidth/viewHeight that drawing and touch hit-testing use. recycle
 * cancels the outstanding load, and onStateIdle retries a load that left the placeholder showing.
 */
package com.tencent.mobileqq.qzoneplayer.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.feed.ui.comment.Recycleable;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.processor.RoundCornerProcessor;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import unnamed.CoverHandler;

/**
 * Encapsulates the things related to Cover
 */
public class BaseVideoCover extends View implements Recycleable{
	/**
	 * Builds a single PicListener per cover and reuses it for every load and cancel, so
	 * cancelPicLoad hands ImageLoader the same listener object that loadImage received.
	 */
	public BaseVideoCover(Context context, AttributeSet attrs, int defStyle, BaseVideo video) { 
		super(context, attrs, defStyle);
		setContentDescription("AutoVideoCover");
		playIcon = FeedVideoEnv.PLAY_ICON;
		this.video = video;
		this.picListener = new PicListener(this);
	}
	
	public BaseVideoCover(Context context, BaseVideo video){
	    this(context,null,video);
	}
	
	public BaseVideoCover(Context context, AttributeSet attrs, BaseVideo video){ 
		this(context, attrs, 0, video);
    }
	
	/**
	 * Generates next sequence no.
	 * @return the new sequence no.
	 */
	protected static int nextSequence()
	{
		// The counter is static, so loads across all covers get distinct tokens; because it starts
		// at 1, the first token handed out is 2.
		sSequence++;
		return sSequence;
	}
	
	protected final PicListener picListener;

    protected ImageLoader.Options picOptions ;          // 记录封面图片下载参数, 在onStateIdle时使用
    protected String signUrl;
	private static int sSequence = 1;
	/**
	 * Token of the latest setPicInfo load; it is -1 before the first call, so no callback can
	 * match it until then.
	 */
	protected int loadToken = -1;
	/**
	 * Null after recycle, and onDraw draws nothing at all while it is null.
	 */
	protected Drawable picDrawable = FeedVideoEnv.placeholderDrawable;
	protected int viewWidth;
	protected int viewHeight;
	protected int coverWidth;
	protected int coverHeight;
	
	/**
	 * Play icon
	 */
	public Drawable playIcon;
	
	/**
	 * Size of the defaultCover bitmap, used to centre the state-2 animation frame.
	 */
	protected int frameWidth = FeedVideoEnv.defaultCover.getWidth();
	protected int frameHeight = FeedVideoEnv.defaultCover.getHeight();
	/**
	 * Width in pixels of the revealed part of the animation; it grows by 9 and wraps to 0 once it
	 * passes frameWidth.
	 */
	protected int animOffset;
	/**
	 * Reused on every state-2 draw rather than allocated per frame.
	 */
	protected Rect srcRect = new Rect();
	protected Rect dstRect = new Rect();
	protected BaseVideo video;
	protected VideoPlayInfo playInfo;
	
	public static class PicListener implements ImageLoader.ImageLoadListener
	{
		/**
		 * Weak, so a load still in flight does not by itself keep the view reachable; once the
		 * reference is cleared the callback does nothing.
		 */
		private WeakReference<BaseVideoCover> coverRef;
		public PicListener(BaseVideoCover cover)
		{			
			coverRef = new WeakReference<BaseVideoCover>(cover);
		}

        @Override
        public void onImageCanceled(String url, ImageLoader.Options options) {

        }

        @Override
        public void onImageProgress(String url, float progress, ImageLoader.Options options) {

        }

        @Override
        public void onImageFailed(String url, ImageLoader.Options options) {

        }

        @Override
		public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options)
		{
            // Starts true, but once a live cover is found it is reset and set again only if the
            // drawable's size differs from the stored cover size.
            boolean bForceLayout = true;
			if (options != null && options.extraData != null && options.extraData instanceof Integer
					&& drawable != null && coverRef != null)
			{
				BaseVideoCover cover = coverRef.get();
				if (cover != null)
				{
                    bForceLayout = false;
					Integer token = (Integer) options.extraData;
					// Drops results of loads superseded by a later setPicInfo, e.g. a token 5
					// result arriving after the cover moved on to token 6.
					if (cover.loadToken == token.intValue())
					{
                PlayerUtils.log(3, "vcover", "AutoVideoCover position 10");
                        cover.picDrawable = drawable;

                        if(cover.coverHeight != drawable.getIntrinsicHeight())
                        {
                            cover.coverHeight = drawable.getIntrinsicHeight();
                            bForceLayout = true;
                        }

                        if(cover.coverWidth != drawable.getIntrinsicWidth())
                        {
                            cover.coverWidth = drawable.getIntrinsicWidth();
                            bForceLayout = true;
                        }
                        // Recomputes coverWidth/coverHeight from the image's aspect ratio,
                        // overwriting the raw intrinsic sizes just stored.
                        cover.measureCover(drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                        // Message 6 is posted when the size changed and forced layout is enabled
                        // in config; otherwise message 5 is posted. Both carry the cover as obj.
                        if(bForceLayout && FeedVideoEnv.CONFIG.isForceLayoutEnabled())
                        {
                            FeedVideoEnv.UI_HANDLER.obtainMessage(6,cover).sendToTarget();
                        }else
                        {
                            FeedVideoEnv.UI_HANDLER.obtainMessage(5,cover).sendToTarget();
                        }


					}
				}
			}
		}
	}

	/**
	 * Record of a load that did not finish synchronously, kept so cancelPicLoad can pass the same
	 * url and options to ImageLoader.cancel.
	 */
	public class UrlState
	{
		int token = 0;
		ImageLoader.Options options = null;
		String url = null;
	}
	/**
	 * key is pic url string
	 */
	protected HashMap<String, UrlState> pendingStates = new HashMap<String, UrlState>();
	
	/**
	 * Copied into UrlState.token for each pending load; nothing in this class changes it.
	 */
	public int nextState=1;

	protected String picTag;

	/**
	 *msg types
	 */
	public static final int MSG_ANIMATE = 1;
	
	/**
	 * Bound to the main looper, so MSG_ANIMATE messages run on the UI thread.
	 */
	protected Handler handler = new CoverHandler(this, Looper.getMainLooper());

	public int maxWidth = 0;
	
	/**
	 * Set when onDraw schedules MSG_ANIMATE and cleared in states 1, 4 and 5; while it is true,
	 * onDraw neither advances animOffset nor queues another message.
	 */
	public boolean animating;
	public static final String TAG ="AutoVideoCover";

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs and reports the cover size exactly. viewWidth/viewHeight
        // change only here, so drawing and hit tests use the last measured size.
        viewWidth = coverWidth;
        viewHeight = coverHeight;
        setMeasuredDimension(coverWidth, coverHeight);
    }

    public void drawPlayIcon(Canvas canvas)
	{
		if(playIcon == null)
		{
			PlayerUtils.log(5,TAG, "Error! play icon is null");
			return;
		}
		// Centres the icon: with viewWidth 400 and playIconWidth 80, the bounds run from 160 to
		// 240.
		playIcon.setBounds((viewWidth - FeedVideoEnv.playIconWidth)/2
				,(viewHeight - FeedVideoEnv.playIconHeight)/2
				,(viewWidth + FeedVideoEnv.playIconWidth)/2
				,(viewHeight + FeedVideoEnv.playIconHeight)/2);
		playIcon.draw(canvas);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		if(picDrawable != null){
			// The picture is drawn first so every state overlay paints on top of it.
			if(video.showCover)
			{
				drawPicture(canvas);
			}
			
			if(video.state == 2)
			{
				if ((viewHeight > FeedVideoEnv.MIN_ICON_AREA_SIZE)
						&& (viewWidth > FeedVideoEnv.MIN_ICON_AREA_SIZE))
				{
					if(!animating)
					{
						animOffset += 9;
					}
					// Wraps once the sweep passes the frame: with frameWidth 100, an offset of 99
					// becomes 108 and then 0.
					animOffset = animOffset > frameWidth ? 0 : animOffset;
					canvas.drawBitmap(FeedVideoEnv.defaultCover, (viewWidth - frameWidth)/2, (viewHeight - frameHeight)/2, FeedVideoEnv.BITMAP_PAINT);
			
					// Copies the left animOffset pixels of placeholderBitmap onto an equal area at
					// the frame's left edge, revealing it from left to right.
					srcRect.set(0, 0, animOffset, frameHeight);
					dstRect.set((viewWidth - frameWidth)/2, (viewHeight - frameHeight)/2
							, (viewWidth - frameWidth)/2 + animOffset, (viewHeight + frameHeight)/2);

					canvas.drawBitmap(FeedVideoEnv.placeholderBitmap, srcRect, dstRect,
							FeedVideoEnv.BITMAP_PAINT);
					if(!animating)
					{
						// Clears any queued step before scheduling one 250 ms ahead, so at most
						// one MSG_ANIMATE is pending.
						handler.removeMessages(MSG_ANIMATE);
						handler.sendMessageDelayed(Message.obtain(handler, MSG_ANIMATE), 250);
						animating = true;
					}
				}
			}
			else if(video.state == 5 || video.state == 1)
			{
				handler.removeMessages(MSG_ANIMATE);
				animating = false;
				// The icon is skipped when either side is not larger than MIN_ICON_AREA_SIZE, or
				// when playInfo is null or has status 3.
				if ((viewHeight > FeedVideoEnv.MIN_ICON_AREA_SIZE)
						&& (viewWidth > FeedVideoEnv.MIN_ICON_AREA_SIZE) && playInfo != null && playInfo.status != 3)
				{
					drawPlayIcon(canvas);
				}
			}
			else if(video.state == 4)
			{
				handler.removeMessages(MSG_ANIMATE);
				animating = false;
				//底色
				canvas.drawRect(0, 0, viewWidth, viewHeight, FeedVideoEnv.scrimPaint);
				
				//下方按钮文字
				int textId1 = playInfo != null && playInfo.isLocal() ? 1366 : 1368;
				// Both label resource ids depend on playInfo.isLocal(); a null playInfo takes the
				// non-local ids.
				String txt_1 = FeedVideoEnv.feedResources.getString(textId1);
				
				//上方按钮文字
				int textId2 = playInfo != null && playInfo.isLocal() ? 1367 : 1369;
				String txt_2 = FeedVideoEnv.feedResources.getString(textId2);
				
				//两个按钮位置及宽高
				int btnBase_x = (viewWidth - FeedVideoEnv.BUTTON_ICON_WIDTH - FeedVideoEnv.BUTTON_TEXT_MARGIN - FeedVideoEnv.BUTTON_CHAR_WIDTH * 4)/2;
				// Centres a block one icon plus margin plus four characters wide and two icons
				// plus spacing tall. For example, viewWidth 400, icon 40, margin 10 and char 20
				// give btnBase_x = (400-40-10-80)/2 = 135. isOnFirstButton and isOnSecondButton
				// repeat these formulas, so all three must change together.
				int btnBase_y = (viewHeight - FeedVideoEnv.BUTTON_ICON_HEIGHT * 2 - FeedVideoEnv.BUTTON_SPACING)/2;
				
				//上方按钮
				FeedVideoEnv.replayIcon.setBounds(btnBase_x, btnBase_y, btnBase_x + FeedVideoEnv.BUTTON_ICON_WIDTH, btnBase_y + FeedVideoEnv.BUTTON_ICON_HEIGHT);
				FeedVideoEnv.replayIcon.draw(canvas);
				// Text sits right of the icon and is shifted down from the row top by
				// countTextBaseline.
				canvas.drawText(txt_2, btnBase_x + FeedVideoEnv.BUTTON_TEXT_MARGIN + FeedVideoEnv.BUTTON_ICON_WIDTH, btnBase_y + FeedVideoEnv.countTextBaseline, FeedVideoEnv.textPaint);
				
				//下方按钮
				FeedVideoEnv.errorIcon.setBounds(btnBase_x, btnBase_y + FeedVideoEnv.BUTTON_ICON_HEIGHT + FeedVideoEnv.BUTTON_SPACING, btnBase_x + FeedVideoEnv.BUTTON_ICON_WIDTH, btnBase_y + 2 * FeedVideoEnv.BUTTON_ICON_HEIGHT + FeedVideoEnv.BUTTON_SPACING);
				FeedVideoEnv.errorIcon.draw(canvas);
				canvas.drawText(txt_1, btnBase_x + FeedVideoEnv.BUTTON_TEXT_MARGIN + FeedVideoEnv.BUTTON_ICON_WIDTH, btnBase_y + FeedVideoEnv.BUTTON_ICON_HEIGHT + FeedVideoEnv.BUTTON_SPACING + FeedVideoEnv.countTextBaseline, FeedVideoEnv.textPaint);
			}
		}
	}

	/**
	 * draw picture
	 * @param canvas
	 */
	protected void drawPicture(Canvas canvas) {
        // Stretches the drawable over the whole view; measureCover gives the view the image's
        // aspect ratio, so the image keeps its proportions.
        picDrawable.setBounds(0,0,viewWidth,viewHeight);
		picDrawable.draw(canvas);
	}
	
	/**
	 * Return whether on the upper button of error_connection page or not
	 * @param x
	 * @param y
	 * @return
	 */
	protected boolean isOnFirstButton(float x, float y)
	{
		int btnBase_x = (viewWidth - FeedVideoEnv.BUTTON_ICON_WIDTH - FeedVideoEnv.BUTTON_TEXT_MARGIN - FeedVideoEnv.BUTTON_CHAR_WIDTH * 4)/2;
		int btnBase_y = (viewHeight - FeedVideoEnv.BUTTON_ICON_HEIGHT * 2 - FeedVideoEnv.BUTTON_SPACING)/2;
		// The hit box spans the upper row's icon, margin and four characters of text, with
		// exclusive bounds.
		return x > btnBase_x && x < btnBase_x + FeedVideoEnv.BUTTON_ICON_WIDTH + FeedVideoEnv.BUTTON_TEXT_MARGIN + FeedVideoEnv.BUTTON_CHAR_WIDTH * 4
				&& y > btnBase_y && y < btnBase_y + FeedVideoEnv.BUTTON_ICON_HEIGHT;
	}
	
	/**
	 * Return whether on the lower button of error_connection page or not
	 * @param x
	 * @param y
	 * @return
	 */
	protected boolean isOnSecondButton(float x, float y)
	{
		int btnBase_x = (viewWidth - FeedVideoEnv.BUTTON_ICON_WIDTH - FeedVideoEnv.BUTTON_TEXT_MARGIN - FeedVideoEnv.BUTTON_CHAR_WIDTH * 4)/2;
		// Moved down by one icon height plus spacing to the lower row; its hit width covers two
		// characters of text.
		int btnBase_y = (viewHeight - FeedVideoEnv.BUTTON_ICON_HEIGHT * 2 - FeedVideoEnv.BUTTON_SPACING)/2 + FeedVideoEnv.BUTTON_ICON_HEIGHT + FeedVideoEnv.BUTTON_SPACING;
		return x > btnBase_x && x < btnBase_x + FeedVideoEnv.BUTTON_ICON_WIDTH + FeedVideoEnv.BUTTON_TEXT_MARGIN + FeedVideoEnv.BUTTON_CHAR_WIDTH * 2
				&& y > btnBase_y && y < btnBase_y + FeedVideoEnv.BUTTON_ICON_HEIGHT;
	}
	
	/**
	 * Return whether on the corner button or not
	 * @param x
	 * @param y
	 * @return
	 */
	protected boolean isOnCornerButton(float x, float y)
	{
		// Accepts a band measured from the bottom-right corner, CORNER_AREA_WIDTH by
		// CORNER_AREA_HEIGHT, with a CORNER_MARGIN inset on the right and bottom edges.
		return x < viewWidth - FeedVideoEnv.CORNER_MARGIN
				&& x > viewWidth - FeedVideoEnv.CORNER_AREA_WIDTH
				&& y > viewHeight - FeedVideoEnv.CORNER_AREA_HEIGHT
				&& y < viewHeight - FeedVideoEnv.CORNER_MARGIN;
	}
	
	/**
	 * Calls this to set picture url related parameters
	 * 
	 * @param url the pic url
	 * @param tag tag string
	 */
	public void setPicInfo(PictureUrl url, String tag, VideoPlayInfo playInfoIn){
		// Cancels the previous URL's pending load and nulls picDrawable, so the checks below see
		// only this call's result.
		recycle();
		picTag = tag;
		animOffset = 0;
		// playInfoIn must not be null; the processor and clip-size steps below dereference it.
		playInfo = playInfoIn;

        ImageLoader.Options options = ImageLoader.Options.obtain();

        // The new token travels in extraData so PicListener can tell this load's result from older
        // ones.
        loadToken = BaseVideoCover.nextSequence();

        String targetPicUrl = null;
		if (url != null)
		{
            targetPicUrl = url.url;
		}
        options.extraData = loadToken;
        options.processor = (needsRoundCorner() ? new RoundCornerProcessor(getCornerRadius()) : playInfoIn.imageProcessor);

        int  defaultImgSize = getLayoutWidth();

        // Clip size uses playInfo's size when both sides are non-zero or url is null. Otherwise it
        // uses the URL's own size, and if that is unknown, a square of the layout width such as
        // 400x400.
        if (url != null && (playInfoIn.width == 0 || playInfoIn.height == 0)
                ) {
            if(url.width != 0 && url.height != 0){
                options.clipWidth = url.width;
                options.clipHeight = url.height;
            } else {

                options.clipWidth = defaultImgSize;
                options.clipHeight = defaultImgSize;
            }

        }
        else {
            options.clipWidth = playInfoIn.width;
            options.clipHeight = playInfoIn.height;
        }

        options.extraFlag = false;
        if (targetPicUrl != null) {
            // A URL that is already pending is not requested again; picDrawable then stays null
            // and the placeholder is used.
            if (pendingStates.get(targetPicUrl) == null) {
                PlayerUtils.log(3, "vcover", "AutoVideoCover setPicInfo position 1");
                Drawable drawable = ImageLoader.getInstance((Context) null)
                        .loadImage(targetPicUrl, picListener,
                                options);
                signUrl = targetPicUrl;


                // save options for onStateIdle
                picOptions = options;

                // loadImage returned a drawable immediately, so no pending state is kept for this
                // URL.
                if (drawable != null) {
                PlayerUtils.log(3, "vcover", "AutoVideoCover setPicInfo position 2");
                    picDrawable = drawable;
                    pendingStates.remove(targetPicUrl);
                }
                else {
                PlayerUtils.log(3, "vcover", "AutoVideoCover setPicInfo position 3");
                    UrlState state = new UrlState();
                    state.options = options;
                    state.url = targetPicUrl;
                    state.token = nextState;
                    pendingStates.put(targetPicUrl, state);
                }
            }
        } else {
            PlayerUtils.log(3, "vcover", "AutoVideoCover setPicInfo position 4");
            PlayerUtils.log(6, TAG, "signUrl is null");
        }
        int extraHeight = 0;
        int extraWidth = 0;
		// With no image yet, the placeholder is shown but sized by the clip dimensions, so the
		// layout reserves the expected space.
		if(picDrawable == null)
		{
            PlayerUtils.log(3, "vcover", "AutoVideoCover setPicInfo position 5");
			picDrawable = FeedVideoEnv.placeholderDrawable;
            extraHeight = options.clipHeight;
            extraWidth = options.clipWidth;
		}
        else
        {
            PlayerUtils.log(3, "vcover", "AutoVideoCover setPicInfo position 6");
            extraHeight = picDrawable.getIntrinsicHeight();
            extraWidth = picDrawable.getIntrinsicWidth();
        }
        measureCover(extraWidth,extraHeight);
        // Marks the view to be re-measured, so onMeasure picks up the new cover size on the next
        // layout pass.
        forceLayout();

	}

    protected boolean needsRoundCorner()
    {
        return false;
    }

    protected int getCornerRadius() {
        return 0;
    }

    protected void measureCover(int iWidth,int iHeight)
    {
        // Fits the longer side to getLayoutWidth and scales the other side by the aspect ratio.
        // With layout width 400, 800x600 gives 400x300 and 300x600 gives 200x400; equal sides,
        // including 0x0, give a 400x400 square.
        int  defaultImgSize = getLayoutWidth();
        if(iWidth == iHeight)
        {
            coverWidth= defaultImgSize;
            coverHeight = defaultImgSize;
        }
        else if(iWidth > iHeight)
        {
            coverWidth = defaultImgSize;
            coverHeight = (int)((double)defaultImgSize/iWidth*iHeight);
        }
        else
        {
            coverHeight = defaultImgSize;
            coverWidth = (int)((double)defaultImgSize/iHeight*iWidth);
        }
    }

	public void cancelPicLoad(String targetPicUrl)
	{
		// 有可能会取消
		if(pendingStates != null && pendingStates.get(targetPicUrl) != null)
		{
			UrlState urlState = pendingStates.get(targetPicUrl);
			// Cancelling needs the url and options captured at load time; an entry lacking either
			// stays in the map.
			if(urlState.url != null && urlState.options != null)
			{
			ImageLoader.getInstance((Context) null)
					.cancel(urlState.url, picListener,
							urlState.options);
			pendingStates.remove(targetPicUrl);
			}
		}
	}
	
	public void onStateStart()
	{
	
	}

	@Override	
	public void recycle(){
        // Only the most recent URL is cancelled.
        if(signUrl!=null)
        {
            cancelPicLoad(signUrl);
        }
        picOptions = null;
        signUrl = null;
        PlayerUtils.log(3, "vcover", "AutoVideoCover position 7");
        picDrawable = null;
        picTag = null;
	}

    public  void onStateIdle()
	{
        boolean bForceLayout = false;
        PlayerUtils.log(3, "vcover", "AutoVideoCover onStateIdle");
		// Retries only while the placeholder is showing and setPicInfo saved options; it reuses
		// the same listener and options, and so the same token.
		if (picDrawable == FeedVideoEnv.placeholderDrawable
				&& picOptions != null) {
            PlayerUtils.log(3, "vcover", "AutoVideoCover position 8");

			// 尝试去下载单图
			picDrawable = ImageLoader.getInstance(FeedVideoEnv.getContext()).loadImage(signUrl ,
					picListener, picOptions);

			if (picDrawable != null)
			{
				coverHeight = picDrawable.getIntrinsicHeight();
				coverWidth = picDrawable.getIntrinsicWidth();

                // Caps the width at DEFAULT_COVER_WIDTH and keeps the aspect ratio: 800x600 with a
                // cap of 400 becomes 400x300, while narrower images keep their size.
                int minWidth = Math.min(coverWidth,FeedVideoEnv.DEFAULT_COVER_WIDTH);
                coverHeight = coverHeight * minWidth / coverWidth;
                coverWidth = minWidth;
                bForceLayout = true;
			}
			else {
                PlayerUtils.log(3, "vcover", "AutoVideoCover position 9");
				picDrawable = FeedVideoEnv.placeholderDrawable;
			}
        }
        // invalidate if needed
        if(picDrawable != FeedVideoEnv.placeholderDrawable && picDrawable!= null && bForceLayout)
        {
            // Redraws only when this call replaced the placeholder with a loaded drawable.
            PlayerUtils.log(3, "vcover", "AutoVideoCoversingleDrawable != null && singleDrawable != FeedVideoEnv.placeholderDrawable && needInvalidate");
            invalidate();
        }
    }

	protected void releaseVideo()
	{
		BaseVideoManager.getInstance().releaseVideo(video);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean corner = false;
		boolean firstBtn = false;
		boolean secondBtn = false;
		boolean ret = false;
		float x = event.getX();
		float y = event.getY();
		// Only state 1 has a corner button and only state 4 has the two buttons; touches anywhere
		// else go to the default View handling.
		if(video.state == 1)
		{
			corner = isOnCornerButton(x, y);
		}
		if(video.state == 4)
		{
			firstBtn = isOnFirstButton(x, y);
			secondBtn = isOnSecondButton(x, y);
		}
		if(!corner && !firstBtn && !secondBtn)
		{	
			ret = super.onTouchEvent(event);
		}
		else
		{
			if(event.getAction() == MotionEvent.ACTION_UP)
			{
				// The corner and lower buttons both call onCoverClick, which is skipped while
				// either click-block flag is set; the upper button releases the video.
				if((corner || secondBtn) && !BaseVideoManager.clickBlocked && !FeedVideoEnv.CLICK_BLOCKED)
				{
					video.onCoverClick();
				}
				else if(firstBtn)
				{
					releaseVideo();
				}
			}
			// Returning true for every event of a button hit keeps the gesture here, so its
			// ACTION_UP arrives and triggers the action.
			ret = true;
		}
		return ret;
	}

    public  int getLayoutWidth()
    {
        // Uses NO_TITLE_COVER_WIDTH only when the title is empty and the no-title config is
        // enabled; a non-zero maxWidth overrides both.
        int defaultImgSize = ((!isTitleEmpty() || !FeedVideoEnv.CONFIG.isNoTitleCoverEnabled())?FeedVideoEnv.DEFAULT_COVER_WIDTH:FeedVideoEnv.NO_TITLE_COVER_WIDTH);
        return maxWidth ==0 ? defaultImgSize:maxWidth;
    }

    public void setMaxWidth(int maxWidth)
    {
        this.maxWidth = maxWidth;
    }

    protected boolean isTitleEmpty()
    {
        // A null playInfo counts as an empty title.
        return playInfo == null || TextUtils.isEmpty(playInfo.getTitle());
    }

    public int getCoverHeight()
    {
        return coverHeight;
    }

    public int getCoverWidth()
    {
        return coverWidth;
    }
}
