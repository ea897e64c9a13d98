/*
 * Draws a row of square comment pictures, loads each one asynchronously, and turns touches into a
 * picture click or a long press. bindComment or setPictures fill pictureItems and a parallel
 * drawables list, and stamp the area with a fresh requestId that every load carries as its token.
 * The shared PicListener drops results whose token no longer matches; otherwise it wraps them in a
 * pooled PicMessage and posts them to AreaManager's main handler, and setDrawable re-checks the id
 * before swapping the picture in. A touch down records the picture slot and schedules a long
 * press; move and up events cancel or click if the finger stays on that picture. Areas are pooled,
 * and recycle re-keys them so late loads are ignored.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.AdapterConst;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.processor.NormalFeedImageProcessor;

import java.util.ArrayList;
import java.util.LinkedList;

import mqq.app.MobileQQ;

public class CommentPicArea extends SubArea {
	/**
	 * Shared by every area; ids start at 1, so the initial requestId of -1 never matches a token
	 * handed to the loader.
	 */
	private static int requestCounter = 0;
	private static int nextRequestId() {
		return ++requestCounter;
	}

	/**
	 * One listener serves all areas; it finds the target area through options.extraData.
	 */
	private static final PicListener picListener = new PicListener();

	private Comment comment;
	/**
	 * pictureItems and drawables are parallel: drawables[i] shows pictureItems[i], and both are
	 * cleared and refilled together.
	 */
	private final ArrayList<PictureItem> pictureItems=new ArrayList<PictureItem>();
	private final ArrayList<Drawable> drawables=new ArrayList<Drawable>();

	public static void setDrawable(CommentPicArea area, int requestId, int index, Drawable drawable) {
		// Drops a result for an older binding, an out-of-range index or a null drawable; e.g. an
		// area rebound from id 5 to 6 ignores a late result tagged 5.
		if (area != null && requestId == area.requestId && area.drawables.size() > 0 && area.drawables.size() > index && null != drawable) {
			area.drawables.set(index, drawable);				
			area.invalidate();
		}
	}

	public static final int picGap = AdapterConst.UI.PIC_GAP;

	/** The index of the pressed picture, -1 when none is pressed (for CommentPicAreaResetTask). */
	public static int getPressedIndex(CommentPicArea area) {
		return area.pressedIndex;
	}

	public static void setPressedIndex(CommentPicArea area, int index) {
		area.pressedIndex = index;
	}

	private int pressedIndex = -1;
	private int requestId = -1;

	private Handler handler = new Handler(Looper.getMainLooper());

	private float downX = -1;
	private float downY = -1;

	public CommentPicArea()
	{
		// Dalvik class-verification workaround
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		// Instance field initializers run before this body, so picSize is already PIC_SIZE_A here.
		height = picSize;
		// The kind (3 comment pictures) is the area's type, which a tap on it reports.
		areaType = 3;
	}

	/**
	 * bindComment switches this between PIC_SIZE_A and PIC_SIZE_B; setPictures keeps whatever was
	 * last set.
	 */
	private int picSize = AdapterConst.UI.PIC_SIZE_A;

	@Override
	public int getWidth() {
		return 0;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public boolean drawContent(Canvas canvas, Paint paint) {
		canvas.save();
		// Each picture is drawn height×height at the current origin, then the canvas shifts one
		// slot; with height 100 and a gap of 4, pictures sit at x = 0, 104, 208. A null entry
		// takes no slot, so later pictures move left.
		for (Drawable drawable : drawables) {
			if (drawable != null) {
				drawable.setBounds(0, 0, height, height);
				drawable.draw(canvas);
				canvas.translate(height+picGap, 0);
			}
		}
		canvas.restore();
		return true;
	}

	@Override
	public void onMeasure(int measureSpec, int parentMeasureSpec) {
	}

	public void reset() {
		comment = null;
		pictureItems.clear();
		drawables.clear();
		pressedIndex = -1;
		downX = -1;
		downY = -1;
		// A fresh id means loads started before recycling no longer match and are dropped.
		requestId = CommentPicArea.nextRequestId();
	}

	public void bindComment(Comment comment,boolean smallpositon)
	{		
		this.comment = comment;
		pictureItems.clear();
		drawables.clear();

		if(smallpositon) {
			picSize=AdapterConst.UI.PIC_SIZE_A;
		} else {
			picSize=AdapterConst.UI.PIC_SIZE_B;
		}

		// In photo mode 3 the row is 15 dp tall (30 px at density 2) and every slot gets the
		// shared sDrawable560 without a load.
		if(FeedEnv.getPhotoMode()==3){
			height = (int)(15*GlobalEnv.getDensity());
		}else{
			height = picSize;
		}

		// pictures take priority over attachPictures; with neither, height becomes 0 and the area
		// takes no space.
		if (comment.pictures != null && comment.pictures.size() > 0) {
			pictureItems.addAll(comment.pictures);
		}else if (comment.attachPictures != null && comment.attachPictures.size() > 0) {
			pictureItems.addAll(comment.attachPictures);
		}else{
			height=0;
		}

		// The id is issued before the loads so that each options.token equals the area's current
		// id.
		requestId = CommentPicArea.nextRequestId();
		for (int i = 0; i < pictureItems.size(); i++) {
			Drawable drawable = null;
			if(FeedEnv.getPhotoMode()==3){
				drawable = AreaManager.sDrawable560;
			}else{
				final PictureItem pictureItem = pictureItems.get(i);
				ImageLoader.Options options = ImageLoader.Options.obtain();
				String photoUrl = pictureItem.currentUrl.url;
				// extraData, token and index let the shared listener route a result to this area's
				// slot i.
				options.extraData = this;
				options.token = requestId;
				options.index = i;
				options.processor = new NormalFeedImageProcessor(picSize, picSize, pictureItem.pivotXRate, pictureItem.pivotYRate);
				drawable = ImageLoader.getInstance(GlobalEnv.getContext()).loadImage(photoUrl, picListener, options);
				// A non-null return is used at once; on null, sDrawable7 holds the slot until
				// setDrawable replaces it.
				if (null == drawable){
					drawable = AreaManager.sDrawable7;
				}
			}
			drawables.add(drawable);
		}
	}
	/**
	 * Works like bindComment but with a given list, leaving comment and picSize unchanged.
	 */
	public void setPictures(ArrayList<PictureItem> pictureItems)
	{
		this.pictureItems.clear();
		drawables.clear();
		height = picSize;

		if(FeedEnv.getPhotoMode()==3){
			height = (int)(15*GlobalEnv.getDensity());
		}else{
			height = picSize;
		}

		if (pictureItems != null && pictureItems.size() > 0)
			this.pictureItems.addAll(pictureItems);
		else{
			height=0;
		}

		requestId = CommentPicArea.nextRequestId();
		for (int i = 0; i < this.pictureItems.size(); i++) {
			Drawable drawable = null;
			if(FeedEnv.getPhotoMode()==3){
				drawable = AreaManager.sDrawable560;
			}else{
				final PictureItem pictureItem = this.pictureItems.get(i);
				ImageLoader.Options options = ImageLoader.Options.obtain();
				String photoUrl = pictureItem.currentUrl.url;
				options.extraData = this;
				options.token = requestId;
				options.index = i;
				options.processor = new NormalFeedImageProcessor(picSize, picSize, pictureItem.pivotXRate, pictureItem.pivotYRate);
				drawable = ImageLoader.getInstance(GlobalEnv.getContext()).loadImage(photoUrl, picListener, options);
				if (null == drawable)
					drawable = AreaManager.sDrawable7;
			}
			drawables.add(drawable);
		}
	}

	private boolean hitPic(float x, float y, int index)
	{
		// True only when x lies strictly inside picture index's span, not in the gap; y is
		// ignored. With height 100 and a gap of 4, index 1 covers 104 < x < 204.
		return (x > index*(height + picGap)) && (x <index*(picGap + height) + height);
	}

	private static int indexAt(float x, float y, final int picSizeParam)
	{
		// Slot width here comes from the size passed in, the same height that drawing and hit
		// testing use; a touch past the last picture can give an index beyond the
		// list, which getClickedData then rejects.
		return (int) (x / (picGap + picSizeParam));
	}

	@Override
	public Object getClickedData()
	{
		Object object = null;
		// Returns null unless pressedIndex points into the list; otherwise it passes the whole
		// list together with the pressed position.
		if (pictureItems != null && pressedIndex > -1 && pressedIndex < pictureItems.size())
		{
			CellPictureInfo pictureInfo = new CellPictureInfo();
			pictureInfo.balbum = false;
			pictureInfo.albumNum = 1;
			pictureInfo.uploadNum = 1;
			pictureInfo.pictures = pictureItems;
			object = FeedEnv.buildPhotoData(pictureInfo, pressedIndex);
		}		
		return object;
	}

	public Comment getComment() {
		return comment;
	}

	final class LongPressTask implements Runnable {

		private LongPressTask() {
			if (NotDoVerifyClasses.sForceLoadMobileQQ) {
				MobileQQ.class.getName();
			}
		}

		@Override
		public void run() {
			// Up, move-off and cancel all set pressedIndex to -1, so a press that already ended
			// makes this task do nothing.
			if (pressedIndex != -1)
			{
				pressedIndex = -1;
				fireLongPress();
			}
		}	
	}

	private LongPressTask longPressTask;
	/**
	 * Kept from the last handleTouch call so that fireLongPress can report to it later.
	 */
	private SubAreaShell shell;

	@Override
	public void resetState()
	{
		downX = -1;
		downY = -1;
		pressedIndex = -1;
	}

	@Override
	public boolean handleTouch(MotionEvent event, SubAreaShell shell,boolean _LongClick)
	{
		this.shell = shell;
		boolean handled = true;

		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			downX = event.getX();
			downY = event.getY();
			// The slot comes from x alone and may lie past the last picture; a down event always
			// reports handled.
			pressedIndex = indexAt(downX, downY, height);
			startLongPress();
		}
		else if (event.getAction() == MotionEvent.ACTION_MOVE)
		{
			// Moving off the pressed picture cancels the press and reports the touch as not
			// handled.
			if (pressedIndex != -1 && !hitPic(event.getX(), event.getY(), pressedIndex))
			{
				resetState();
				handled= false;
			}
		}
		else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			if (pressedIndex != -1)
			{
				// Releasing on the same picture reports a click with null data; releasing
				// elsewhere is reported as not handled.
				if (hitPic(event.getX(), event.getY(), pressedIndex))
				{
					if (shell != null)
						shell.onAreaClicked(this, null);
					resetState();
				} else {
					resetState();
					handled= false;
				}
			}
		}
		else if (event.getAction() == MotionEvent.ACTION_CANCEL
				|| event.getAction() == MotionEvent.ACTION_OUTSIDE		
		)
		{
			resetState();		
		}

		return handled;
	}

	private void startLongPress()
	{
		if (longPressTask == null)
			longPressTask = new LongPressTask();

		// Removing any pending task first leaves at most one long-press check queued.
		handler.removeCallbacks(longPressTask);
		handler.postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
	}

	private void fireLongPress()
	{
		if (shell != null)
			shell.onAreaLongClicked(this);
	}

	public static class PicMessage {
		static final int MAX_POOL_SIZE=20;
		static final LinkedList<PicMessage> pool=new LinkedList<PicMessage>();
		
		static{
			// The loop runs for i = 0..20 and creates 21 messages, while recycle only returns a
			// message while the pool holds fewer than 20.
			for(int i=0;i<=MAX_POOL_SIZE;i++){
				pool.add(new PicMessage());
			}
		}

		PicMessage() {
			if (NotDoVerifyClasses.sForceLoadMobileQQ) {
				MobileQQ.class.getName();
			}
		}

		static PicMessage obtain(){
			PicMessage msg=null;
			synchronized (pool) {
				msg=pool.poll();
			}
			
			// An empty pool falls back to a new message.
			return msg==null?new PicMessage():msg;
		}

		public static void recycle(PicMessage msg){
			if(msg!=null){
				// References are cleared so a pooled message keeps no drawable or area alive.
				msg.drawable=null;
				msg.area=null;
				synchronized (pool) {
					if(pool.size()<MAX_POOL_SIZE){
						pool.add(msg);
					}
				}
			}
		}

		public Drawable drawable;
		public CommentPicArea area;
	}

	public static class PicListener implements ImageLoader.ImageLoadListener {

		public PicListener() {
			if (NotDoVerifyClasses.sForceLoadMobileQQ) {
				MobileQQ.class.getName();
			}
		}

		@Override
		public void onImageCanceled(String url, ImageLoader.Options options) {

		}

		@Override
		public void onImageFailed(String url, ImageLoader.Options options) {

		}

		@Override
		public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options) {
			if (null == options
					|| null == options.extraData
					|| null == drawable)
				return;
			CommentPicArea area = (CommentPicArea) options.extraData;
			// Stale results are dropped here as well as in setDrawable; the token goes in arg1,
			// the slot index in arg2, and the PicMessage in obj.
			if (null == area || area.requestId != options.token)
				return;
			PicMessage pickMessage = PicMessage.obtain();
			pickMessage.drawable = drawable;
			pickMessage.area = area;
			AreaManager.sMainHandler.obtainMessage(4, options.token, options.index, pickMessage).sendToTarget();
		}

		@Override
		public void onImageProgress(String url, float progress, ImageLoader.Options options) {

		}
	}

	private static final int poolLimit=10;
	private static final LinkedList<CommentPicArea> pool = new LinkedList<CommentPicArea>();
	/**
	 * Pooled areas were already reset by recycle; at most poolLimit (10) are kept.
	 */
	public static CommentPicArea obtain(){
		CommentPicArea area = pool.poll();
		if(area==null)
		{
			area = new CommentPicArea();
		}
		return area;
	}

	public static void recycle(CommentPicArea area){
		if(area!=null){
			area.reset();
			if(pool.size()<poolLimit){
				pool.add(area);
			}
		}
	}
}
