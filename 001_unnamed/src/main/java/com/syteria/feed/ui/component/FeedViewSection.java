package com.syteria.feed.ui.component;

import android.content.Context;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import com.syteria.feed.ui.comment.AreaLayoutParamsBase;
import android.widget.TextView;

import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.widget.textwidget.CellTextView;
import com.tencent.qphone.base.util.BaseApplication;

/**
 * One part of a feed view. Subclasses find their child views in initView, which runs from the
 * constructor before any subclass field initializers. So initView must not rely on subclass
 * fields.
 */
public abstract class FeedViewSection {
    protected Context context;
    public OnFeedElementClickListener feedElementClickListener;
    protected boolean initialized;
    public int position;
    protected float ratio;
    protected View rootView;

    protected abstract void initView(View view);

    public abstract boolean isDataReady();

    public abstract void recycle();

    public abstract void updateView();

    /** Layout figures of the list the section is drawn in; null when made without them. */
    protected AreaLayoutParamsBase layoutParams;

    /** A section whose areas are laid out with the given figures. */
    public FeedViewSection(AreaLayoutParamsBase layoutParams, Context context, View rootView) {
        this.layoutParams = layoutParams;
        this.rootView = rootView;
        this.context = context;
        initView(rootView);
    }

    public FeedViewSection(Context context, View rootView) {
        this.rootView = rootView;
        this.context = context;
        initView(rootView);
    }

    /**
     * Once the data is ready, refresh only updates the view. Otherwise it marks the section
     * initialized, binds the data, and then loads it, in that order.
     */
    public final void refresh() {
        if (isDataReady()) {
            updateView();
            return;
        }
        this.initialized = true;
        bindData();
        loadData();
    }

    public abstract void bindData();

    /** Set when the feed being bound has data for this section; sections left unused are hidden. */
    protected boolean used;

    public void setUsed(boolean used) {
        this.used = used;
    }

    public boolean isUsed() {
        return used;
    }

    /** After binding: the section's area is shown when it was used for this feed, hidden otherwise. */
    public void updateVisibility() {
        setVisibility(used ? View.VISIBLE : View.GONE, getAreaView());
    }

    /** The view the section owns (its root view; a section built on a whole feed row gives its own area). */
    protected View getAreaView() {
        return rootView;
    }

    /** The row is reused for another feed: the section lets go of what it showed. */
    public void reset() {
        recycle();
    }

    /** The section shows its bound data (binding and loading it first when not ready). */
    public void update() {
        refresh();
    }

    protected abstract void loadData();

    public void setOnFeedElementClickListener(OnFeedElementClickListener CategoryChangeListener) {
        this.feedElementClickListener = CategoryChangeListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    public final Context getContext() {
        // Falls back to the application context when none was given.
        return this.context != null ? this.context : BaseApplication.getContext();
    }

    protected static void setTouchDelegate(View setTouchDelegateView, View DelegateView) {
        Rect delegateArea = new Rect();
        // The delegate rectangle is DelegateView's bounds in its parent setTouchDelegateView. It is
        // read at call time, so a view that has not been laid out yet gives an empty area.
        DelegateView.getHitRect(delegateArea);
        setTouchDelegateView.setTouchDelegate(new TouchDelegate(delegateArea, DelegateView));
    }

    protected static void setVisibility(int visibility, View view) {
        // The visibility is set only when it changes, which avoids needless layout requests. A
        // null view is ignored.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    protected static void setViewVisbile(View view) {
        // 0 is View.VISIBLE and 8 is View.GONE.
        setVisibility(0, view);
    }

    protected static void setViewGone(View view) {
        setVisibility(8, view);
    }

    protected static void setTextColorAndSize(int color, int size, TextView textView) {
        // -1 means leave the current color or size unchanged.
        if (color != -1) {
            textView.setTextColor(color);
        }
        if (size != -1) {
            textView.setTextSize(size);
        }
    }

    protected static void setTextColorAndSize(int color, int size, CellTextView textView) {
        if (color != -1) {
            textView.setTextColor(color);
        }
        if (size != -1) {
            textView.setTextSize(size);
        }
    }

    protected static boolean isEmpty(String string) {
        // Whitespace-only strings count as empty.
        return string == null || string.trim().length() == 0;
    }

    public static boolean isUrlEmpty(PictureUrl url) {
        return url == null || url.url == null || url.url.trim().length() == 0;
    }
}
