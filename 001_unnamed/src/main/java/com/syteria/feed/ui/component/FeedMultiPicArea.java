/*
 * Lays out up to nine feed pictures as square cells inside a larger drawn area, paints them, and
 * turns a tap on a cell into a click callback. setPicInfos filters the input, stamps the area with
 * a new createTime and starts one load per picture. Each load carries a DataHolder with the cell
 * position and that stamp, so results for an older picture set are ignored. Loaded drawables
 * replace the placeholder in drawables, either directly in onImageLoaded or by posting a pooled
 * DrawableHolder to AreaManager.mainHandler as message 3. measure, draw, getPicCutInfos and touch
 * handling all place cells through getPicRect and the static rects table.
 */
package com.syteria.feed.ui.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.component.cache.image.ImageLoader;
import com.syteria.component.drawable.SpecifiedDrawable;
import com.syteria.feed.ui.comment.AreaManager;
import com.syteria.feed.ui.comment.SubArea;
import com.syteria.feed.ui.comment.ViewArea;
import com.syteria.util.ViewUtils;

import cooperation.qzone.model.PictureCutInfo;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.FeedPictureListener;
import com.syteria.component.cache.image.ImageLoader.Options;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * 多张图片区域
 */
public class FeedMultiPicArea extends SubArea {

    public static final int DEFAULT_SPACE = (int) (2 * ViewUtils.getDensity()); //间距
    public static final int DEFAULT_MARGIN = (int) (10 * ViewUtils.getDensity());
    /**
     * Cell side: the screen width less two margins, three gaps and the avatar width, split three
     * ways with integer division. For example, a 720px screen at density 2 with an avatar width of
     * 96 gives (720 - 40 - 12 - 96) / 3 = 190.
     */
    public static final int DEFAULT_SIZE = (ViewUtils.getScreenWidth()
	    - 2 * DEFAULT_MARGIN - 3 * DEFAULT_SPACE - AreaManager.AVATARIMAGEVIEW_WIDTH) / 3;

    /**
     * Side of a two-row grid (two cells and one gap) and of a three-row grid (three cells and two
     * gaps); with a 190 cell and a 4 gap these are 384 and 578.
     */
    public static final int VIEW_SIZE_4 = DEFAULT_SIZE * 2 + DEFAULT_SPACE;
    public static final int VIEW_SIZE_9 = DEFAULT_SIZE * 3 + DEFAULT_SPACE * 2;

    private static Drawable defaultBackground = AreaManager.getBackgroundIcon();

    /**
     * Stamp of the current picture set, or 0 when empty or reset; load callbacks apply a result
     * only if their DataHolder.timestamp still equals it.
     */
    long createTime = 0;

    private static final PicListener downloadListener = new PicListener();

    private static final Rect[] rects = new Rect[9];
    static {
	// Cell i sits at column i % 3 and row i / 3, one cell plus one gap apart. For example, i = 5
	// gives left 2 * (size + gap) and top size + gap.
	for (int i = 0; i < rects.length; i++) {
	    int l = (DEFAULT_SIZE + DEFAULT_SPACE) * (i % 3);
	    int t = (DEFAULT_SIZE + DEFAULT_SPACE) * (i / 3);
	    rects[i] = new Rect(l, t, l + DEFAULT_SIZE, t + DEFAULT_SIZE);
	}
    }

    /**
     * 2 for exactly four pictures and 3 otherwise; it is read only when mapping a touch point to a
     * picture index.
     */
    private int columnCount = 0;
    private FeedPictureListener clickListener;
    private int picCount = 0;
    private int touchedIndex = -1;     //被触摸的图片索引

    private float downX = -1.0f;
    private float downY = -1.0f;

    /**
     * pictureInfos and drawables are parallel: the same index is the same cell, and draw reads
     * both by that index. A drawables entry holds the placeholder until its load completes.
     */
    private final ArrayList pictureInfos = new ArrayList();
    final ArrayList drawables = new ArrayList();
    /**
     * Array last passed to setPicInfos with at least one element, before filtering; reset clears
     * it.
     */
    PictureInfo picInfos[] = null;

    public static class PicListener  implements ImageLoader.ImageLoadListener {

	@Override
	public void onImageProgress(String url, float percent, ImageLoader.Options options) {
	    
	}

	@Override
	public void onImageLoaded(String url, Drawable d, ImageLoader.Options options) {
	    // The tag is the DataHolder built in setPicInfos; results whose tag is anything else are
	    // ignored.
	    if(options != null && options.tag != null && options.tag instanceof DataHolder) {
		DataHolder data = (DataHolder) options.tag;
		FeedMultiPicArea view = data.area;
		// A mismatched stamp means setPicInfos or reset ran after this load started, so position
		// may point into a different list.
		if (view != null && view.createTime == data.timestamp) {
		    // 图片下载完毕，更新相应的图片显示
		    if (d != null) {
		    	view.drawables.set(data.position, d);
		    	view.invalidate();
		    }

		}
		// The area reference is dropped after every delivered result, applied or not.
		data.area = null;
	    }
	}

	@Override
	public void onImageFailed(String url, ImageLoader.Options options) {
	    // Failed and canceled loads only drop the area reference; the placeholder stays in the
	    // cell.
	    if(options != null && options.tag != null && options.tag instanceof DataHolder) {
		DataHolder data = (DataHolder) options.tag;
		if (data != null) {
		    data.area = null;
		}
	    }
	}

	@Override
	public void onImageCanceled(String url, ImageLoader.Options options) {
	    if(options != null && options.tag != null && options.tag instanceof DataHolder) {
		DataHolder data = (DataHolder) options.tag;
		if (data != null) {
		    data.area = null;
		}
	    }
	}

  public void onLoadStart(String url, ImageLoader.Options options)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM4b02616NVFJTPSZZOsrgmThQj2qp4J8Qt8X+h3BGZVPtmdd/ZdI0BuaZqiL4OJCRqswuCPf8pmng1j1m92AH720h6nDF3pKc0=", 0);
  }

  public void onLoadFailed(String url, ImageLoader.Options options)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM4b02616NVFJTPSZZOsrgmThQj2qp4J8Qt8X+h3BGZVPtmdd/ZdI0Bu44c3ejbSPhuVqJyh/ov2oWkT/fUhwXtTgRGCrj9Emv8=", 0);
  }

  public void onLoadSuccess(String url, Drawable drawable, ImageLoader.Options options)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM4b02616NVFJTPSZZOsrgmThQj2qp4J8Qt8X+h3BGZVPtmdd/ZdI0BuboYohaVu1hWVqJyh/ov2oYna7XpQjljWrk/F8G7oFEXIOvsnioiUOA==", 0);
    // Unlike onImageLoaded, this callback does not touch the list. It hands the drawable to the
    // main handler as what = 3, arg1 = the stamp cut to int and arg2 = the position. setDrawable
    // compares arg1 with (int) createTime, so both sides keep the same low 32 bits.
    if ((options != null) && (options.tag instanceof DataHolder) && (drawable != null))
    {
      DataHolder data = (DataHolder)options.tag;
      FeedMultiPicArea area = data.area;
      // ignore results for an area that has since been reset or recycled
      if ((area != null) && (area.createTime == data.timestamp))
      {
        FeedMultiPicArea.DrawableHolder holder = FeedMultiPicArea.DrawableHolder.obtain();
        holder.drawable = drawable;
        holder.area = area;
        AreaManager.mainHandler.obtainMessage(3, (int) data.timestamp, data.position, holder).sendToTarget();
      }
    }
  }

  public void onLoadProgress(String url, float progress, ImageLoader.Options options)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM4b02616NVFJTPSZZOsrgmThQj2qp4J8Qt8X+h3BGZVPtmdd/ZdI0BubI4XY6DDJpvzbROUelFt0t/rPdN3MFJi+xGdl0vr4+uBEYKuP0Sa/w==", 0);
  }
    }

    /**
     * One per load request: position indexes drawables, timestamp copies createTime when the
     * request starts, and area is cleared once a callback has run.
     */
    public static class DataHolder {
	int position;
	long timestamp;
	FeedMultiPicArea area;
    }
    
    public FeedMultiPicArea() {
	mode = 20;
    }

    public ArrayList getDrawables() {
	return drawables;
    }

    @Override
    public int getPadding() {
	return 0;
    }

    @Override
    public int getHeight() {
	return height;
    }

    /** Stops the shown pictures that are animations (the list is paused). */
    public void pause() {
	for (Object d : drawables) {
	    if (d instanceof android.graphics.drawable.Animatable)
		((android.graphics.drawable.Animatable) d).stop();
	}
    }

    /** Starts the shown pictures that are animations again. */
    public void resume() {
	for (Object d : drawables) {
	    if (d instanceof android.graphics.drawable.Animatable)
		((android.graphics.drawable.Animatable) d).start();
	}
    }

    /**
     * Collects a PictureCutInfo for each drawable that is a SpecifiedDrawable with a bitmap. index
     * still advances for skipped entries, so each info keeps its own cell rect. startY[0] shifts
     * the rect horizontally and startY[1] vertically.
     */
    public ArrayList getPicCutInfos(int topY, int startY[]) {

	ArrayList cutInfo = new ArrayList();
	int index = 0;
	Iterator iter = drawables.iterator();

	while (iter.hasNext()) {
	    Drawable drawable = (Drawable) iter.next();

	    if (drawable != null && drawable instanceof SpecifiedDrawable
		    && ((SpecifiedDrawable) drawable).getBitmap() != null) {
		SpecifiedDrawable sd = (SpecifiedDrawable) drawable;
		Bitmap bm = ((SpecifiedDrawable) drawable).getBitmap();

		// 图片位置
		Rect pictureRect = new Rect(getPicRect(index, picCount));
		pictureRect.offset(startY[0], startY[1]);

		PictureCutInfo info = new PictureCutInfo();
		// cutFlag is 1 only when topY is non-zero and the area's top offset lies above it.
		if(topY != 0 && startY[1] < topY)
		    info.cutFlag = 1;
		// Portrait bitmaps get orientation 2; landscape and square ones get 1.
		if(bm.getHeight() > bm.getWidth())
		    info.orientation = 2;
		else
		    info.orientation = 1;
		info.drawWidth = sd.getIntrinsicWidth();
		info.drawHeight = sd.getIntrinsicHeight();
		info.rect = pictureRect;

		cutInfo.add(info);
	    }
	    index += 1;
	}

	return cutInfo;
    }

    // 画图
    @Override
    public void draw(Canvas canvas, Paint paint) {

	int index = 0;

	// setFlags replaces every flag on the caller's paint with just these two.
	paint.setFlags(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

	Iterator iter = drawables.iterator();
	while (iter.hasNext()) {
	    Drawable dr = (Drawable) iter.next();
	    if (dr != null) {
		// picRect is assigned the shared static Rect itself; setBounds and drawBitmap only read
		// it, and mutating it would move that cell for every instance.
		picRect = getPicRect(index, picCount);
		if (dr instanceof SpecifiedDrawable) {
		    Bitmap bm = ((SpecifiedDrawable) dr).getBitmap();
		    // With no bitmap yet, the drawable draws itself across the whole cell.
		    if (bm == null) {
			dr.setBounds(picRect);
			dr.draw(canvas);
		    } else {
			// Crops a square from the bitmap's top-left corner, its side the shorter edge, and
			// scales it into the cell. A 300x500 bitmap uses (0,0,300,300); an 800x400 bitmap uses
			// (0,0,400,400).
			if (bm.getHeight() > bm.getWidth())
			    srcRect = new Rect(0, 0, bm.getWidth(), bm.getWidth());
			else
			    srcRect = new Rect(0, 0, bm.getHeight(), bm.getHeight());

			canvas.drawBitmap(bm, srcRect, picRect, paint);
		    }

		} else if (dr instanceof ColorDrawable) {
		    // A ColorDrawable cell is filled with AreaManager.highlightColor, not its own color;
		    // the paint's color is restored afterwards.
		    int color = paint.getColor();
		    paint.setColor(AreaManager.highlightColor);
		    canvas.drawRect(picRect, paint);
		    paint.setColor(color);
		} else {
		    dr.setBounds(picRect);
		    dr.draw(canvas);
		}
		// Corner badge in the cell's bottom-right, dp28 wide and dp15 tall: type 1 draws the
		// overlay icon, type 2 the border icon, and any other type draws none.
		int cornertype = ((PictureInfo) pictureInfos.get(index)).getType();
		switch(cornertype)
		{
		case 1:
		    AreaManager.getOverlayIcon().setBounds(picRect.left + DEFAULT_SIZE - AreaManager.dp28, picRect.top + DEFAULT_SIZE - AreaManager.dp15, picRect.left + DEFAULT_SIZE, picRect.top + DEFAULT_SIZE);
		    AreaManager.getOverlayIcon().draw(canvas);
		    break;
		case 2:
		    AreaManager.getBorderIcon().setBounds(picRect.left + DEFAULT_SIZE - AreaManager.dp28, picRect.top + DEFAULT_SIZE - AreaManager.dp15, picRect.left + DEFAULT_SIZE, picRect.top + DEFAULT_SIZE);
		    AreaManager.getBorderIcon().draw(canvas);
		    break;
		default:
		    break;
		}
	    }

	    index++;

	}

    }

    @Override
    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
	// Width is always the full three-column width; height follows the picture count through
	// getViewSizeByCount.
	width = VIEW_SIZE_9;
	height = getViewSizeByCount(pictureInfos.size());
    }
    /**
     * Reused across draw calls instead of allocating a Rect per cell.
     */
    private Rect srcRect = new Rect(); //绘制时需要的两个矩形
    private Rect picRect = new Rect();

    @Override
    public void resetTouch() {
	downX = -1.0f;
	downY = -1.0f;
	touchedIndex = -1;
    }

    @Override
    public Object getTouchData() {
	// Boxed index of the touched picture, or -1 when no touch is tracked.
	return touchedIndex;
    }

    @Override
    public boolean handleTouchEvent(MotionEvent event, ViewArea.OnAreaClickedListener clickListener, ViewArea.OnAreaLongClickedListener longClickListener) {
	boolean consume = false;
	// DOWN is always consumed. MOVE keeps consuming only while the point stays inside the touched
	// cell, and resets otherwise. UP inside that cell reports a click with null data, and callers
	// read the index from getTouchData.
	if (event.getAction() == MotionEvent.ACTION_DOWN) {
	    consume = true;
	    downX = event.getX();
	    downY = event.getY();
	    // -1 when the point falls past the last picture; the DOWN is still consumed.
	    touchedIndex = getPicIndex((int) downX, (int) downY, columnCount);
	} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
	    if (touchedIndex != -1) {
		if (isInPic(event.getX(), event.getY(), touchedIndex) == false) {
		    resetTouch();
		} else
		    consume = true;
	    }
	} else if (event.getAction() == MotionEvent.ACTION_UP) {
	    if (touchedIndex != -1) {
		consume = true;
		if (isInPic(event.getX(), event.getY(), touchedIndex)) {
		    if (clickListener != null)
			clickListener.onAreaClicked(this, null);
		} else {
		    resetTouch();
		    consume = false;
		}
	    }
	} else if (event.getAction() == MotionEvent.ACTION_CANCEL ||
		    event.getAction() == 4) {
	    resetTouch();
	    consume = false;
	}
	return consume;
    }

    /**
     * Integer division by the cell pitch gives the column and row, and a gap counts toward the
     * cell to its left or above. With a 194 pitch and three columns, (400, 200) gives column 2,
     * row 1 and index 5, which becomes -1 if there are fewer than six pictures.
     */
    private int getPicIndex(int x, int y, int columnCount) {
	x = x / (DEFAULT_SIZE + DEFAULT_SPACE);
	y = y / (DEFAULT_SIZE + DEFAULT_SPACE);
	int index = x + y * columnCount;
	return index >= pictureInfos.size() ? -1 : index;
    }

    private boolean isInPic(float x, float y, int index) {
	Rect rect = getPicRect(index, picCount);
	// Strict comparisons, so a point on a cell's edge counts as outside.
	return x < rect.right && x > rect.left && y < rect.bottom && y > rect.top;
    }
    
    /**
     * 0 for no pictures, one row for 1 to 3, two rows for 4 to 6 and three rows for 7 to 9. Four
     * pictures therefore get the 2x2 height VIEW_SIZE_4.
     */
    private int getViewSizeByCount(int count) {
	return count < 1 ? 0 : (count < 4) ? DEFAULT_SIZE
		: ((count < 7) ? VIEW_SIZE_4 : VIEW_SIZE_9);
    }

    private static Rect getPicRect(int index, int count) {
	// With four pictures, cell 2 of the top row is skipped to form a 2x2 block: index 2 uses
	// rects[3] and index 3 uses rects[4].
	return (index >= 2 && count == 4) ? rects[index + 1] : rects[index];
    }
    

    public void setPicInfos(PictureInfo[] pictureInfos) {
	
	// Both lists are cleared first, so a null or empty array leaves the area empty, with picCount
	// and createTime at 0.
	this.pictureInfos.clear();
	this.drawables.clear();

	if (pictureInfos != null && pictureInfos.length > 0) {
	    // A new stamp makes any results still pending from the previous set fail the timestamp
	    // check.
	    createTime = System.currentTimeMillis();
	    // 过滤数据，把空图片以及无效图片都过滤掉
	    if (pictureInfos != null && pictureInfos.length > 0) {
		int i = 0;
		for (PictureInfo item : pictureInfos) {
		    // i counts only accepted items, so the first nine pictures with a non-empty URL are
		    // kept; null items and empty URLs are skipped without using a slot.
		    if(i > 8)
			break;
		    if (item != null
			    && isUrlEmpty(item.getUrl()) == false) {
			++i;
			this.pictureInfos.add(item);
		    }
		}
	    }

	    picCount = this.pictureInfos.size();
	    columnCount = picCount == 4 ? 2 : 3;

	    Iterator iter = this.pictureInfos.iterator();
	    int index = 0;
	    while (iter.hasNext()) {

		ImageLoader.Options options = new ImageLoader.Options();

		PictureInfo item = (PictureInfo) iter.next();
		DataHolder data = new DataHolder();
		data.area = this;
		data.position = index++;
		data.timestamp = createTime;
		String url = item.getUrl().url;

		// clipWidth and clipHeight below have the loader clip the picture to the cell.
		options.tag = data;
		// Dynamic photos ask the loader for the GIF stream.
		options.needGifStream = item.isDynamicPhoto();
		options.clipHeight = DEFAULT_SIZE;
		options.clipWidth = DEFAULT_SIZE;

		// A non-null return is used at once; otherwise the default background fills the cell until
		// the listener swaps in the loaded drawable.
		Drawable drawable = ImageLoader.getInstance().loadDrawableWithOptions(url, new PicListener(), options);
		if (drawable == null) {
		    drawable = defaultBackground;
		    invalidate();
		}

		this.drawables.add(drawable);
	    }
	    this.picInfos = pictureInfos;
	} else {
	    picCount = 0;
	    createTime = 0;
	}

    }

    public void setOnPicClickListener(FeedPictureListener listener) {
	this.clickListener = listener;
    }

    protected static boolean isUrlEmpty(PictureUrl url) {
	return url == null
		|| (TextUtils.isEmpty(url.url));
    }

    /**
     * Setting createTime to 0 means results from any pending load no longer match, since their
     * stamps came from currentTimeMillis.
     */
    public void reset() {
	if (picInfos != null) picInfos = null;
	createTime = 0;
	picCount = 0;
	this.clickListener = null;
	this.pictureInfos.clear();
	this.drawables.clear();
	this.columnCount = 0;
	touchedIndex = -1;
	downX = -1.0f;
	downY = -1.0f;
    }


  /**
   * Main-thread end of a picture load (the feed handler's message 3): puts the drawable into the
   * area's slot at position and redraws it, unless requestId no longer matches createTime.
   */
  public static void setDrawable(FeedMultiPicArea area, int requestId, int position, Drawable drawable)
  {
    // The bounds check covers a list that was cleared or refilled between posting the message and
    // handling it.
    if ((area == null) || (drawable == null) || (position < 0) || (position >= area.drawables.size()))
      return;
    if (requestId != (int) area.createTime)
      return;
    area.drawables.set(position, drawable);
    area.invalidate();
  }

  /**
   * Carries a loaded picture and the area it belongs to from the loading thread to the main
   * thread. Holders are pooled: obtain one, and release it once its picture is applied.
   */
  public static class DrawableHolder
  {
    /**
     * Holds at most 20 idle holders; release drops any beyond that. Both methods lock the pool
     * because obtain runs on the loading thread and release on the main thread.
     */
    private static final int MAX_POOL_SIZE = 20;
    private static final java.util.LinkedList<DrawableHolder> pool = new java.util.LinkedList<DrawableHolder>();

    public FeedMultiPicArea area;
    public android.graphics.drawable.Drawable drawable;

    public static DrawableHolder obtain()
    {
      synchronized (pool)
      {
        DrawableHolder holder = pool.poll();
        return holder != null ? holder : new DrawableHolder();
      }
    }

    public static void release(DrawableHolder holder)
    {
      if (holder == null)
        return;
      // Fields are cleared before pooling so an idle holder keeps no area or drawable reachable.
      holder.area = null;
      holder.drawable = null;
      synchronized (pool)
      {
        if (pool.size() < MAX_POOL_SIZE)
          pool.add(holder);
      }
    }
  }
}
