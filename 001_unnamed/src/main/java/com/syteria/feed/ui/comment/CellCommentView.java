/*
 * Renders a feed item's comments, their picture rows and their replies as a vertical stack of
 * SubAreaShell areas drawn inside one custom View. bindComments turns the comment list into areas
 * in screen order: each comment area, then a picture area when the comment has pictures, then its
 * reply areas. onMeasure stacks the areas by giving each its top, and onDraw paints them either
 * straight onto the canvas or, when BitmapManager is enabled, through pooled FeedBitmaps, with any
 * leftovers drawn directly below. Touches are routed by vertical position to the area under the
 * finger, in that area's own coordinates, and reset and recycle hand areas and bitmaps back so the
 * view can be bound again.
 */
package com.syteria.feed.ui.comment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.common.business.model.Comment;
import com.syteria.common.business.model.Reply;
import com.syteria.config.BaseConfig;
import com.syteria.feed.business.model.ViewFeedPhotoData;
import com.syteria.feed.ui.component.BitmapManager;
import com.syteria.feed.ui.component.FeedBitmap;
import com.syteria.feed.ui.component.OnFeedElementClickListener;
import com.syteria.util.ViewUtils;

import cooperation.qzone.model.PictureCutInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CellCommentClickListener;
import unnamed.CellCommentLongClickListener;

public class CellCommentView extends View implements Recycleable {
    public static final int Mode_MoreComment = 257;
    public static final int Mode_MoreReply = 258;
    private static final int FEED_INTERVAL = 10;
    public int feedPosition;
    public OnFeedElementClickListener feedElementClickListener;
    protected int photoMode;
    protected int mode = Mode_MoreComment;
    protected float scale;
    protected int width;
    /**
     * Shared by every area for drawing, so the text size set here applies to all comment and reply
     * text.
     */
    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One click listener and one long-click listener are shared by all areas that aren't private.
     */
    protected SubAreaShell.OnAreaClickListener clickListener = new CellCommentClickListener(this);
    protected SubAreaShell.OnAreaLongClickListener longClickListener = new CellCommentLongClickListener(this);
    protected boolean showGuide = true;
    protected int replyTotal = 0;
    /**
     * List order is screen order: onMeasure, onDraw and findAreaAt all walk this list from first
     * to last.
     */
    private final ArrayList areas = new ArrayList();
    private Rect srcRect = new Rect();
    private Rect dstRect = new Rect();
    /**
     * The area that got the latest touch; when the finger moves onto another area, or off all
     * areas, this one gets cancelPress.
     */
    private SubAreaShell pressedArea;

    public ArrayList comments;

    public int totalCount;

    protected boolean used;
    public SubAreaShell activeArea;
    /**
     * FeedBitmaps filled during the current draw. This list and overflowAreas exist only when
     * BitmapManager.enabled was true at construction, and every bitmap path tests the same flag.
     */
    private ArrayList bitmaps;
    /**
     * Areas that are drawn directly below the cached bitmaps, in order, because packing stopped
     * before them or because they are the trailing mode-4 area.
     */
    private ArrayList overflowAreas;
    private int contentHeight;

    public Context activityContext;

    public CellCommentView(Context context) {
        super(context);
        init();
    }

    public CellCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setActivityContext(Context activityContext) {
        this.activityContext = activityContext;
    }

    /**
     * Sets the default 13sp text size and creates the bitmap lists only if bitmap caching is
     * enabled.
     */
    private void init() {
        setTextSize(13f);
        if (BitmapManager.enabled) {
            bitmaps = new ArrayList();
            overflowAreas = new ArrayList();

        }
    }

    /**
     * Treats the value as sp and converts it with ViewUtils.spToPx; the paint changes only when
     * the pixel size differs.
     */
    public void setTextSize(float textSize) {
        textSize = ViewUtils.spToPx(textSize);
        if (textSize != paint.getTextSize()) {
            paint.setTextSize(textSize);
        }
    }

    public void setPhotoMode(int photoMode) {
        this.photoMode = photoMode;
    }

    public void setShowGuide(boolean showGuide) {
        this.showGuide = showGuide;
    }

    public SubAreaShell getActiveArea() {
        return activeArea;
    }

    /**
     * Converts the size from any TypedValue unit using the view's display metrics, or the system
     * ones when there is no context; for example, 13 in dip units at density 2 gives 26px.
     */
    public void setTextSize(int unit, float size) {
        Context c = getContext();
        Resources r;

        if (c == null) r = Resources.getSystem();
        else r = c.getResources();

        size = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        if (size != paint.getTextSize()) {
            paint.setTextSize(size);
        }
    }

    /**
     * A null layoutParams keeps the layout that was used before, so areas are still built with the
     * default or the last bound layout.
     */
    public boolean bindComments(AreaLayoutParamsBase layoutParams, ArrayList comments, int totalCount, int loadMode, int commentType) {
        if (layoutParams != null) {
            this.layoutParams = layoutParams;
        }
        return bindComments(comments, totalCount, loadMode, commentType);
    }

    /** The layout the comment areas are measured with (the feed list's default until bound). */
    private AreaLayoutParamsBase layoutParams = AreaLayoutParams.getDefaultParams();

    /**
     * Returns false, with no areas, when comments is null or loadMode is 2, and true otherwise. In
     * both cases it requests a new layout, so the height follows the new area list.
     */
    public boolean bindComments(ArrayList comments, int totalCount, int loadMode, int commentType) {
        this.comments = comments;
        this.totalCount = totalCount;
        // The old areas are dropped before any early return, so a null list or loadMode 2 leaves
        // the view measured at zero height.
        areas.clear();
        this.mode = commentType;

        if (this.comments == null) {
            requestLayout();
            return false;
        }
        if (loadMode == 2) {
            requestLayout();
            return false;
        }

        int size = this.comments.size();
        // load mode 0 shows at most the last 10 comments
        int count = loadMode == 0 && size > 10 ? 10 : size;
        replyTotal = 0;
        // Walks only the tail of the list; for example, with 15 comments and loadMode 0, count is
        // 10, so indices 5 to 14 are shown.
        for (int i = size - count; i < size; i++) {
            Comment section = (Comment) this.comments.get(i);
            SubAreaShell area = SubAreaShell.obtain(AreaManager.getInstance().createCommentArea(layoutParams, section, section.extra));
            area.setView(this);
            // Only the first area gets a 2dp top offset, and only when every comment is shown and
            // totalCount matches; 3 comments with totalCount 3 get it, but 3 comments with
            // totalCount 5 don't.
            if (i == (size - count) && size == count && this.totalCount == count) {
                area.setOffsetY((int) (2 * BaseConfig.getDensity()));
            } else {
                area.setOffsetY(0);
            }
            area.setPaddingBottom((int) (2 * BaseConfig.getDensity()));
            // Private comments get neither listener.
            if (!section.isPrivate) {
                area.setClickListener(clickListener);
            } else {
                area.setClickListener(null);
            }
            if (!section.isPrivate) {
                area.setLongClickListener(longClickListener);
            } else {
                area.setLongClickListener(null);
            }
            areas.add(area);

            if (hasMoreReplies(section)) {
                ClickedComment click = new ClickedComment();
                click.setComment(section);
                SubAreaShell moreArea = new SubAreaShell(AreaManager.getInstance().createCommentPicArea(layoutParams, click));
                moreArea.setView(this);
                moreArea.setPaddingBottom((int) (7 * BaseConfig.getDensity()));
                moreArea.setOffsetX((int) (5 * BaseConfig.getDensity()));
                moreArea.setClickListener(clickListener);
                areas.add(moreArea);
            }

            if (section.replies != null) {
                // A replyCount of 0 is filled in from the loaded replies and written back to the
                // comment, so a comment with 4 loaded replies and no count reports 4.
                if (section.replyCount == 0) {
                    section.replyCount = section.replies.size();
                }
                replyTotal += section.replyCount;
                int start = 0;
                start += addReplyAreas(section, areas);
            }
        }
        requestLayout();
        return true;
    }

    /**
     * Appends one area per non-null reply, in list order. Private replies get no listeners. The
     * return value is replies.size(), which also counts null entries.
     */
    private int addReplyAreas(Comment section, ArrayList areas) {
        int addNum = 0;
        if (section.replies != null) {
            List<Reply> replies = section.replies;
            int size = replies.size();
            int start = size - size;
            for (int i = start; i < size; i++) {
                Reply reply = replies.get(i);
                if (reply != null) {
                    SubAreaShell replyArea = SubAreaShell.obtain(AreaManager.getInstance().createReplyArea(layoutParams, section, reply, i, reply.extraInfo));
                    replyArea.setView(this);
                    replyArea.setPaddingBottom((int) (2 * BaseConfig.getDensity()));
                    if (!reply.isPrivate) {
                        replyArea.setClickListener(clickListener);
                    } else {
                        replyArea.setClickListener(null);
                    }
                    if (!reply.isPrivate) {
                        replyArea.setLongClickListener(longClickListener);
                    } else {
                        replyArea.setLongClickListener(null);
                    }
                    areas.add(replyArea);
                }
            }
            addNum = replies.size();
        }
        return addNum;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width follows the measure spec, and the height is the sum of the area heights. Each
        // area's top is the running total, which findAreaAt and onTouchEvent rely on; heights 40,
        // 60 and 30 give tops 0, 40 and 100 and a height of 130px.
        int measureWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        contentHeight = 0;
        for (Iterator iterator = areas.iterator(); iterator.hasNext(); ) {
            SubAreaShell area = (SubAreaShell) iterator.next();
            area.setTop(contentHeight);
            contentHeight += area.getHeight();
        }
        setMeasuredDimension(measureWidth, contentHeight);
    }

    /**
     * Empties both bitmap lists and returns each cached bitmap to BitmapManager. onDraw calls it
     * first, so every frame is packed again from fresh bitmaps.
     */
    private void recycleBitmaps() {
        overflowAreas.clear();
        for (Iterator iterator = bitmaps.iterator(); iterator.hasNext(); ) {
            FeedBitmap bitmap = (FeedBitmap) iterator.next();
            BitmapManager.getInstance().recycle(bitmap);
        }
        bitmaps.clear();
    }

    /**
     * Packs areas in order into bitmaps obtained from BitmapManager. Once packing stops, that area
     * and every later one go to overflowAreas. Packing stops when there is no bitmap, when a tenth
     * area is reached, or when an area won't fit even in an empty bitmap. A trailing area whose
     * mode is 4 is never packed and is always appended last. The list must not be empty, which
     * onDraw checks.
     */
    private void layoutBitmaps(ArrayList areas) {
        SubAreaShell moreArea = (SubAreaShell) areas.get(areas.size() - 1);
        boolean hasMoreArea = moreArea.getMode() == 4;
        // For example, a 300px view with a 40px trailing mode-4 area asks for a 260px bitmap.
        int bheight = hasMoreArea ? getHeight() - moreArea.getHeight() : getHeight();
        FeedBitmap b = BitmapManager.getInstance().obtainBitmap(bheight);
        boolean overflow = false;
        int areaLimit = hasMoreArea ? areas.size() - 1 : areas.size();
        SubAreaShell area = (SubAreaShell) areas.get(0);
        int areaCount = 1;
        while (true) {
            if (null == b) // bitmap obtain failed, just draw it
                overflow = true;
            if (overflow) {
                overflowAreas.add(area);
                if (areaCount < areaLimit) {
                    area = (SubAreaShell) areas.get(areaCount++);
                    continue;
                }
                break;
            }

            // areaCount is already 10 when the tenth area is current, so at most nine areas are
            // cached and the rest are drawn directly.
            if (areaCount > 9) {
                overflow = true;
                continue;
            }

            // If the area doesn't fit in the rest of the bitmap, a bitmap that already holds areas
            // is kept and a new one is tried for the remaining height. An empty bitmap that still
            // can't hold the area is returned, and everything from here overflows.
            if (area.getHeight() > b.getHeight() - b.scrollPosition) {
                if (b.dirty) {
                    b = BitmapManager.getInstance().obtainBitmap(bheight);
                } else {
                    BitmapManager.getInstance().recycle(b);
                    overflow = true;
                }
                continue;
            }

            area.drawAt(b.getCanvas(), paint, 0, b.scrollPosition);
            // Shrinking bheight means the next bitmap covers only the unfilled rest of the view;
            // for example, after a 120px area in a 300px view, the next request is 180px.
            bheight -= area.getHeight();
            b.scrollPosition = b.scrollPosition + area.getHeight();
            // A bitmap joins the bitmaps list when it gets its first area, so onDraw copies only
            // bitmaps that hold content, in fill order.
            if (!b.dirty) {
                bitmaps.add(b);
                b.dirty = true;
            }
            if (areaCount < areaLimit) {
                area = (SubAreaShell) areas.get(areaCount++);
                continue;
            }
            break;
        }

        if (hasMoreArea)
            overflowAreas.add(moreArea);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both paths shift the canvas right by 14px plus the left padding and down by the top
        // padding, then draw top to bottom, moving down by each drawn height.
        if (BitmapManager.enabled && areas.size() > 0) {
            recycleBitmaps();
            canvas.save();
            int top = 0;
            canvas.translate(14 + getPaddingLeft(), getPaddingTop());
            layoutBitmaps(areas);
            for (FeedBitmap b : (ArrayList<FeedBitmap>) bitmaps) {
                // Only the filled height of each bitmap (scrollPosition) is copied, at the width
                // AreaManager.fullWidth.
                srcRect.right = dstRect.right = AreaManager.fullWidth;
                srcRect.bottom = b.scrollPosition;
                dstRect.top = top;
                dstRect.bottom = top + b.scrollPosition;
                canvas.drawBitmap(b.getBitmap(), srcRect, dstRect, null);
                top += b.scrollPosition;
            }

            // Overflow areas start below everything copied from the bitmaps.
            canvas.translate(0, top);
            for (Object area : overflowAreas) {
                ((SubAreaShell) area).draw(canvas, paint);
                canvas.translate(0, ((SubAreaShell) area).getHeight());
            }
            canvas.restore();
        } else {
            canvas.save();
            canvas.translate(14 + getPaddingLeft(), getPaddingTop());
            for (Iterator<SubAreaShell> iterator = areas.iterator(); iterator.hasNext(); ) {
                SubAreaShell subAreaShell = iterator.next();
                subAreaShell.draw(canvas, paint);
                canvas.translate(0, subAreaShell.getHeight());
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Finds the target area by y, cancels the press on the old area when the finger leaves it,
        // and passes the area a copy of the event. Touches outside every area fall back to View's
        // default handling.
        SubAreaShell area = findAreaAt(event.getX(), event.getY());
        boolean handle;

        if (area != pressedArea) {
            if (pressedArea != null)
                pressedArea.cancelPress();

            pressedArea = area;
        }

        if (area != null) {
            MotionEvent copy = MotionEvent.obtain(event);
            // Shifts the copy into area coordinates; a touch at y=130 on an area with top 100
            // reaches the area at y=30. The copy is recycled after use.
            copy.offsetLocation(0, area.getTop() * -1);

            handle = area.handleTouchEvent(copy);
            copy.recycle();
        } else {
            handle = super.onTouchEvent(event);
        }

        return handle;
    }

    /**
     * Listeners set from outside are ignored; long presses go to the areas through
     * longClickListener.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
    }

    /**
     * True only when the view is unbound or was bound with null. A bound empty list, or loadMode
     * 2, still counts as not empty.
     */
    public boolean isEmpty() {
        return comments == null;
    }

    /**
     * Clears the binding state and passes the areas to SubAreaShell.recycleAll, and the bitmaps
     * back to BitmapManager when caching is enabled, so the view draws nothing until bound again.
     */
    public void reset() {
        comments = null;
        activeArea = null;
        photoMode = 0;
        replyTotal = 0;
        pressedArea = null;
        totalCount = 0;
        if (BitmapManager.enabled) {
            recycleBitmaps();
        }
        SubAreaShell.recycleAll(areas);
        areas.clear();
    }

    public void markUsed() {
        used = true;
        requestLayout();
    }

    @Override
    public void recycle() {
        if (BitmapManager.enabled) {
            recycleBitmaps();
        }
    }

    public int getReplyTotal() {
        return replyTotal;
    }

    public void setOnFeedElementClickListener(OnFeedElementClickListener onFeedElementClickListener) {
        feedElementClickListener = onFeedElementClickListener;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public boolean isUsed() {
        return used;
    }

    public void setFeedPosition(int pos) {
        feedPosition = pos;
    }

    /**
     * For example, width 720 and scale 2 give 680.
     */
    protected int getMaxWidth() {
        return width - (int) (20 * scale);
    }

    /**
     * Both bounds are exclusive, so a y lying exactly on the boundary between two areas matches
     * neither and goes to the default handling.
     */
    private SubAreaShell findAreaAt(float xLoc, float yLoc) {
        for (Iterator iterator = areas.iterator(); iterator.hasNext(); ) {
            SubAreaShell area = (SubAreaShell) iterator.next();
            if (yLoc > area.getTop() && yLoc < area.getBottom()) {
                return area;
            }
        }

        return null;
    }

    /**
     * Decides whether a comment gets a picture area: true when extraPictures or pictures is
     * non-empty, the same lists CommentPicArea shows, and always false in photoMode 3.
     */
    private boolean hasMoreReplies(Comment comment) {
        if (this.photoMode == 3) {
            return false;
        }
        if (comment.extraPictures != null && comment.extraPictures.size() > 0) {
            return true;
        }
        if (comment.pictures == null) {
            return false;
        }
        return comment.pictures.size() > 0;
    }

    @Override
    public boolean performLongClick() {
        sendAccessibilityEvent(2);
        performHapticFeedback(0);
        return true;
    }

    /**
     * Builds one PictureCutInfo per picture, giving its rectangle in window coordinates, and
     * returns an empty list if any input is null. Pictures sit in a row of DEFAULT_HEIGHT squares
     * with DEFAULT_SPACE gaps, starting 14dp plus the left padding in from the view; at density 2,
     * picture 2 starts 240+28px right of the view's window x plus the padding.
     */
    private ArrayList buildPhotoInfos(SubAreaShell area, ViewFeedPhotoData data) {
        ArrayList photoInfos = new ArrayList();

        if (area == null || data == null || data.pictureInfo == null || data.pictureInfo.pictures == null) {
            return photoInfos;
        }

        int[] location = new int[2];
        getLocationInWindow(location);
        int cellCount = data.pictureInfo.pictures.size();
        for (int i = 0; i < cellCount; i++) {
            PictureCutInfo cutInfo = new PictureCutInfo();
            int left = ((CommentPicArea.DEFAULT_HEIGHT + CommentPicArea.DEFAULT_SPACE) * i) + location[0] + getPaddingLeft() + ((int) (14 * ViewUtils.getDensity()));
            cutInfo.picRect = new Rect(left, area.getTop() + location[1], left + CommentPicArea.DEFAULT_HEIGHT, area.getTop() + location[1] + CommentPicArea.DEFAULT_HEIGHT);
            // cutType is 1 for a square, landscape or missing bitmap and 2 for a portrait one. It
            // stays unset when the area isn't a CommentPicArea or the slot isn't a BitmapDrawable.
            if (area.getArea() instanceof CommentPicArea) {
                CommentPicArea area2 = (CommentPicArea) area.getArea();
                if (area2.drawables.get(i) instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) area2.drawables.get(i)).getBitmap();
                    if (bitmap == null || bitmap.getHeight() <= bitmap.getWidth()) {
                        cutInfo.cutType = 1;
                    } else {
                        cutInfo.cutType = 2;
                    }
                }
            }
            photoInfos.add(cutInfo);
        }
        return photoInfos;
    }

}
