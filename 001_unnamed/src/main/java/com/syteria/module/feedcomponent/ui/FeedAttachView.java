/*
 * Stacks pooled SubAreaShell wrappers top to bottom in one custom View. The setters store remark,
 * refer, location, title and theme data, and buildAreas must run after them because it reads those
 * fields and appends shells to subAreas in a fixed order. onMeasure gives each shell its top and
 * sums their heights, and onDraw paints them in the same order. onTouchEvent finds the shell under
 * the finger and forwards a shifted copy of the event to it. reset and recycle hand the shells
 * back through SubAreaShell.recycleAll; the released flag, which buildAreas clears, keeps this
 * from happening twice.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.RecycleableWrapper;
import com.syteria.proxy.feedcomponent.model.CellLbsInfo;
import com.syteria.proxy.feedcomponent.model.CellReferInfo;
import com.syteria.proxy.feedcomponent.model.CellRemarkInfo;
import com.syteria.proxy.feedcomponent.model.CellTheme;
import com.syteria.proxy.feedcomponent.model.CellTitleInfo;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import java.util.ArrayList;
import java.util.Iterator;

import mqq.app.MobileQQ;

import unnamed.FeedAttachClickListener;

public class FeedAttachView extends View implements RecycleableWrapper {
    public static final int TYPE_NONE = 0;
    /**
     * Top margin for the first shell that buildAreas adds, 4dp scaled by density; at density 2.0
     * it is 8 px.
     */
    public static final int smallGap = (int)(4.0F * GlobalEnv.getDensity());
    /**
     * Assigned in the static block as -1.25dp, so every shell after the first is pulled slightly
     * up toward the one above it.
     */
    public static final int negativeGap;

    public OnFeedElementClickListener feedClickListener;
    /**
     * List order is both the vertical draw order and the order findAreaAt searches in.
     */
    private final ArrayList<SubAreaShell> subAreas;
    private LightSingleLineTextArea headerArea;
    private CellRemarkInfo remarkInfo;
    private CellReferInfo referInfo;
    private CellLbsInfo lbsInfo;
    private CellTitleInfo titleInfo;
    private FeedTextArea likeListArea;
    protected SubAreaShell.OnAreaClickListener areaClickListener;
    /**
     * Shell that took the last touch; when the finger moves onto another shell, this one gets
     * cancelTouch first.
     */
    private SubAreaShell pressedShell;

    public int feedPos;
    private int totalHeight;
    protected boolean isOnBottom;
    /**
     * True once the shells have been recycled, so reset and recycle don't recycle the same list
     * twice.
     */
    protected boolean released;
    protected CellTheme cellTheme;

    public static CellLbsInfo getLbsInfo(FeedAttachView feedAttachView) {
        return feedAttachView.lbsInfo;
    }

    public static CellReferInfo getReferInfo(FeedAttachView feedAttachView) {
        return feedAttachView.referInfo;
    }

    public static CellRemarkInfo getRemarkInfo(FeedAttachView feedAttachView) {
        return feedAttachView.remarkInfo;
    }

    /**
     * The header area gets its title color and 12 size here, and reset restores the same color.
     */
    private void initAreas() {
        this.headerArea = new LightSingleLineTextArea(14);
        this.headerArea.setTextColor(AreaManager.sColorTitle);
        this.headerArea.setTextSize(AreaManager.sFontSize12);
    }

    public FeedAttachView(Context paramContext) {
        super(paramContext);
        // When the flag is set, naming the MobileQQ class forces it to load before the view is
        // used.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.subAreas = new ArrayList<>();
        this.areaClickListener = new FeedAttachClickListener(this);
        initAreas();
    }

    public FeedAttachView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        this.subAreas = new ArrayList<>();
        this.areaClickListener = new FeedAttachClickListener(this);
        initAreas();
    }

    public FeedAttachView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.subAreas = new ArrayList<>();
        this.areaClickListener = new FeedAttachClickListener(this);
        initAreas();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int i = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        this.totalHeight = 0;
        Iterator localIterator = this.subAreas.iterator();
        while (localIterator.hasNext()) {
            SubAreaShell subAreaShell = (SubAreaShell) localIterator.next();
            // Records each shell's offset so findAreaAt can compare the touch with
            // getTop/getBottom; shells 20 and 30 high get tops 0 and 20, for a total of 50.
            subAreaShell.setTop(this.totalHeight);
            this.totalHeight += subAreaShell.getHeight();
        }
        int realHeight = this.isOnBottom ? this.totalHeight + 0 : this.totalHeight;
        setMeasuredDimension(i, realHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save/restore undoes the padding and per-shell translations, so later drawing on this
        // canvas is unaffected.
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        Iterator<SubAreaShell> iterator = subAreas.iterator();
        while (iterator.hasNext()) {
            SubAreaShell subAreaShell = iterator.next();
            subAreaShell.draw(canvas, null);
            // Moving down by each shell's height matches the tops given in onMeasure, so drawing
            // and hit-testing line up.
            canvas.translate(0.0F, subAreaShell.getHeight());
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float f1 = event.getX();
        float f2 = event.getY();
        SubAreaShell curShell = findAreaAt(f1, f2);
        // Cancels the touch on the old shell when the finger leaves it, so it does not stay
        // pressed.
        if (curShell != this.pressedShell) {
            if (this.pressedShell != null) {
                this.pressedShell.cancelTouch();
            }
            this.pressedShell = curShell;
        }
        if (curShell != null) {
            // A copy is shifted into the shell's own coordinates and recycled afterwards; with a
            // shell top of 20, a touch at y 35 arrives as y 15, and super still gets the unshifted
            // event.
            MotionEvent localMotionEvent = MotionEvent.obtain(event);
            localMotionEvent.offsetLocation(curShell.getLeft() * -1, curShell.getTop() * -1);
            boolean handled = curShell.onTouchEvent(localMotionEvent);
            localMotionEvent.recycle();
            if (handled) return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Linear scan with inclusive edges that returns the first match, so where negative gaps make
     * shells touch, the earlier shell wins; returns null when nothing contains the point.
     */
    private SubAreaShell findAreaAt(float x, float y) {
        Iterator iterator = this.subAreas.iterator();
        SubAreaShell subAreaShell;
        do {
            if (!iterator.hasNext()) return null;
            subAreaShell = (SubAreaShell) iterator.next();
        }
        while ((y < subAreaShell.getTop()) || (y > subAreaShell.getBottom()) || (x < subAreaShell.getLeft()) || (x > subAreaShell.getRight()));
        return subAreaShell;
    }

    public void buildAreas() {
        // the first added area gets the small gap, later ones the negative gap
        boolean needFirst = true;
        // Cleared only when a photo-shoot area is added, which then stops the location area from
        // being built.
        boolean needSecond = true;
        this.released = false;
        SubArea subArea;
        SubAreaShell subAreaShell;
        if (this.remarkInfo != null) {
            // A null area means nothing is added and needFirst stays true, so the next added shell
            // gets smallGap.
            subArea = AreaManager.getInstance().getColorTextArea(this.remarkInfo.getRemarkDisplayStr(), this.remarkInfo.getRemarkKey());
            if (subArea != null) {
                subAreaShell = SubAreaShell.obtain(subArea);
                subAreaShell.setTopMargin(smallGap);
                subAreaShell.setOnAreaClickListener(this.areaClickListener);
                subAreaShell.setHostView(this);
                this.subAreas.add(subAreaShell);
                needFirst = false;
            }
        }
        if (this.referInfo != null) {
            subArea = AreaManager.getInstance().getReferTextAreaWithTheme(this.referInfo.appName, this.referInfo.referKey, false, this.cellTheme);
            if (subArea != null) {
                subAreaShell = SubAreaShell.obtain(subArea);
                int i = needFirst ? smallGap : negativeGap;
                subAreaShell.setTopMargin(i);
                subAreaShell.setOnAreaClickListener(this.areaClickListener);
                subAreaShell.setHostView(this);
                this.subAreas.add(subAreaShell);
                needFirst = false;
            }
        }
        if (this.remarkInfo != null) {
            subArea = AreaManager.getInstance().getPhotoShootArea(this.remarkInfo.getShootInfoString(), this.remarkInfo.getShootKey());
            if (subArea != null) {
                subAreaShell = SubAreaShell.obtain(subArea);
                // Tapping the shoot area works only when location info has GPS; otherwise it is
                // recolored to the title color and its listener is cleared. The cast assumes
                // getPhotoShootArea returns a FeedTextAreaEx.
                if (this.lbsInfo != null && this.lbsInfo.hasGps()) {
                    subAreaShell.setOnAreaClickListener(this.areaClickListener);
                } else {
                    ((FeedTextAreaEx) subArea).setTextColor(AreaManager.sColorTitle);
                    subAreaShell.setOnAreaClickListener((SubAreaShell.OnAreaClickListener) null);
                }
                int i = needFirst ? smallGap : negativeGap;
                subAreaShell.setTopMargin(i);
                subAreaShell.setLeftMargin(AreaManager.dp2);
                subAreaShell.setHostView(this);
                this.subAreas.add(subAreaShell);
                needFirst = false;
                needSecond = false;
            }
        }
        if ((this.lbsInfo != null) && (needSecond)) {
            String lbsStr = this.lbsInfo.location;
            subArea = null;
            // The area is only requested when a location string exists; this shell gets no click
            // listener.
            if ((lbsStr != null) &&
                    ((subArea = AreaManager.getInstance().getTimeLbsAreaWithTheme(lbsStr, null, false, this.cellTheme)) != null)) {
                subAreaShell = SubAreaShell.obtain(subArea);
                subAreaShell.setTopMargin(needFirst ? smallGap : negativeGap);
                subAreaShell.setHostView(this);
                this.subAreas.add(subAreaShell);
                needFirst = false;
            }
        }
        if ((this.titleInfo != null) && (!TextUtils.isEmpty(this.titleInfo.summaryText))) {
            // likeListArea is created once and reused by later builds, but it is restyled and
            // remeasured each time.
            if (this.likeListArea == null) {
                this.likeListArea = new FeedTextArea(28);
            }
            this.likeListArea.setTextSize(AreaManager.sFontSize14Alt);
            this.likeListArea.setTextColor(AreaManager.sColorMain);
            this.likeListArea.setText(this.titleInfo.summaryText, 7);
            // Measured against the content width before wrapping, so the shell's height is known
            // to onMeasure.
            this.likeListArea.measure(AreaManager.sContentWidth, 0);
            subAreaShell = SubAreaShell.obtain(this.likeListArea);
            subAreaShell.setTopMargin(needFirst ? smallGap : negativeGap);
            subAreaShell.setOnAreaClickListener(this.areaClickListener);
            subAreaShell.setHostView(this);
            this.subAreas.add(subAreaShell);
        }
    }

    /**
     * Theme and header color are reset on every call, but shells are recycled only if not yet
     * released; remark, refer and location info are left as set.
     */
    public void reset() {
        this.cellTheme = null;
        this.headerArea.setTextColor(AreaManager.sColorTitle);
        if (!this.released) {
            SubAreaShell.recycleAll(this.subAreas);
            this.titleInfo = null;
            this.released = true;
        }
        this.pressedShell = null;
    }

    public void setFeedPos(int feedPos) {
        this.feedPos = feedPos;
    }

    public void setIsOnBottom(boolean isOnBottom) {
        this.isOnBottom = isOnBottom;
    }

    public void setOnFeedElementClick(OnFeedElementClickListener feedClickListener) {
        this.feedClickListener = feedClickListener;
    }

    public void setCellTheme(CellTheme cellTheme) {
        this.cellTheme = cellTheme;
    }

    public void setRemarkInfo(CellRemarkInfo remarkInfo) {
        this.remarkInfo = remarkInfo;
    }

    public void setReferInfo(CellReferInfo referInfo) {
        this.referInfo = referInfo;
    }

    public void setLbsInfo(CellLbsInfo lbsInfo) {
        this.lbsInfo = lbsInfo;
    }

    public void setTitleInfo(CellTitleInfo titleInfo) {
        this.titleInfo = titleInfo;
    }

    static {
        negativeGap = FeedUIHelper.dpToPx(-1.25F);
    }

    @Override
    public void recycle() {
        // Unlike reset, pressedShell and cellTheme are cleared only when a recycle actually
        // happens, and the header color is not touched.
        if (!released){
            SubAreaShell.recycleAll(subAreas);
            titleInfo = null;
            released = true;
            pressedShell = null;
            cellTheme = null;
        }
    }
}
