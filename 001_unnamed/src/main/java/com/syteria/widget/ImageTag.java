/*
 * Lays out and draws tags over an image. Each tag is a marker icon with a pulsing circle at a
 * point given in thousandths of the image rect, plus a nine-patch label that points one of four
 * ways. init loads resources and setTagInfos stores the tags and sizes the per-tag arrays.
 * buildLayout turns the image rect into points, label rects, shortened texts and one offscreen
 * bitmap per label; draw2 paints them all, rendering each label into its bitmap only while its
 * dirty flag is set. buildCache lays out and draws into one bitmap, then frees the per-tag
 * bitmaps, so setTagInfos must run again before another layout.
 */
package com.syteria.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.syteria.feed.ui.comment.Recycleable;
import com.syteria.util.QZLog;
import com.syteria.util.image.ImageUtil;

import cooperation.qzone.model.ImageTagInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.syteria.R;

public class ImageTag implements Recycleable {

    private static final float TAG_HEIGHT_DP = 24;//DP
    private static final float TEXT_SIZE_DP = 12;//DP
    private static final int MARGIN_DP = 20;//DP
    private static final String ELLIPSIS = "...";

    /**
     * Shared by every instance and filled once, by the first init that has a context; draw2
     * indexes it by tag direction.
     */
    private static NinePatch[] NINE_PATCHES;

    /**
     * Pixel size, TEXT_SIZE_DP times screen density (density 2 gives 24 px); stays 0 until init
     * runs.
     */
    private float textSize =  0;
    private float tagHeight;
    /**
     * Font height from ascent to descent, rounded up by measureTextHeight.
     */
    private int textHeight;

    private int textColor;
    private int circleColor;
    /**
     * A clone of the caller's list of ImageTagInfo; its size sets the length of every per-tag
     * array.
     */
    private List tagInfos; // 图片标签
    /**
     * Used only by buildLayout, to test and shorten text against the image width; drawn size comes
     * from the currentScale passed to draw2.
     */
    private float scale = 1;//缩放比例


    // 动画
    private boolean animating = false;
    /**
     * With animDuration it gives draw2 a progress that restarts every animDuration milliseconds.
     */
    private long animStartTime = 0;
    private long animDuration = 1000;

    // draw
    private Drawable icon;
    private Paint paint;
    /**
     * After buildLayout, each label's width in pixels at scale 1: the text as drawn plus a margin
     * of two text sizes.
     */
    private float[] textWidths;
    /**
     * buildLayout sets only the edges anchored at the tag point; draw2 fills in the other edges
     * each frame.
     */
    private RectF[] rects; // 显示区域
    private String[] texts; // 显示的文字（过长时截断）
    private Point[] points; // 原始坐标
    /**
     * Entry i is an unscaled label bitmap for tag i, drawn through the Canvas at the same index of
     * canvases.
     */
    private List bitmaps; //存放九宫格的列表
    private List canvases;
    /**
     * Set by buildLayout and cleared by draw2 once the label bitmap holds the nine-patch and text.
     */
    private boolean[] dirty; // 标记标签相关的数据是否改变
    /**
     * Text baseline inside the label bitmap, so text sits centred in the tag height.
     */
    private float baseline = 0;
    private float density = 0;

    // 循环利用
    private Rect srcRect = new Rect();
    private RectF dstRect = new RectF();

    /**
     * Rect of the last layout; buildLayout skips work when given an equal rect.
     */
    private final Rect bounds = new Rect();

    private int iconWidth;
    private int iconHeight;

    private Context context;
    private ImageTag.AnimateCallBack animateCallback;
    private SparseArray sparseArray;

    private Bitmap cacheBitmap;

    public ImageTag(Context context) {
        this.context = context;
    }

    /**
     * Must run before buildLayout or draw2, which use the paint, icon and sizes set here; a null
     * context leaves all of them unset.
     */
    public void init() {
        if (context == null) {
            return;
        }

        // Index order must match ImageTag.Res.NINE_PATCH_RES, since draw2 picks the patch by
        // info.direction (0..3).
        if (NINE_PATCHES == null) {
            NINE_PATCHES = new NinePatch[ImageTag.Res.NINE_PATCH_RES.length];
            for (int i = 0; i < ImageTag.Res.NINE_PATCH_RES.length; i++) {
                Bitmap b = ImageUtil.decodeResource(context.getResources(), ImageTag.Res.NINE_PATCH_RES[i]);
                NINE_PATCHES[i] = new NinePatch(b, b.getNinePatchChunk(), null);
            }
        }
        // 创建画笔
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        icon = context.getResources().getDrawable(ImageTag.Res.ICON);
        iconWidth = icon.getIntrinsicWidth();
        iconHeight = icon.getIntrinsicHeight();

        circleColor = context.getResources().getColor(ImageTag.Res.CIRCLE_COLOR);

        // 标签的信息
        density = context.getResources().getDisplayMetrics().density;
        textSize = TEXT_SIZE_DP * density;
        textColor = context.getResources().getColor(ImageTag.Res.TEXT_COLOR);
        tagHeight = TAG_HEIGHT_DP * density;
    }

    /**
     * A null list is ignored and the previous tags stay in use.
     */
    public void setTagInfos(ArrayList tagInfos) {
        if (tagInfos == null) {
            return;
        }
        // The list is copied so callers can change theirs afterwards; the ImageTagInfo objects
        // are shared, so buildLayout keeps a shortened text in texts, not in info.text.
        this.tagInfos = (ArrayList) tagInfos.clone();
        prepareBuffers();
        // The next buildLayout lays the new tags out even on unchanged bounds.
        synchronized (bounds) {
            bounds.setEmpty();
        }
    }

    /**
     * Arrays are sized to the tag list and sized again when a later list has another length.
     */
    private void prepareBuffers() {
        if (tagInfos == null || tagInfos.isEmpty()) {
            return;
        }
        if (rects == null || rects.length != tagInfos.size()) {
            rects = new RectF[tagInfos.size()];
        }
        if (textWidths == null || textWidths.length != tagInfos.size()) {
            textWidths = new float[tagInfos.size()];
        }
        if (points == null || points.length != tagInfos.size()) {
            points = new Point[tagInfos.size()];
        }
        if (texts == null || texts.length != tagInfos.size()) {
            texts = new String[tagInfos.size()];
        }
        if (bitmaps == null) {
            bitmaps = new ArrayList();
        }
        if (canvases == null) {
            canvases = new ArrayList();
        }
        if (dirty == null || dirty.length != tagInfos.size()) {
            dirty = new boolean[tagInfos.size()];
        }
    }

    /**
     * Takes effect only on the next buildLayout that actually runs, which needs a changed rect or
     * a new setTagInfos.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    // 根据图片 rect 策划出 tag 的 rect
    public boolean buildLayout(Rect rect, Paint paint) {
        // check
        if (rect == null || tagInfos == null || tagInfos.isEmpty() || paint == null || bitmaps == null || canvases == null) {
            return false;
        } else if (rect.width() < 200) {
            return false;
        }
        if (!isBoundsChanged(rect)) {
            return false;
        }
        // Bounds are recorded before the work, so a second call with the same rect returns false.
        synchronized (bounds) {
            bounds.set(rect);
        }

        textHeight = measureTextHeight(paint);
        // Centres text vertically: textHeight 32 and tagHeight 48 give 40 minus the descent.
        baseline = (textHeight + tagHeight) / 2 - paint.descent();
        paint.setTextSize(textSize);
        bitmaps.clear();
        canvases.clear();
        for (int i = 0; i < tagInfos.size(); i++) {
            ImageTagInfo info = (ImageTagInfo) tagInfos.get(i);
            // 1. calc point
            int x = (int) (1.0f * info.x / 1000 * rect.width());
            int y = (int) (1.0f * info.y / 1000 * rect.height());
            points[i] = new Point(x + rect.left, y + rect.top);

            // 2. set dirty
            dirty[i] = true;


            // 3. calc tag rect
            float _margin = textSize * 2;
            String text = info.text;
            textWidths[i] = paint.measureText(text);
            float perTextWidth = textWidths[i] / text.length();
            RectF r = new RectF();
            // The point is a corner of the label: 0 puts the label up-left of it, 1 down-left, 2
            // up-right, 3 down-right.
            switch (info.direction) {
                case 0:
                    r.right = x + rect.left;
                    r.bottom = y + rect.top;
                    break;
                case 1:
                    r.right = x + rect.left;
                    r.top = y + rect.top;
                    break;
                case 2:
                    r.left = x + rect.left;
                    r.bottom = y + rect.top;
                    break;
                case 3:
                    r.left = x + rect.left;
                    r.top = y + rect.top;
                    break;
            }
            int j = 0;
            // Shortens text too wide for the image: text width 480 (24 per char), margin 48,
            // ellipsis 18, width 300, scale 1 gives (300 - 66) / 24 = 9.75, cast to 9, minus 1, so
            // 8 chars plus the ellipsis.
            if ((textWidths[i] + _margin) * scale >= rect.width()) {
                float ellipsis_size = paint.measureText(ELLIPSIS);
                j = (int) (((rect.width() - (ellipsis_size + _margin) * scale) / perTextWidth) / scale) - 1;
                if (j >= 1) {
                    text = text.substring(0, j) + ELLIPSIS;
                }
            }
            // Re-measured only when the text was cut; otherwise the full width stays.
            textWidths[i] = j >= 1 ? paint.measureText(text) : textWidths[i];
            texts[i] = text;
            textWidths[i] += _margin;
            // 修正 X 偏移
            switch (info.direction) {
                case 0:
                case 1: {
                    // Example: right 150, label width 200, rect left 100 gives left -50, so both
                    // shift right by 150.
                    float left = r.right - textWidths[i] * scale;
                    if (left < rect.left) {
                        float offset = rect.left - left;
                        r.right += offset;
                        points[i].x += offset;
                    }
                    break;
                }
                case 2:
                case 3: {
                    float right = r.left + textWidths[i] * scale;
                    if (right > rect.right) {
                        float offset = right - rect.right;
                        r.left -= offset;
                        points[i].x -= offset;
                    }
                    break;
                }
            }
            rects[i] = r;

            // 创建九宫格列表
            Bitmap ninePatchBitmap = Bitmap.createBitmap((int)textWidths[i], (int)tagHeight, Bitmap.Config.ARGB_8888);
            Canvas extraCanvas = new Canvas(ninePatchBitmap);
            bitmaps.add(ninePatchBitmap);
            canvases.add(extraCanvas);

        }

        return true;
    }

    /**
     * Reads bounds without taking its lock.
     */
    private boolean isBoundsChanged(Rect rect) {
        return rect != null && !rect.equals(bounds);
    }

    /**
     * Sets the paint's text size to textSize as a side effect before measuring.
     */
    public int measureTextHeight(Paint paint) {
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * Restarts the pulse clock; a null callback keeps the one already set.
     */
    public void startAnimation( ImageTag.AnimateCallBack animateCallback) {
        animStartTime = System.currentTimeMillis();
        animating = true; 
        if (animateCallback != null && animateCallback != this.animateCallback) {
            this.animateCallback = animateCallback;
        }
    }

    /**
     * Draws nothing until a layout has run and both bitmap lists match the tag count; after
     * buildCache frees them it returns early.
     */
    public void draw2(Canvas c, Paint p, float currentScale) {
        if (tagInfos == null || tagInfos.isEmpty() || bounds == null || bounds.width() < 200) {
            return;
        } else if (canvases == null ||  canvases.size() != tagInfos.size()) {
            return;
        } else if (bitmaps == null || bitmaps.size() != tagInfos.size()) {
            return;
        }
        if (dstRect == null) {
            dstRect = new RectF();
        }
        // Not animating means progress 1: full radius but alpha 0, so no circle shows.
        float progress = 1;
        if (animating) {
            long time = System.currentTimeMillis() - animStartTime;
            // Example: 1250 ms since start gives 250 / 1000 = 0.25, so radius 2.5 dp times
            // currentScale and alpha 191.
            progress = (1.0f * time % animDuration) / animDuration;
        }
        // The caller's paint is reset and set up for centred label text; the field paint draws the
        // circle.
        p.reset();
        p.setTextSize(textSize);
        p.setAntiAlias(true);
        p.setColor(textColor);
        p.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(circleColor);
        paint.setAlpha((int) ((1.0f - progress) * 255));

        for (int i = 0; i < tagInfos.size(); i++) {
            ImageTagInfo info = (ImageTagInfo) tagInfos.get(i);
            Bitmap ninePatchBitmap = (Bitmap) bitmaps.get(i);
            // 图标的 Rect
            icon.setBounds(points[i].x - (int) (iconWidth / 2.0 * currentScale), points[i].y - (int) (iconHeight / 2.0 * currentScale),
                    points[i].x + (int) (iconWidth / 2.0 * currentScale), points[i].y + (int) (iconHeight / 2.0 *  currentScale));
            // draw circle
            c.drawCircle(points[i].x, points[i].y,  density * 10 * currentScale * progress, paint);
            // draw mark
            icon.draw(c);

            // Tags without text show only the circle and marker.
            if (TextUtils.isEmpty(info.text)) {
                continue;
            }

            // draw bg and text
            if (dirty[i]) {
                // 绘制到九宫格的 bitmap 上
                ninePatchBitmap.eraseColor(Color.TRANSPARENT);
                Canvas extraCanvas = (Canvas) canvases.get(i);
                dstRect.left = 0;
                dstRect.top = 0;
                dstRect.right = textWidths[i];
                dstRect.bottom = tagHeight;
                NINE_PATCHES[info.direction].draw(extraCanvas, dstRect);
                extraCanvas.drawText(texts[i], textWidths[i] / 2, baseline, p);
                dirty[i] = false;
            }
            // 调整 Rect 的位置
            switch (info.direction) {
                case 0:
                    rects[i].left = rects[i].right - textWidths[i] * currentScale;
                    rects[i].top = rects[i].bottom - tagHeight * currentScale;
                    break;
                case 1:
                    rects[i].left = rects[i].right - textWidths[i] * currentScale;
                    rects[i].bottom = rects[i].top + tagHeight * currentScale;
                    break;
                case 2:
                    rects[i].right = rects[i].left + textWidths[i] * currentScale;
                    rects[i].top = rects[i].bottom - tagHeight * currentScale;
                    break;
                case 3:
                    rects[i].right = rects[i].left + textWidths[i] * currentScale;
                    rects[i].bottom = rects[i].top + tagHeight * currentScale;
                    break;
            }
            srcRect.left = 0;
            srcRect.top = 0;
            srcRect.right = (int) textWidths[i];
            srcRect.bottom = (int) tagHeight;
            // Scales the whole label bitmap into the rect, so the nine-patch and text shrink or
            // grow together.
            c.drawBitmap(ninePatchBitmap, srcRect, rects[i], p);

        }

        // Called after every frame drawn while animating, not only once.
        if (animating && animateCallback != null) {
            animateCallback.onAnimationEnd();
        }
    }
    
    /**
     * 创建图片标签的缓存图
     */
    public Bitmap buildCache(Rect rect, Paint paint, float currentScale) {
        if (buildLayout(rect, paint)) {
            try {
                // The bitmap has the rect's size and is filled by one draw2 while every label is
                // still dirty.
                cacheBitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(cacheBitmap);
                cacheBitmap.eraseColor(Color.TRANSPARENT);

                draw2(canvas, paint, currentScale);

                // Frees dstRect; a later draw2 makes a new one.
                dstRect = null;

                //释放九宫格占内存
                recycleBitmaps();
                
                // Dropping canvases makes buildLayout return false until setTagInfos rebuilds the
                // lists.
                if(canvases != null){
                    canvases.clear();
                    canvases = null;
                }
            } catch (Throwable err) {
                // Any failure, including running out of memory for the bitmap, is logged and not
                // rethrown.
                QZLog.e("ImageTag", "buildCache failed :", err);
            }
        }

        return cacheBitmap;
    }

    /**
     *  上次布局时的图片边界
     */
    public Rect getBounds() {
        // Returns the live object, not a copy; setTagInfos and buildLayout change it under its
        // lock.
        return bounds;
    }

    public boolean hasTagInfos() {
    	return !(tagInfos == null || tagInfos.isEmpty()) ;
    }


    @Override
    public void recycle() {
        context = null;
        points = null;
        textWidths = null;
        rects = null;
        paint = null;
        icon = null;
        srcRect = null;
        dstRect = null;
        cacheBitmap = null;
        recycleBitmaps();
        if(canvases != null){
            canvases.clear();
            canvases = null;
        }
        if(tagInfos != null){
            tagInfos.clear();
            tagInfos = null;
        }
    }
    
    //释放九宫格占内存
    private void recycleBitmaps(){
        if(bitmaps != null){
            if(!bitmaps.isEmpty()){
                Iterator it = bitmaps.iterator();
                while(it.hasNext()){
                    Bitmap b = (Bitmap) it.next();
                    b.recycle();
                }
                bitmaps.clear();
            }
            bitmaps = null;
        }
    }

    // 有动画播放时的回调
    public interface AnimateCallBack {
        public void onAnimationEnd();
    }

    // 所有有关资源的,不混淆
    public static class Res {
        public static final int[] NINE_PATCH_RES = new int[]{R.drawable.qz_bg_photo_name_day_left, R.drawable.qz_bg_photo_name_day_right, R.drawable.qz_bg_photo_name_night_left, R.drawable.qz_bg_photo_name_night_right};
        public static final int ICON = R.drawable.sh;
        public static final int CIRCLE_COLOR = R.color.feed_ad_layout_shadow;
        public static final int TEXT_COLOR = R.color.qz_color_white_tr;
    }
}
