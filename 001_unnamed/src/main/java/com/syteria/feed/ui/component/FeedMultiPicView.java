/*
 * Standalone View form of the same picture grid: up to nine filtered pictures in square cells,
 * loaded through ImageLoader, each drawn clipped to its cell. A tap on a cell is reported to a
 * FeedSectionListener as FeedImageTagData. Every load goes through the one static PicListener,
 * whose DataHolder tag must carry a timestamp equal to createTime for the result to be used. When
 * a result is applied, only that cell's rect is invalidated. Measuring, drawing and hit testing
 * all place cells through getPicRect and the static rects table.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.component.cache.image.ImageLoader;
import com.syteria.util.ViewUtils;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.FeedSectionListener;
import com.syteria.component.cache.image.ImageLoader.Options;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/** 
 * 多张图片控件
 */
public class FeedMultiPicView extends View {

    public static final int DEFAULT_SPACE = (int) (2 * ViewUtils.getDensity()); //间距
    public static final int DEFAULT_MARGIN = (int) (10 * ViewUtils.getDensity());
    /**
     * Subtracts four margins (2 * DEFAULT_MARGIN * 2) and two gaps, with no avatar column. At
     * 720px and density 2 this gives (720 - 80 - 8) / 3 = 210.
     */
    public static final int DEFAULT_SIZE = (ViewUtils.getScreenWidth()
    	- 2 * DEFAULT_MARGIN*2 - 2 * DEFAULT_SPACE) / 3;

    public static final int VIEW_SIZE_4 = DEFAULT_SIZE * 2 + DEFAULT_SPACE;
    public static final int VIEW_SIZE_9 = DEFAULT_SIZE * 3 + DEFAULT_SPACE * 2;

    private static Drawable defaultBackground = BaseApplication.getContext().getResources().getDrawable(2131362067);

    long createTime = 0;

    /**
     * The one listener for all loads of all instances, so every per-request value travels in the
     * DataHolder tag.
     */
    private static final PicListener downloadListener = new PicListener();

    private static final Rect[] rects = new Rect[9];
    static {
	for (int i = 0; i < rects.length; i++) {
	    int l = (DEFAULT_SIZE + DEFAULT_SPACE) * (i % 3);
	    int t = (DEFAULT_SIZE + DEFAULT_SPACE) * (i / 3);
	    rects[i] = new Rect(l, t, l + DEFAULT_SIZE, t + DEFAULT_SIZE);
	}
    }

    private int columnCount = 0;
    private FeedSectionListener clickListener;
    /**
     * Package-private so PicListener can pass it to getPicRect when invalidating a cell.
     */
    int picCount = 0;
    private int touchedIndex = -1;     //被触摸的图片索引

    private float downX = -1.0f;
    private float downY = -1.0f;

    private final ArrayList pictureInfos = new ArrayList();
    final ArrayList drawables = new ArrayList();

    public static class PicListener  implements ImageLoader.ImageLoadListener {

	@Override
	public void onImageProgress(String url, float percent, ImageLoader.Options options) {
	    
	}

	@Override
	public void onImageLoaded(String url, Drawable d, ImageLoader.Options options) {
	    // A null drawable is ignored here along with bad tags. The view reference is dropped only
	    // on the stale path.
	    if(options != null && options.tag != null && options.tag instanceof DataHolder && d != null) {
		DataHolder data = (DataHolder) options.tag;
		FeedMultiPicView view = data.view;
		if (view != null && view.createTime == data.timestamp) {
		    // 图片下载完毕，计算显示位置，并更新相应的图片显示
		    Rect rect = FeedMultiPicView.getPicRect(data.position, view.picCount);
		    view.drawables.set(data.position, d);
		    view.invalidate(rect);
		} else {
		    data.view = null;
		}
	    }
	}

	@Override
	public void onImageFailed(String url, ImageLoader.Options options) { }
	@Override
	public void onImageCanceled(String url, ImageLoader.Options options) { }

  public void onLoadStart(String url, ImageLoader.Options options)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM4b02616NVFJbRwUYdYxsZYuUSyXPETdON8X+h3BGZVPtmdd/ZdI0BuaZqiL4OJCRqswuCPf8pmng1j1m92AH720h6nDF3pKc0=", 0);
  }

  public void onLoadError(String url, ImageLoader.Options options)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM4b02616NVFJbRwUYdYxsZYuUSyXPETdON8X+h3BGZVPtmdd/ZdI0Bu44c3ejbSPhuVqJyh/ov2oWkT/fUhwXtTgRGCrj9Emv8=", 0);
  }

  public void onLoadSuccess(String url, Drawable resource, ImageLoader.Options options)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM4b02616NVFJbRwUYdYxsZYuUSyXPETdON8X+h3BGZVPtmdd/ZdI0BuboYohaVu1hWVqJyh/ov2oYna7XpQjljWrk/F8G7oFEXIOvsnioiUOA==", 0);
    // Same checks and update as onImageLoaded: a result is applied only while its stamp matches
    // the view's createTime.
    if ((options == null) || (options.tag == null) || (!(options.tag instanceof DataHolder)) || (resource == null)) {
      return;
    }
    DataHolder holder = (DataHolder)options.tag;
    FeedMultiPicView view = holder.view;
    // Drop results that belong to an earlier setPicInfos call.
    if ((view == null) || (view.createTime != holder.timestamp))
    {
      holder.view = null;
      return;
    }
    Rect rect = FeedMultiPicView.getPicRect(holder.position, view.picCount);
    view.drawables.set(holder.position, resource);
    view.invalidate(rect);
  }

  public void onLoadProgress(String url, float progress, ImageLoader.Options options)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM4b02616NVFJbRwUYdYxsZYuUSyXPETdON8X+h3BGZVPtmdd/ZdI0BubI4XY6DDJpvzbROUelFt0t/rPdN3MFJi+xGdl0vr4+uBEYKuP0Sa/w==", 0);
  }
    }

    public static class DataHolder {
	int position;
	long timestamp;
	FeedMultiPicView view;
    }

    public FeedMultiPicView(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
    }

    public FeedMultiPicView(Context context, AttributeSet attrs) {
	super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	// The measure specs are ignored: the width is always the three-column width and the height
	// follows the count.
	setMeasuredDimension(VIEW_SIZE_9, getViewSizeByCount(pictureInfos.size()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
	int index = 0;
	Iterator iter = drawables.iterator();
	while (iter.hasNext()) {
	    Drawable dr = (Drawable) iter.next();
	    if (dr != null) {
		Rect rect = getPicRect(index, picCount);
		// Clipping to the cell and translating to its corner lets each drawable use bounds
		// (0,0,size,size) without painting over its neighbours; restore undoes both.
		canvas.save();
		canvas.clipRect(rect);
		canvas.translate(rect.left, rect.top);
		dr.setBounds(0, 0, DEFAULT_SIZE, DEFAULT_SIZE);
		dr.draw(canvas);		
		canvas.restore();	
	    }

	    index++;

	}
    }

    private int getPicIndex(int x, int y, int columnCount) {
	x = x / (DEFAULT_SIZE + DEFAULT_SPACE);
	y = y / (DEFAULT_SIZE + DEFAULT_SPACE);
	int index = x + y * columnCount;
	return index >= pictureInfos.size() ? -1 : index;
    }

    private boolean isInPic(float x, float y, int index) {
	Rect rect = getPicRect(index, picCount);
	return x < rect.right && x > rect.left && y < rect.bottom && y > rect.top;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
	boolean consume = false;
	if (event.getAction() == MotionEvent.ACTION_DOWN) {
	    consume = true;
	    downX = event.getX();
	    downY = event.getY();
	    // -1 when the point lies past the last picture, yet the DOWN is still consumed.
	    touchedIndex = getPicIndex((int) downX, (int) downY, columnCount);
	} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
	    if (touchedIndex != -1) {
		if (isInPic(event.getX(), event.getY(), touchedIndex) == false) {
		    clearTouchState();
		    return false;
		} else consume = true;
	    }
	} else if (event.getAction() == MotionEvent.ACTION_UP) {
	    if (touchedIndex != -1) {
		consume = true;
		if (isInPic(event.getX(), event.getY(), touchedIndex)) {
		    // The click is reported only when UP lands inside the same cell that DOWN hit.
		    notifyPicClick(touchedIndex);
		} else {
		    clearTouchState();
		    return false;
		}
	    }
	} else if (event.getAction() == MotionEvent.ACTION_CANCEL ||
		    event.getAction() == 4) {
	    clearTouchState();
	    consume = false;
	}
	if (consume) return true;
	return super.onTouchEvent(event);
    }

    public void clearTouchState() {
	downX = -1.0f;
	downY = -1.0f;
	touchedIndex = -1;
    }


    /**
     * 0 for no pictures, then one, two or three rows for counts up to 3, 6 and 9.
     */
    private int getViewSizeByCount(int count) {
	return count < 1 ? 0 : (count < 4) ? DEFAULT_SIZE
		: ((count < 7) ? VIEW_SIZE_4 : VIEW_SIZE_9);
    }

    /**
     * Package-private and static so PicListener can compute the rect to invalidate. With four
     * pictures, indices 2 and 3 shift to rects[3] and rects[4].
     */
    static Rect getPicRect(int index, int count) {
	return (index >= 2 && count == 4) ? rects[index + 1] : rects[index];
    }

    public void setPicInfos(PictureInfo[] pictureInfos) {
	
	// Clearing first means a null or empty array leaves an empty grid with picCount and createTime
	// at 0.
	this.pictureInfos.clear();
	this.drawables.clear();

	if (pictureInfos != null && pictureInfos.length > 0){ 
	    this.createTime = System.currentTimeMillis();
	    // 过滤数据，把空图片以及无效图片都过滤掉
	    if (pictureInfos != null && pictureInfos.length > 0) {
		int i = 0;
		for (PictureInfo item : pictureInfos) {
		    // Keeps the first nine items with a non-empty URL; null items and empty URLs use no
		    // slot.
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
	    // 2 columns only for exactly four pictures, matching the 2x2 placement in getPicRect.
	    columnCount = picCount == 4 ? 2 : 3;

	    Iterator iter = this.pictureInfos.iterator();
	    int index = 0;
	    while (iter.hasNext()) {

		ImageLoader.Options options = new ImageLoader.Options();

		PictureInfo item = (PictureInfo) iter.next();
		DataHolder data = new DataHolder();
		data.view = this;
		data.position = index++;
		data.timestamp = createTime;
		String url = item.getUrl().url;

		// clipWidth and clipHeight below have the loader clip the picture to the cell.
		options.tag = data;
		options.clipHeight = DEFAULT_SIZE;
		options.clipWidth = DEFAULT_SIZE;

		// A null return leaves the default background in the cell until the shared listener swaps
		// in the loaded drawable.
		Drawable drawable = ImageLoader.getInstance().loadDrawableWithOptions(url, downloadListener, options);
		if (drawable == null)
		    drawable = defaultBackground;

		this.drawables.add(drawable);
	    }
	}
	else {
	    picCount = 0;
	    this.createTime = 0;
	}
    }

    public void setOnPicClickListener(FeedSectionListener listener) {
	this.clickListener = listener;
    }

    private void notifyPicClick(int index) {

	// index is the position in the filtered list, which can differ from the position in the array
	// given to setPicInfos when items were skipped.
	FeedContent.FeedImageTagData data = new FeedContent.FeedImageTagData();
	data.index = index;
	data.pictureInfo = (PictureInfo) pictureInfos.get(index);

	if (clickListener != null)
	    clickListener.onPictureClick(this, data);
    }

    protected static boolean isUrlEmpty(PictureUrl url) {

	return url == null
		|| TextUtils.isEmpty(url.url);

    }

    public void reset() {
	// A createTime of 0 makes results still pending from earlier loads fail the timestamp check.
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

    public void refresh() {
	// Only requests a new layout, so onMeasure picks up the height for the current count.
	requestLayout();
    }
}
