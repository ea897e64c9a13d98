/*
 * Lays out a feed's pictures as a grid of square thumbnails, draws them with type badges and a
 * "+N" overlay, maps touches to a picture index and loads the images asynchronously. setPictures
 * drops entries without a URL, picks the column count and tile size from the layout mode and
 * picture count, and asks ImageLoader for each picture; a hit is used at once, a miss shows the
 * loading placeholder and keeps its options. PicListener posts each result to
 * AreaManager.sMainHandler with a pooled LoadResult tagged by token and index, and updateDrawable
 * takes a result only while the token still matches. reset and recycle advance the token so late
 * results for earlier content are dropped. measure needs picSize and rowCount from setPictures,
 * and draw uses the count text size that measure stores.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.RecycleableWrapper;
import com.syteria.proxy.feedcomponent.model.FeedPictureInfo;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.tencent.component.media.image.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedList;

import mqq.app.MobileQQ;

/**
 * 多图版块
 */
public class FeedMultiPicArea extends SubArea implements RecycleableWrapper {
    /**
     * Source for nextLoadToken; each reset or recycle takes the next value, so every round of
     * content gets its own token.
     */
    private static int sSeqCounter = 0;// 用于加载图片的序列
    public static final int gap = FeedUIHelper.dpToPx(1F);
    public static final int sidePadding = (int) (10F * GlobalEnv.getDensity());
    /**
     * Three tiles across the screen minus both side paddings and two gaps; e.g. width 1080,
     * density 3 (padding 30) and a 3 px gap gives (1080 - 60 - 6) / 3 = 338.
     */
    public static final int tripleThumbSize = (GlobalEnv.getScreenWidth() - sidePadding * 2 - gap * 2) / 3;
    /**
     * Same three-column split with no side padding; with the numbers above, (1080 - 6) / 3 = 358.
     */
    public static final int tripleThumbSizeNoPad = (GlobalEnv.getScreenWidth() - gap * 2) / 3;
    /**
     * Two tiles and one gap, no padding; (1080 - 3) / 2 = 538 after integer division.
     */
    public static final int doubleThumbSize = (GlobalEnv.getScreenWidth() - gap) / 2;
    public static final int tripleThumbSizeAlt = (GlobalEnv.getScreenWidth() - sidePadding * 2 - gap * 2) / 3;
    public static final int tripleThumbSizeSingle = (GlobalEnv.getScreenWidth() - sidePadding * 2 - gap * 2) / 3;
    /**
     * Two tiles with both side paddings; (1080 - 60 - 3) / 2 = 508.
     */
    public static final int doubleThumbSizeWithPad = (GlobalEnv.getScreenWidth() - sidePadding * 2 - gap) / 2;
    public static final float countTextSize = GlobalEnv.dpToPx(26F);
    /**
     * Placeholder kept in a slot until its image arrives; refreshPendingDrawables finds pending
     * slots by comparing against this exact instance.
     */
    private static Drawable loadingDrawable = AreaManager.sDrawable7;
    private static ImageLoader imageLoader = ImageLoader.getInstance(GlobalEnv.getContext());
    /**
     * One listener is shared by every area; the target area travels in each request's
     * options.extraData, not in the listener.
     */
    private static final PicListener picListener = new PicListener();
    /**
     * Scratch rectangle reused for each tile in draw; it holds only the tile being drawn.
     */
    private static final RectF tempRect = new RectF();
    /**
     * When true, the area adds no x offset, computeHeight adds dp15, and the padded tile sizes are
     * used.
     */
    private boolean hasSideMargin;
    private int columnCount;
    private int rowCount;
    private int areaOffsetX;
    public int totalCount;
    public int visibleCount;
    public boolean expanded;
    public int countTextWidth;
    public int countTextHeight;
    /**
     * Picture index under the last ACTION_DOWN, or -1 when no tile is tracked; getClickedData
     * reports it.
     */
    private int touchedIndex;
    private float downX;
    private float downY;
    private int picCount;
    private int picSize;
    /**
     * Generation stamp copied into every load request; results whose token differs from this are
     * ignored.
     */
    private int loadToken;
    /**
     * Set when any load missed the cache; only reset clears it. While set, refreshPendingDrawables
     * invalidates.
     */
    private boolean hasPendingLoad;
    /**
     * pictures and drawables are parallel lists: slot i in each belongs to the same picture, and
     * setPictures fills both to the same length.
     */
    private final ArrayList<FeedPictureInfo> pictures;
    private final ArrayList<Drawable> drawables;

    /**
     * 获取多图版块列数
     * @return 列数
     */
    public int getColumnCount() {
        return columnCount;
    }

    /**
     * 获取版块行数
     * @return 行数
     */
    public int getRowCount() {
        return rowCount;
    }

    /**
     * 获取图片大小
     * @return 图片大小
     */
    public int getPicSize() {
        return picSize;
    }

    /**
     * 获取图片数量
     * @return 图片数量
     */
    public int getPicCount() {
        return picCount;
    }

    /**
     * 获取X轴偏移量
     * @return X轴偏移量
     */
    public int getAreaOffsetX()
    {
    	// Horizontal shift that draw applies to the grid and onTouchEvent subtracts from touch x,
    	// so the two stay in step.
    	return areaOffsetX;
    }

    private static int nextLoadToken() {
        // Pre-increment, so the first token is 1 and never equals the constructor's -1.
        return ++sSeqCounter;
    }

    public static void updateDrawable(FeedMultiPicArea area, int token, int index, Drawable drawable) {
        // Drops results for an older token or an index outside the current slots; a null drawable
        // leaves the placeholder in place.
        if (area == null || area.loadToken != token || area.drawables.size() <= 0 || area.drawables.size() <= index) {
            return;
        }

        if (drawable != null) {
            area.drawables.set(index, drawable);
            area.invalidate();
        }
    }

    public FeedMultiPicArea(boolean hasSideMargin) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        // Stays -1 until reset or recycle sets a real token.
        loadToken = -1;
        touchedIndex = -1;
        downX = -1F;
        downY = -1F;
        pictures = new ArrayList();
        drawables = new ArrayList();
        // Default visible limit until setCountInfo replaces it.
        visibleCount = 9;
        areaType = 21;
        this.hasSideMargin = hasSideMargin;
    }

    @Override
    public int computeWidth() {
        // measure sets width to the full screen width itself instead of using this value.
        return 0;
    }

    @Override
    public int computeHeight() {
        int height = this.height;
        if (this.hasSideMargin) {
            // Adds dp15 below the grid when the area has a side margin.
            height += AreaManager.dp15;
        }

        return height;
    }

    @Override
    public boolean draw(Canvas canvas, Paint paint) {
        canvas.save();
        // Moves the whole grid right by areaOffsetX; every tile offset below is relative to this.
        canvas.translate(this.areaOffsetX, 0F);

        // i advances for every slot, null or not, so it stays aligned with the matching entry in
        // pictures.
        int i = 0;
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                // E.g. three columns, picSize 338, gap 3: index 4 is column 1, row 1, giving left
                // 341.5 and top 341.
                tempRect.left = getColumnOffset(i, columnCount, picCount, picSize);
                tempRect.top = getRowOffset(i, columnCount, picCount, picSize);
                tempRect.right = tempRect.left + picSize;
                tempRect.bottom = tempRect.top + picSize;

                canvas.save();
                // Clipping keeps the image and badges inside the tile; the translate lets badge
                // and overlay coordinates start at the tile's corner.
                canvas.clipRect(tempRect);
                canvas.translate(tempRect.left, tempRect.top);

                drawable.setBounds(0, 0, picSize, picSize);
                drawable.draw(canvas);

                // 画GIF和金箍棒角标
                FeedPictureInfo picInfo = pictures.get(i);
                if (picInfo != null) {
                    switch (picInfo.getImageType()) {
                        case IMAGE_GIF:
                            // GIF badge sits in the tile's bottom-right corner, dp28 wide and dp15
                            // high.
                            AreaManager.sDrawable555.setBounds(picSize - AreaManager.dp28, picSize - AreaManager.dp15, picSize, picSize);
                            AreaManager.sDrawable555.draw(canvas);
                            break;

                        case IMAGE_GOLDEN_CUDGEL:
                            // The golden cudgel badge is drawn only when the picture is selected.
                            if (picInfo.isSelected()) {
                                AreaManager.sDrawable556.setBounds(picSize - AreaManager.dp30, picSize - AreaManager.dp18, picSize, picSize);
                                AreaManager.sDrawable556.draw(canvas);
                            }
                            break;

                        default:
                            break;
                    }
                }

                // 画多图浮层
                if (!expanded && i == visibleCount - 1 && totalCount > visibleCount) {
                    // 画蒙层
                    paint.setColor(0x66000000);
                    // 0x66000000 in ARGB is black with partial alpha, dimming the tile under the
                    // count.
                    canvas.drawRect(0F, 0F, tempRect.width(), tempRect.height(), paint);

                    // 图标尺寸
                    int iconSize = AreaManager.dp18;
                    int iconHeight = AreaManager.dp18;

                    // 画文字
                    paint.setColor(0xFFFFFFFF);
                    paint.setTextSize(countTextSize);
                    // Because ascent is negative, (height - descent - ascent) / 2 puts the text's
                    // baseline so it is centred vertically; dp3 then moves it down slightly.
                    int y = (int) ((tempRect.height() - paint.descent() - paint.ascent()) / 2F) + AreaManager.dp3;
                    // The count is centred by its measured width, then moved right by the icon
                    // size (less dp5) to leave room for the icon on its left.
                    int x = (int) (tempRect.width() - countTextWidth) / 2 - AreaManager.dp5 + iconSize;
                    canvas.drawText(Integer.toString(totalCount - visibleCount + 1), x, y, paint);

                    // 计算图标位置
                    x = (int) (tempRect.width() - countTextWidth) / 2 - AreaManager.dp7;
                    y = y - countTextHeight / 2;

                    AreaManager.sDrawable660.setBounds(x, y, x + iconSize, y + iconHeight);
                    AreaManager.sDrawable660.draw(canvas);
                }

                canvas.restore();
            }

            ++i;
        }

        canvas.restore();

        return true;
    }

    @Override
    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is always the screen width; height comes from the row count and tile size.
        width = GlobalEnv.getScreenWidth();
        height = computeAreaLength(picSize, rowCount);

        // Text is measured only when the overlay can show; AreaManager's shared paint gets its old
        // text size back so other users keep theirs.
        if (this.totalCount > this.visibleCount) {
            String str = Integer.toString(totalCount - visibleCount + 1);
            Paint paint = AreaManager.getInstance().getPaint(40);
            float textSize = paint.getTextSize();
            paint.setTextSize(countTextSize);
            countTextWidth = (int) paint.measureText(str);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Text height spans from font top to descent, rounded up.
            countTextHeight = (int) Math.ceil(metrics.descent - metrics.top);
            paint.setTextSize(textSize);
        }
    }

    @Override
    public void resetTouch() {
        this.downX = -1F;
        this.downY = -1F;
        this.touchedIndex = -1;
    }

    @Override
    public Object getClickedData() {
        // showCount is true only when the touched tile is the overlay tile, using the same
        // condition as draw.
        return !expanded && touchedIndex == visibleCount - 1 && totalCount > visibleCount ? new FeedMultiPicArea.PicPosition(touchedIndex, true)
                : new FeedMultiPicArea.PicPosition(touchedIndex, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, SubAreaShell shell, boolean intercepted) {
        boolean touched = false;
        // Converts the touch into grid coordinates; anything left of or above the grid clears
        // tracking.
        float x = event.getX() - areaOffsetX;
        float y = event.getY();
        if (x < 0F || y < 0F) {
            resetTouch();
        } else {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = x;
                downY = y;
                // The tile is picked once on press; later events only check that the finger stays
                // inside it.
                touchedIndex = indexAt((int) downX, (int) downY, this.columnCount, this.picSize);
                touched = touchedIndex != -1;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (this.touchedIndex != -1) {
                    // Moving out of the pressed tile cancels tracking, so dragging away never ends
                    // in a click.
                    if (isHit(x, y, this.touchedIndex)) {
                        touched = true;
                    } else {
                        resetTouch();
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (this.touchedIndex != -1) {
                    if (isHit(x, y, this.touchedIndex)) {
                        if (shell != null) {
                            // A click is dispatched only on release inside the same tile pressed
                            // on ACTION_DOWN.
                            shell.dispatchEvent(this, null);
                        }

                        touched = true;
                    } else {
                        resetTouch();
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == 4) {
                // Cancel, and action value 4, both drop tracking.
                resetTouch();
            }
        }

        return touched;
    }

    public int indexAt(int x, int y, int col, int picSize) {
        int index = -1;
        // x past the last column gives -1; otherwise column and row come from dividing by tile
        // plus gap. E.g. picSize 338, gap 3, 3 columns: (400, 700) gives 1 + 2 * 3 = 7. An index
        // past the picture list gives -1.
        if (x < (gap + picSize) * col) {
            index = x / (gap + picSize) + y / (gap + picSize) * col;
            if (index >= pictures.size()) {
                index = -1;
            }
        }
        return index;
    }

    public boolean isHit(float x, float y, int index) {
        float offsetX = getColumnOffset(index, columnCount, picCount, picSize);
        float offsetY = getRowOffset(index, columnCount, picCount, picSize);
        // Strict comparisons, so a touch on a tile's edge or in a gap is a miss.
        return x < offsetX + picSize && x > offsetX && y < offsetY + picSize && y > offsetY;
    }

    private int computeAreaLength(int size, int count) {
        // Rows times size plus one gap between each pair; e.g. 3 rows of 338 gives 1014 + 6 =
        // 1020, and zero rows gives 0.
        return count > 0 ? size * count + gap * (count - 1) : 0;
    }

    public static float getColumnOffset(int index, int column, int total, int picSize) {
        float offset = index % column * (gap + picSize);
        // Columns after the first are shifted by half a pixel; column 0 stays at exactly 0.
        return offset != 0.0F ? offset + 0.5F : 0.0F;
    }

    public static float getRowOffset(int index, int column, int total, int picSize) {
        // Row number by integer division, times tile plus gap.
        return index / column * (gap + picSize);
    }

    private static int getThumbSize(boolean flatMode, boolean hasSideMargin, int count) {
        // Flat mode uses two-column sizes for 2 or 4 pictures and three-column sizes otherwise;
        // non-flat mode always uses a three-column size, also when 4 pictures are laid out in two
        // columns.
        return flatMode ? count != 2 && count != 4 ? hasSideMargin ? tripleThumbSizeSingle : tripleThumbSizeNoPad : hasSideMargin ? doubleThumbSizeWithPad : doubleThumbSize : hasSideMargin ? tripleThumbSizeAlt : tripleThumbSize;
    }

    /**
     * totalCount may exceed the pictures actually set; together with visibleCount it decides
     * whether the "+N" overlay shows.
     */
    public void setCountInfo(int totalCount, int visibleCount) {
        this.totalCount = totalCount;
        this.visibleCount = visibleCount;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setPictures(FeedPictureInfo[] picList) {
        // Both lists are cleared first, so a null or empty input leaves no slots and zero rows,
        // giving a height of 0.
        pictures.clear();
        drawables.clear();
        if (picList == null || picList.length <= 0) {
            picCount = 0;
            rowCount = 0;
        } else {
            // 过滤无效数据
            if (picList.length > 0) {
                for (FeedPictureInfo temp : picList) {
                    // Null entries and entries whose URL is null or empty are skipped; picCount
                    // counts only what remains.
                    if (temp != null && !isEmptyUrl(temp.getUrl())) {
                        pictures.add(temp);
                    }
                }
            }

            picCount = pictures.size();
            // 根据排列方式计算两侧间距，列数
            boolean isFlatLayout = FeedEnv.isFlatLayout();
            if (isFlatLayout) {
                areaOffsetX = 0;
                // Flat mode uses two columns for 2 or 4 pictures; non-flat mode only for 4.
                columnCount = (picCount == 4 || picCount == 2) ? 2 : 3;
            } else {
                // Side padding is drawn inside the area only when the area itself has no side
                // margin.
                areaOffsetX = hasSideMargin ? 0 : sidePadding;
                columnCount = (picCount == 4) ? 2 : 3;
            }
            // Rounds up: 5 pictures in 3 columns gives (5 - 1) / 3 + 1 = 2 rows.
            rowCount = (picCount - 1) / columnCount + 1;
            picSize = getThumbSize(isFlatLayout, hasSideMargin, picCount);

            int index = 0;
            for (FeedPictureInfo picInfo : pictures) {
                ImageLoader.Options options = ImageLoader.Options.obtain();
                // Area, token and slot index ride along in the options so PicListener can route
                // the result back to this slot.
                options.extraData = this;
                options.token = loadToken;
                options.index = index++;
                String url = picInfo.getUrl().url;
                options.processor = picInfo.getImageProcessor();
                options.secondProcessor = picInfo.getRawImageProcessor();
                // Images are loaded clipped to the tile size.
                options.clipWidth = picSize;// 按多图的图片大小加载
                options.clipHeight = picSize;

                Drawable drawable = ImageLoader.getInstance(GlobalEnv.getContext()).loadImage(url, picListener, options);
                // Options are kept only for misses, so recycle can cancel them and
                // refreshPendingDrawables can retry them.
                if (drawable != null) {
                    picInfo.loadOptions = null;
                } else {
                    drawable = loadingDrawable;
                    picInfo.loadOptions = options;
                    hasPendingLoad = true;
                }

                drawables.add(drawable);
            }
        }
    }

    public void reset() {
        // A new token makes any load still running for earlier content be ignored.
        loadToken = nextLoadToken();
        picCount = 0;
        totalCount = 0;
        pictures.clear();
        drawables.clear();
        columnCount = 0;
        touchedIndex = -1;
        downX = -1F;
        downY = -1F;
        hasPendingLoad = false;
    }

    protected static boolean isEmptyUrl(PictureUrl url) {
        if (url == null) {
            return true;
        } else {
            return TextUtils.isEmpty(url.url);
        }
    }

    @Override
    public void recycle() {
        // In-flight loads are cancelled and pictures dropped only when picture reuse is off;
        // otherwise pictures are kept.
        if (pictures.size() > 0 && !FeedEnv.isPictureReuseEnabled()) {
            for (FeedPictureInfo picInfo : pictures) {
                if (picInfo.loadOptions != null) {
                    imageLoader.cancel(picInfo.getUrl().url, picListener, picInfo.loadOptions);
                }
            }

            pictures.clear();
        }

        // The token advances in both cases, so results arriving after recycle are ignored.
        loadToken = nextLoadToken();
        drawables.clear();
    }

    public void refreshPendingDrawables() {
        // Retries only when both lists are the same length, so indexes line up.
        if (pictures.size() > 0 && drawables.size() == pictures.size()) {
            for (int i = 0, len = pictures.size(); i < len; i++) {
                FeedPictureInfo picInfo = pictures.get(i);
                Drawable drawable = drawables.get(i);
                // Reissues the load with the saved options, which still carry the token they were
                // given in setPictures.
                if (drawable == loadingDrawable && picInfo.loadOptions != null) {
                    drawable = ImageLoader.getInstance(GlobalEnv.getContext()).loadImage(picInfo.getUrl().url, picListener, picInfo.loadOptions);
                    if (drawable != null) {
                        drawables.set(i, drawable);
                    }
                }
            }
        }

        if (hasPendingLoad && drawables.size() > 0) {
            invalidate();
        }
    }

    public static class PicPosition {
        /**
         * index is the touched picture; showCount tells whether that tile carried the "+N"
         * overlay.
         */
        public int index;
        public boolean showCount;

        public PicPosition(int index, boolean showCount) {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
            this.index = 0;
            this.showCount = false;
            this.index = index;
            this.showCount = showCount;
        }
    }

    interface OnAreaEvent {
        void onEvent(FeedMultiPicArea area, Object data);
    }

    public static class PicListener implements ImageLoader.ImageLoadListener {
        public PicListener() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        public void a(String url, ImageLoader.Options options) {
        }

        public void a(String url, Drawable drawable, ImageLoader.Options options) {
            // Forwards only a non-null drawable for an area whose token still matches; the message
            // carries token and index as its two int arguments and the LoadResult as its object.
            if (options != null && options.extraData != null && drawable != null && options.extraData instanceof FeedMultiPicArea) {
                FeedMultiPicArea area = (FeedMultiPicArea) options.extraData;
                if (area != null && area.loadToken == options.token) {
                    LoadResult result = LoadResult.obtain();
                    result.drawable = drawable;
                    result.area = area;
                    AreaManager.sMainHandler.obtainMessage(3, options.token, options.index, result).sendToTarget();
                }
            }

        }

        public void a(String url, float progress, ImageLoader.Options options) {
        }

        public void b(String url, ImageLoader.Options options) {
        }

    @Override
    public void onLoadProgress(String arg0, float arg1, ImageLoader.Options arg2) {
    }

    @Override
    public void onImageCanceled(String arg0, ImageLoader.Options arg1) {
    }

    @Override
    public void onLoadStart(String key, ImageLoader.Options options) {
    }

    @Override
    public void onLoadSuccess(String key, Drawable background, ImageLoader.Options options) {
        // Same routing as the other success method: checks the token, then posts a pooled
        // LoadResult to AreaManager.sMainHandler.
        if (options == null) {
            return;
        }
        FeedMultiPicArea multiPicArea = null;
        if (options.extraData != null && background != null && (options.extraData instanceof FeedMultiPicArea))
            multiPicArea = (FeedMultiPicArea) options.extraData;
        if ((multiPicArea != null) && (multiPicArea.loadToken == options.token)) {
            LoadResult r = LoadResult.obtain();
            r.drawable = background;
            r.area = multiPicArea;
            AreaManager.sMainHandler.obtainMessage(3, options.token, options.index, r).sendToTarget();
        }
    }
    }

    public static class LoadResult {
        /**
         * Pool cap that release enforces.
         */
        static final int MAX_POOL_SIZE = 20;
        static final LinkedList<LoadResult> sPool = new LinkedList();
        public Drawable drawable;
        public FeedMultiPicArea area;

        static {
            // 初始化LoadResult对象池
            for (int i = 0; i <= 20; ++i) {
                sPool.add(new FeedMultiPicArea.LoadResult());
            }

        }

        LoadResult() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        static LoadResult obtain() {
            LoadResult result = null;
            // Takes from the pool under its lock; when the pool is empty, a new object is
            // allocated.
            synchronized (sPool) {
                result = sPool.poll();
            }

            return (result != null ? result : new LoadResult());
        }

        public static void release(LoadResult result) {
            if (result != null) {
                // References are cleared before pooling so a pooled object holds no drawable or
                // area; when the pool is already full, the object is just dropped.
                result.drawable = null;
                result.area = null;
                synchronized (sPool) {
                    if (sPool.size() < 20) {
                        sPool.add(result);
                    }
                }
            }
        }
    }
}
