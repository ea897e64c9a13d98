/*
 * Shows a row of remote pictures in a WorkSpaceView pager that wraps around endlessly, with dot
 * indicators and timed automatic page turns. setImages builds the pages, padding a list of more
 * than one picture with a copy of the last page in front and of the first page at the end. The
 * pager calls onScreenChanged, which jumps off those copies without animation and maps the screen
 * to a dot index. startAutoScroll queues a page-change message on a handler built around a weak
 * reference to this view; touching the pager stops it and lifting the finger restarts it. Callers
 * should call release when the banner goes away.
 */
package com.syteria.cover.ui;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.syteria.config.BaseConfig;
import com.syteria.preview.view.DotNumberView;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.WorkSpaceView;
import com.syteria.widget.WorkSpaceView.OnScreenChangeListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.BannerIdleHandler2;
import unnamed.AutoScrollHandler;
import android.view.View;

public class BannerView extends RelativeLayout implements WorkSpaceView.OnScreenChangeListener {
    /**
     * Milliseconds between automatic page turns; each startAutoScroll call starts this wait over.
     */
    private static final int AUTO_SCROLL_DELAY = 5000;
    private static final int PAGE_CHANGE_MSG = 1;
    private AutoScrollHandler autoScrollHandler;
    private Context context;
    private DotNumberView dotView;
    private WorkSpaceView workSpace;
    /**
     * Outside listener; it gets each raw screen number after the banner's own wrap and dot
     * handling.
     */
    private WorkSpaceView.OnScreenChangeListener screenChangeListener;

    // Accessors for the touch, idle and handler helpers.
    public static DotNumberView getDotView(BannerView view) {
        return view.dotView;
    }

    public static WorkSpaceView getWorkSpace(BannerView view) {
        return view.workSpace;
    }

    public static void refreshDot(BannerView view, int pos) {
        view.updateDot(pos);
    }

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.autoScrollHandler = new AutoScrollHandler(new WeakReference<>(this));
        this.context = context;
        initView(context);
    }

    public void setNavgationVisible(boolean visible) {
        if (this.dotView != null) {
            this.dotView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * From the last real page this lands on the copy of the first page, and onScreenChanged then
     * jumps to screen 1 without animation.
     */
    public void smoothScrollToNext() {
        this.workSpace.snapToScreenWithDuration(this.workSpace.getCurrentScreen() + 1, 300);
    }

    private void initView(Context context) {
        // Inflating into this layout makes the pager and dot view children of the banner, so they
        // can be found by ID right after.
        LayoutInflater.from(context).inflate(2130904188, this);
        this.workSpace = (WorkSpaceView) findViewById(2131301207);
        this.workSpace.setOnScreenChangeListener(this);
        this.workSpace.setDelayCallback(true);
        this.dotView = (DotNumberView) findViewById(2131301208);
    }

    /**
     * A null or empty list returns before removeAllViews, so the old pages stay. With three URLs
     * a, b, c the children become c, a, b, c, a, tagged 2, 0, 1, 2, 0, and getPageCount gives 5 -
     * 2 = 3. A single URL gives one child with no copies, no touch listener and no auto scroll.
     * Elements are cast to String, so any other element type throws a ClassCastException.
     */
    public void setImages(ArrayList arrayList, OnClickListener clickListener) {
        if (arrayList != null) {
            if (!arrayList.isEmpty()) {
                this.workSpace.removeAllViews();
                int count = arrayList.size();
                // A copy of the last page in front and of the first page at the end lets the pager wrap around.
                if (count > 1) {
                    createItem((String) arrayList.get(count - 1), clickListener).setTag(Integer.valueOf(count - 1));
                }
                for (int i = 0; i < count; i++) {
                    createItem((String) arrayList.get(i), clickListener).setTag(Integer.valueOf(i));
                }
                if (count > 1) {
                    createItem((String) arrayList.get(0), clickListener).setTag(Integer.valueOf(0));
                }
                // Touch pausing and the idle handler are set up only when there is more than one
                // page to scroll through.
                if (count > 1) {
                    this.workSpace.setOnTouchListener(new BannerTouchListener(this));
                    Looper.myQueue().addIdleHandler(new BannerIdleHandler2(this, count));
                }
            }
        }
    }

    /**
     * A finger on the banner holds the automatic scrolling; it starts again once the finger is
     * lifted. The touch itself goes on to the work space, which scrolls the pictures.
     */
    static class BannerTouchListener implements android.view.View.OnTouchListener {
        final BannerView banner;

        BannerTouchListener(BannerView banner) {
            this.banner = banner;
        }

        @Override
        public boolean onTouch(android.view.View view, android.view.MotionEvent event) {
            // Masking folds pointer-specific codes into their base action; a second finger gives
            // ACTION_POINTER_DOWN, which falls to default.
            switch (event.getAction() & android.view.MotionEvent.ACTION_MASK) {
                case android.view.MotionEvent.ACTION_DOWN:
                    banner.stopAutoScroll();
                    break;
                case android.view.MotionEvent.ACTION_UP:
                case android.view.MotionEvent.ACTION_CANCEL:
                    banner.startAutoScroll();
                    break;
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the pager still handles the drag.
            return false;
        }
    }

    /**
     * A banner picture came in: its view keeps the screen width and takes the height of the
     * picture's proportions.
     */
    static class BannerImageListener implements com.syteria.widget.AsyncImageable.AsyncImageListener {
        final BannerView banner;
        final AsyncImageView imageView;

        BannerImageListener(BannerView banner, AsyncImageView imageView) {
            this.banner = banner;
            this.imageView = imageView;
        }

        @Override
        public void onLoadSuccess(com.syteria.widget.AsyncImageable imageable) {
            android.graphics.drawable.Drawable drawable = imageView.getDrawable();
            // Intrinsic size is -1 for drawables without one, and a width of zero would divide by
            // zero below.
            if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                return;
            }
            int width = imageView.getLayoutParams().width;
            // Integer maths, truncated: a 1080 px wide view and a 640 by 320 picture give 1080 *
            // 320 / 640 = 540 px.
            imageView.getLayoutParams().height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
            imageView.requestLayout();
        }
    }

    public void startAutoScroll() {
        // With one child or none there is nothing to scroll to. Removing first keeps at most one
        // pending message, so repeated calls restart the wait instead of stacking turns.
        if (this.workSpace.getChildCount() > 1) {
            this.autoScrollHandler.removeMessages(PAGE_CHANGE_MSG);
            this.autoScrollHandler.sendEmptyMessageDelayed(PAGE_CHANGE_MSG, AUTO_SCROLL_DELAY);
        }
    }

    /** The screen holding the banner goes away: scrolling stops and no message stays queued. */
    public void release() {
        stopAutoScroll();
        // Passing null removes every queued message and posted runnable on this handler, not only
        // page turns.
        this.autoScrollHandler.removeCallbacksAndMessages(null);
    }

    public void stopAutoScroll() {
        this.autoScrollHandler.removeMessages(PAGE_CHANGE_MSG);
        if (this.workSpace != null) {
            this.workSpace.abortScroll();
        }
    }

    private AsyncImageView createItem(String url, OnClickListener clickListener) {
        // With the pager as root the inflater attaches the item and returns the pager, so the new
        // item is fetched as the pager's last child.
        LayoutInflater.from(this.context).inflate(2130904189, this.workSpace);
        AsyncImageView imageView = (AsyncImageView) this.workSpace.getChildAt(this.workSpace.getChildCount() - 1);
        int width = BaseConfig.getScreenWidth();
        imageView.getLayoutParams().width = width;
        imageView.setAsyncImageListener(new BannerImageListener(this, imageView));
        imageView.setMaxWidth(width);
        imageView.setAsyncImage(url);
        imageView.setOnClickListener(clickListener);
        return imageView;
    }

    private void updateDot(int pos) {
        // The dot count comes from getPageCount, so the two wrap copies never get dots.
        this.dotView.setDotImage(pos, getPageCount());
    }

    /**
     * Zero children, as before setImages, and a single child both give 1.
     */
    public int getPageCount() {
        int count = this.workSpace.getChildCount();
        if (count > 1) {
            return count - 2;
        }
        return 1;
    }

    @Override
    public void onScreenChanged(int screen) {
        int index = 0;
        int pageCount = getPageCount();
        // Jump from the wrap-around copies back to the real pages.
        if (screen == 0) {
            this.workSpace.setScreen(pageCount, false);
        }
        if (screen >= pageCount + 1 && pageCount > 1) {
            this.workSpace.setScreen(1, false);
        }
        // Trace with three pages (five screens): screen 0 jumps to 3 and shows dot 2; screen 4
        // jumps to 1 and leaves the index at 0; screen 2 shows dot 1. With one page no dot is
        // updated.
        if (pageCount > 1) {
            if (screen <= 0) {
                index = pageCount - 1;
            } else if (screen < pageCount + 1) {
                index = screen - 1;
            }
            updateDot(index);
        }
        // The outside listener gets the screen number before the wrap mapping, not the dot index.
        if (this.screenChangeListener != null) {
            this.screenChangeListener.onScreenChanged(screen);
        }
    }

    public void setOnScreenChangeListener(WorkSpaceView.OnScreenChangeListener listener) {
        this.screenChangeListener = listener;
    }
}
