/*
 * Abstract base for a feed item view. It inflates the subclass's layout, adds it as a child at
 * full width and wrapped height, and then lets the subclass find its parts in it. Both
 * constructors run the same init, which stores the click listener and handler in fields that
 * subclasses read. refresh, recycle and setExpanded are left to subclasses.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Vector;

/**
 * 信息流controller
 * 
 */
public abstract class FeedView extends LinearLayout {

    protected Vector<BaseFeedView> elements = new Vector<BaseFeedView>();
    /** The views of this feed's parts that its helpers looked up (see BaseFeedHelper). */
    public final java.util.ArrayList<View> elementViews = new java.util.ArrayList<View>();
    protected OnFeedElementClickListener clickListener;
    protected Handler handler;
    protected Context context;
    
    public FeedView(Context context, OnFeedElementClickListener listener,Handler handler) {
        super(context);
        init(context, listener,handler);
    }

    protected abstract void initViews(View view);

    protected abstract int getLayoutId();

    public FeedView(Context context, OnFeedElementClickListener listener, Handler handler, AttributeSet attr) {
        super(context, attr);
        init(context, listener, handler);
    }

    /**
     * init runs inside the superclass constructor, so getLayoutId and initViews execute before a
     * subclass's own field initialisers and must not rely on those fields.
     */
    private void init(Context context, OnFeedElementClickListener listener, Handler _handler) {
        this.context = context;
        clickListener = listener;
        handler = _handler;
        int layout = getLayoutId();
        // The assert is checked only when assertions are enabled; otherwise a non-positive id goes
        // straight to inflate.
        assert (layout > 0) : "布局id非法";
        // With a null root, the layout's own root parameters are not applied, so fill-parent width
        // and wrap-content height are set here instead.
        View view = LayoutInflater.from(context).inflate(layout, null);
        addView(view, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        initViews(view);
    }

    public void setOnFeedElementClickListener(OnFeedElementClickListener listener) {
        clickListener = listener;
    }

    /**
     * 刷新，内容变化后使用
     */
    public abstract void refresh();


    public abstract void recycle();

    @Override
    public android.graphics.Bitmap getDrawingCache(boolean autoScale) {

        // Always null, so callers never get a cached bitmap of this view.
        return null;
    }
    /**
     * 
     * 设置是否完整显示内容
     */
    public abstract void setExpanded(boolean isExpanded);
    




}
