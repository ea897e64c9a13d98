/*
 * Abstract FrameLayout base for feed item views. It holds the feed and container positions, event
 * and click listeners, a separate feed context and a used flag. Subclasses provide onActivate,
 * reset and isVisible, and activate calls onActivate only while isVisible is false. Helpers cover
 * touch delegation, visibility changes, optional text styling, blank checks and a screen width
 * cached across all instances.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Display;
import android.view.TouchDelegate;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;
import com.syteria.proxy.feedcomponent.ui.OnFeedEventListener;

import mqq.app.MobileQQ;

public abstract class BaseFeedView extends FrameLayout {
    public int feedPosition;

    protected int containerPosition;

    protected OnFeedEventListener eventListener;

    public OnFeedElementClickListener elementClickListener;

    public Context feedContext;

    protected float density;

    protected boolean used;

    private static int cachedWidth;
    private static int cachedOrientation = -1;

    protected abstract void onActivate();

    public abstract void reset();

    protected abstract boolean isVisible();

    public BaseFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        // Display density is read once at construction for subclasses to scale by.
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * used is set to true before onActivate runs; setUsed can clear it later.
     */
    public void activate() {
        if (!isVisible()) {
            used = true;
            onActivate();
        }
    }

    public void setOnFeedEventListener(OnFeedEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setOnFeedElementClickListener(OnFeedElementClickListener elementClickListener) {
        this.elementClickListener = elementClickListener;
    }

    /**
     * Both views should be laid out, since their window locations are read at call time.
     * setTouchDelegate replaces any delegate target already had.
     */
    protected void bindTouchArea(View target, View area) {
        Rect r = new Rect();
        // The delegate covers area's own drawing rect, moved from area's coordinates into
        // target's.
        area.getDrawingRect(r);
        int[] areaLoc = new int[2];
        int[] targetLoc = new int[2];
        area.getLocationInWindow(areaLoc);
        target.getLocationInWindow(targetLoc);
        r.offset(areaLoc[0] - targetLoc[0] - area.getScrollX(), areaLoc[1] - targetLoc[1] - area.getScrollY());
        target.setTouchDelegate(new TouchDelegate(r, area));
    }

    /**
     * A null view is ignored, and setVisibility is skipped when the value would not change.
     */
    protected void setVisibilityIfChanged(int visibility, View view) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    protected void show(View view) {
        setVisibilityIfChanged(VISIBLE, view);
    }

    protected void hide(View view) {
        setVisibilityIfChanged(GONE, view);
    }

    /**
     * Passing -1 for either value leaves that attribute unchanged; the size goes to
     * TextView.setTextSize, which reads it as scaled pixels.
     */
    protected void applyTextStyle(int color, int size, TextView view) {
        if (color != -1) {
            view.setTextColor(color);
        }
        if (size != -1) {
            view.setTextSize(size);
        }
    }


    public void setFeedPosition(int position) {
        this.feedPosition = position;
    }

    public int getFeedPosition() {
        return feedPosition;
    }

    public void setContainerPosition(int pos) {
        containerPosition = pos;
    }

    public int getContainerPosition() {
        return containerPosition;
    }

    /**
     * Whitespace-only strings count as blank, as do null and empty.
     */
    protected static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    protected static boolean isEmptyUrl(PictureUrl picUrl) {
        return picUrl == null || picUrl.url == null || picUrl.url.trim().length() == 0;
    }

    /**
     * Width and orientation are static, so every feed view shares one cache. The starting value of
     * -1 forces the first read, and later calls re-read the width only when the display's
     * orientation value differs from the cached one.
     */
    @SuppressWarnings("deprecation")
    protected int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int orientation = display.getOrientation();
        if (orientation != cachedOrientation) {
            cachedWidth = display.getWidth();
            cachedOrientation = orientation;
        }
        return cachedWidth;

    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public boolean isUsed() {
        return used;
    }

    public final void setFeedContext(Context context) {
        this.feedContext = context;
    }

    public final Context getFeedContext() {
        return feedContext;
    }
}
