/*
 * Draws the left-thumbnail block of a feed cell: a background, a square picture from a
 * LeftPicArea, and title and summary areas centered vertically to its right. Callers set the cell
 * data, picture info, passive flag and photo mode, then call bindAreas. bindAreas wraps each area
 * it gets in a SubAreaShell and clears the empty flag, and reset releases those shells so the view
 * can be bound again. onDraw renders the text areas either into a FeedBitmap from BitmapManager,
 * which is then copied to the canvas, or straight onto the canvas. Touches are hit-tested against
 * the shells and passed on in each shell's own coordinates.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.AdapterConst;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.RecycleableWrapper;
import com.syteria.proxy.feedcomponent.model.CellLeftThumb;
import com.syteria.proxy.feedcomponent.model.FeedPictureInfo;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import mqq.app.MobileQQ;

import unnamed.LeftThumbAreaClickListener;
import unnamed.LeftThumbClickListener;

public class LeftThumbView extends View implements RecycleableWrapper {
    private static final String TAG = "LeftThumbView";
    public static final int normalHeight = AdapterConst.UI.LEFT_THUMB_HEIGHT;
    public static final int passiveHeight = AdapterConst.UI.LEFT_THUMB_PASSIVE_HEIGHT;
    /**
     * Static and shared by every instance. onDraw sets only some sides, so srcRect's left and top
     * stay 0.
     */
    private static final Rect dstRect = new Rect();
    private static final Rect srcRect = new Rect();
    protected static final int minHeight = FeedResources.getIntegerValue(820);
    /**
     * Screen width minus AreaManager.sPadding on both sides, fixed at class load and used as the
     * measured width whatever the parent allows.
     */
    private static final int viewWidth = (GlobalEnv.getScreenWidth() - (AreaManager.sPadding * 2));
    private FeedBitmap bitmap;
    protected SubAreaShell titleArea;
    private CellLeftThumb cellData;
    private FeedPictureInfo pictureInfo;
    private OnFeedElementClickListener elementClickListener;
    /**
     * Set by recycle and never cleared in this class, so from then on the bitmap path in onDraw is
     * skipped.
     */
    private boolean destroyed;
    protected SubAreaShell summaryArea;
    /**
     * Starts false, becomes true in reset, and turns false again once bindAreas binds any area;
     * onDraw draws nothing while it is true.
     */
    private boolean empty;
    protected SubAreaShell picShell;
    private boolean passive;
    private int viewHeight;
    protected SubAreaShell pressedArea;
    private boolean compactLayout;
    private int feedPos;
    /**
     * One picture area per view, bound again on every bindAreas.
     */
    protected final LeftPicArea leftPicArea = new LeftPicArea();
    private int photoMode = 0;
    /**
     * Applied only to the shared background drawable in onDraw.
     */
    private int alpha = 255;
    protected View.OnClickListener clickListener = new LeftThumbClickListener(this);
    protected SubAreaShell.OnAreaClickListener areaClickListener = new LeftThumbAreaClickListener(this);

    /**
     * Static accessors for private state, each taking the view as an argument.
     */
    public static int getFeedPos(LeftThumbView view) {
        return view.feedPos;
    }

    public static CellLeftThumb getCellData(LeftThumbView view) {
        return view.cellData;
    }

    public static OnFeedElementClickListener getElementClickListener(LeftThumbView view) {
        return view.elementClickListener;
    }

    public LeftThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        bindClick();
    }

    public LeftThumbView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bindClick();
    }

    private void bindClick() {
        setOnClickListener(this.clickListener);
    }

    public void setTrans(int alpha) {
        this.alpha = alpha;
    }

    /**
     * topOffset is the x where the text starts. When a picture is shown it is the picture's width
     * (viewHeight, since the picture is square) plus padding, so viewHeight 80 and sPadding 12
     * give 92; otherwise it is just the padding. offsetHeight centers the text vertically: 80
     * minus a 30 title and a 20 summary leaves 30, which is halved to 15.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (!this.empty) {
            int topOffset;
            canvas.save();
            // Everything below is drawn beneath the top padding; findAreaAt subtracts the same
            // padding from touch y.
            canvas.translate(0.0f, (float) getPaddingTop());
            // sDrawable557 is a static shared drawable, so the alpha set here stays on it for
            // anything else that draws it.
            AreaManager.sDrawable557.setAlpha(this.alpha);
            AreaManager.sDrawable557.setBounds(0, 0, viewWidth, this.viewHeight);
            AreaManager.sDrawable557.draw(canvas);
            if (this.picShell != null) {
                this.picShell.draw(canvas, null);
                topOffset = this.viewHeight + AreaManager.sPadding;
            } else {
                topOffset = AreaManager.sPadding;
            }
            int titleHeight = this.titleArea == null ? 0 : this.titleArea.getHeight();
            int summaryHeight = this.summaryArea == null ? 0 : this.summaryArea.getHeight();
            int offsetHeight = (this.viewHeight - titleHeight) - summaryHeight;
            offsetHeight /= 2;
            // The previous bitmap is given back and a fresh one of viewHeight rows is obtained on
            // each draw. If none is available, drawing falls through to the direct path below.
            if (BitmapManager.enabled && !this.destroyed) {
                BitmapManager.getInstance().recycle(this.bitmap);
                this.bitmap = BitmapManager.getInstance().obtainBitmap(this.viewHeight, -921103);
                if (this.bitmap != null) {
                    if (titleHeight != 0) {
                        // setLeft and setTop move the shell to where findAreaAt will test it. The
                        // text itself is drawn into the bitmap at its content position, shifted
                        // down by offsetHeight.
                        this.titleArea.setLeft(topOffset);
                        this.titleArea.setTop(offsetHeight);
                        this.titleArea.draw(this.bitmap.getCanvas(), null, this.titleArea.getContentLeft(), this.titleArea.getContentTop() + offsetHeight);
                        this.bitmap.dirty = true;
                    }
                    if (!(summaryHeight == 0 || this.summaryArea == null)) {
                        this.summaryArea.setLeft(topOffset);
                        this.summaryArea.setTop(offsetHeight + titleHeight);
                        this.summaryArea.draw(this.bitmap.getCanvas(), null, this.summaryArea.getContentLeft(), (offsetHeight + titleHeight) + this.summaryArea.getContentTop());
                        this.bitmap.dirty = true;
                    }
                    // Copies the text strip without scaling: with width 600 and topOffset 92, src
                    // spans 0..508 and dst spans 92..600, both viewHeight tall.
                    if (this.bitmap.dirty) {
                        srcRect.bottom = this.viewHeight;
                        srcRect.right = getWidth() - topOffset;
                        dstRect.left = topOffset;
                        dstRect.right = getWidth();
                        dstRect.bottom = this.viewHeight;
                        dstRect.top = 0;
                        canvas.drawBitmap(this.bitmap.getBitmap(), srcRect, dstRect, null);
                    }
                    // Restored before the early return so that the save above stays balanced.
                    canvas.restore();
                    return;
                }
            }
            // The direct path moves the canvas instead, so each area draws at its own origin.
            canvas.translate((float) topOffset, (float) offsetHeight);
            if (titleHeight != 0) {
                this.titleArea.setLeft(topOffset);
                this.titleArea.setTop(offsetHeight);
                this.titleArea.draw(canvas, null);
            }
            if (!(summaryHeight == 0 || this.summaryArea == null)) {
                // Moves down by the title's height so the summary sits just under it.
                canvas.translate(0.0f, (float) titleHeight);
                this.summaryArea.setLeft(topOffset);
                this.summaryArea.setTop(offsetHeight + titleHeight);
                this.summaryArea.draw(canvas, null);
            }
            canvas.restore();
        }
    }

    /**
     * Does nothing until setLeftThumbData has supplied cell data. Shells are only ever assigned
     * here, never cleared, so reset must run before binding again or an area from the last bind
     * stays in place.
     */
    public void bindAreas() {
        if (this.cellData != null) {
            // Passive cells use passiveHeight and dp7 top padding; others use normalHeight and
            // dp6.
            this.viewHeight = this.passive ? passiveHeight : normalHeight;
            if (this.passive) {
                setPadding(getPaddingLeft(), AreaManager.dp7, getPaddingRight(), getPaddingBottom());
            } else {
                setPadding(getPaddingLeft(), AreaManager.dp6, getPaddingRight(), getPaddingBottom());
            }
            // The picture is bound at viewHeight, so its square matches the block's height. The
            // cell's pic action id and URL are passed as feedUin and audioUin, which choose the
            // badge.
            if (this.leftPicArea.bindPicture(this.pictureInfo, this.cellData.getThumbType(), this.cellData.getDisplayType(), this.photoMode, this.cellData.getPicActionId(), this.cellData.getPicActionUrl(), this.viewHeight)) {
                this.picShell = SubAreaShell.obtain(this.leftPicArea);
                this.picShell.setHostView(this);
                this.picShell.setOnAreaClickListener(this.areaClickListener);
                this.empty = false;
            }
            // The factory is told whether a picture shell exists beside the title and whether the
            // layout is compact.
            SubArea titleSubArea = AreaManager.getInstance().getLeftThumbTitleArea(this.cellData, this.passive, this.cellData.getTitleKey(), this.picShell != null, this.compactLayout);
            if (titleSubArea != null) {
                this.titleArea = SubAreaShell.obtain(titleSubArea);
                this.titleArea.setHostView(this);
                this.titleArea.setOnAreaClickListener(this.areaClickListener);
                this.empty = false;
            }
            SubArea summarySubArea = AreaManager.getInstance().getLeftThumbSummaryArea(this.cellData, this.passive, this.cellData.getSummaryKey(), this.picShell != null, this.compactLayout);
            if (summarySubArea != null) {
                this.summaryArea = SubAreaShell.obtain(summarySubArea);
                this.summaryArea.setHostView(this);
                this.summaryArea.setOnAreaClickListener(this.areaClickListener);
                this.empty = false;
            }
        }
    }

    public void setLeftThumbData(CellLeftThumb cellInfo, boolean compactLayout) {
        this.cellData = cellInfo;
        this.compactLayout = compactLayout;
    }

    public void setLeftThumbPictureInfo(FeedPictureInfo picInfo) {
        this.pictureInfo = picInfo;
    }

    public void setIsPassive(boolean passive) {
        this.passive = passive;
    }

    public void setPhotoMode(int mode) {
        this.photoMode = mode;
    }

    /**
     * Gives the three shells back and marks the view empty; passive, photo mode, compact layout,
     * alpha and destroyed are all kept.
     */
    public void reset() {
        SubAreaShell.release(this.summaryArea);
        SubAreaShell.release(this.titleArea);
        SubAreaShell.release(this.picShell);
        this.pictureInfo = null;
        this.viewHeight = 0;
        this.titleArea = null;
        this.summaryArea = null;
        this.cellData = null;
        this.picShell = null;
        this.empty = true;
    }

    /**
     * Ignores both measure specs. Height is 0 when unbound; otherwise it is viewHeight plus top
     * and bottom padding, with dp5 more for passive cells.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.passive) {
            setMeasuredDimension(viewWidth, this.viewHeight == 0 ? 0 : ((this.viewHeight + getPaddingTop()) + getPaddingBottom()) + AreaManager.dp5);
        } else {
            setMeasuredDimension(viewWidth, this.viewHeight == 0 ? 0 : (this.viewHeight + getPaddingTop()) + getPaddingBottom());
        }
    }

    /**
     * Comparisons are strict, so a point exactly on an edge hits nothing; a null shell never hits.
     */
    private static boolean hitTest(SubAreaShell host, float x, float y) {
        return host != null && host.getTop() < y && host.getBottom() > y && host.getLeft() < x && host.getRight() > x;
    }

    /**
     * y loses the top padding to match onDraw's translate, while x is unchanged. Where areas
     * overlap, the picture wins over the title and the title over the summary.
     */
    private SubAreaShell findAreaAt(float x, float y) {
        y -= (float) getPaddingTop();
        if (hitTest(this.picShell, x, y)) {
            return this.picShell;
        }
        if (hitTest(this.titleArea, x, y)) {
            return this.titleArea;
        }
        if (hitTest(this.summaryArea, x, y)) {
            return this.summaryArea;
        }
        return null;
    }

    /**
     * When the finger enters another area, the old area gets cancelTouch. The event is copied,
     * shifted into the hit area's coordinates and recycled after dispatch. If the area does not
     * consume it, View handling runs and the click listener can fire.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        SubAreaShell hitArea = findAreaAt(event.getX(), event.getY());
        if (hitArea != this.pressedArea) {
            if (this.pressedArea != null) {
                this.pressedArea.cancelTouch();
            }
            this.pressedArea = hitArea;
        }
        if (hitArea != null) {
            MotionEvent clonedEvent = MotionEvent.obtain(event);
            clonedEvent.offsetLocation(hitArea.getLeft() * -1, hitArea.getTop() * -1);
            boolean ret = hitArea.dispatchTouchEvent(clonedEvent);
            clonedEvent.recycle();
            if (ret) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnElementClickListener(OnFeedElementClickListener listener) {
        this.elementClickListener = listener;
    }

    public void setFeedPos(int newFeedPos) {
        this.feedPos = newFeedPos;
    }

    /**
     * Gives the bitmap back, drops the pressed area and cancels the picture's pending load.
     */
    @Override
    public void recycle() {
        this.destroyed = true;
        if (BitmapManager.enabled) {
            BitmapManager.getInstance().recycle(this.bitmap);
            this.bitmap = null;
        }
        this.pressedArea = null;
        this.leftPicArea.recycle();
    }

    /**
     * Returns the shared background drawable instead of the view's own.
     */
    @Override
    public Drawable getBackground() {
        return AreaManager.sDrawable557;
    }
}
