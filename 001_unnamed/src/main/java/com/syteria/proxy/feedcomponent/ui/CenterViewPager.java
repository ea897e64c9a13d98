package com.syteria.proxy.feedcomponent.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.common.PagerAdapter;

import java.lang.reflect.Method;

import mqq.app.MobileQQ;

import unnamed.PagerDataObserver;
import unnamed.SavedStateCreator;
import unnamed.SortItemComparator;

/**
 * A pager of the feed component's pages (ad cards, recommended feeds, banners) that can show its
 * pages narrower than itself and centred, with the neighbours peeking in at both sides: in centre
 * mode the space a page leaves free (1 - its width fraction) is split equally left and right of
 * it. It can also take the height of its tallest page (wrap content).
 *
 * Paging, touch and fling are the library pager's; the feed component's own PagerAdapter is
 * shown through it.
 */
public class CenterViewPager extends ViewPager {

    private static final String TAG = "CenterViewPager";

    /** Told of the page shown and of scrolling between pages. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /** The layout of a page: its place in the adapter, and whether it is fixed (not paged). */
    public static class LayoutParams extends ViewPager.LayoutParams {
        public boolean fixed;
        public int position;

        public LayoutParams() {
            super();
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    /** The state kept across a restart of the view: the page shown and the adapter's own state. */
    public static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());

        int position;
        Parcelable adapterState;
        ClassLoader loader;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            ClassLoader l = loader != null ? loader : getClass().getClassLoader();
            this.position = in.readInt();
            this.adapterState = in.readParcelable(l);
            this.loader = l;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.position);
            out.writeParcelable(this.adapterState, flags);
        }
    }

    /** The feed component's adapter of the pages. */
    public PagerAdapter adapter;
    /** Offsets count in page widths rather than in the centring margin. */
    public boolean usePageWidth;
    /** Pages are the pager's children laid out by the page (see setCenterModeChildren). */
    protected boolean childMode;
    /** The first page is centred. */
    protected boolean centerChildren;
    /** The part of the pager's width left free on each side of a centred page (0..0.5). */
    protected float centerOffset;

    private boolean centerMode;
    private boolean wrapContent;
    private int scrollState;
    private OnPageChangeListener pageChangeListener;
    private final AdapterBridge bridge = new AdapterBridge();
    private DataSetObserver dataObserver;

    public CenterViewPager(Context context) {
        super(context);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        init();
    }

    public CenterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClipToPadding(false);
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                setScrollState(CenterViewPager.this, state);
            }
        });
    }

    // ---- adapter --------------------------------------------------------------------------------

    public void setAdapter(PagerAdapter pagerAdapter) {
        if (this.adapter != null && this.dataObserver != null) {
            callObserverMethod(this.adapter, "unregisterDataSetObserver", this.dataObserver);
        }
        if (pagerAdapter == null) {
            super.setAdapter(null);
        }
        this.adapter = pagerAdapter;
        if (pagerAdapter != null) {
            this.dataObserver = new PagerDataObserver(this, new SortItemComparator());
            callObserverMethod(pagerAdapter, "registerDataSetObserver", this.dataObserver);
            super.setAdapter(this.bridge);
        }
        updateCenterOffset();
    }

    /**
     * The feed component's adapter keeps its observer methods to its own package; they are
     * reached by name so the pager hears of data changes.
     */
    private static void callObserverMethod(PagerAdapter pagerAdapter, String name, DataSetObserver observer) {
        try {
            Method m = PagerAdapter.class.getDeclaredMethod(name, DataSetObserver.class);
            m.setAccessible(true);
            m.invoke(pagerAdapter, observer);
        } catch (Exception e) {
            Log.w(TAG, "cannot " + name + ": " + e);
        }
    }

    /** The adapter's data changed: the pages are made again. */
    public void dataSetChanged() {
        this.bridge.notifyDataSetChanged();
        updateCenterOffset();
    }

    /** Lays the pages out again after the scroll settled. */
    public void refreshPages() {
        dataSetChanged();
        requestLayout();
    }

    // ---- pages --------------------------------------------------------------------------------

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /** Shows the page with the pages centred, without scrolling to it. */
    public void setCurrentItemInCenter(int item) {
        this.centerChildren = true;
        updateCenterOffset();
        setCurrentItem(item, false);
    }

    /** always: set the page even when it is the one shown (the page is laid out again). */
    public void setCurrentItemInternal(int item, boolean smoothScroll, boolean always) {
        if (always && item == getCurrentItem()) {
            refreshPages();
        }
        setCurrentItem(item, smoothScroll);
    }

    /** Pages narrower than the pager are shown centred, with their neighbours at the sides. */
    public void setCenterMode(boolean centerMode) {
        this.centerMode = centerMode;
        updateCenterOffset();
    }

    public void setCenterModeChildren(boolean childMode, boolean centerChildren) {
        this.childMode = childMode;
        this.centerChildren = centerChildren;
        updateCenterOffset();
    }

    /** The pager takes the height of its tallest page. */
    public void setWrapContentEnabled(boolean enabled) {
        this.wrapContent = enabled;
        requestLayout();
    }

    private void updateCenterOffset() {
        if ((this.centerMode || this.centerChildren) && this.adapter != null && this.adapter.getCount() > 0) {
            float width = this.adapter.getPageWidth(0);
            this.centerOffset = width < 1.0F ? (1.0F - width) / 2.0F : 0.0F;
        } else if (!this.centerChildren) {
            this.centerOffset = 0.0F;
        }
        applyCenterPadding(getWidth());
    }

    /** The free space of each side, in pixels, as padding the pages scroll under. */
    private void applyCenterPadding(int width) {
        int side = (int) (this.centerOffset * width);
        if (getPaddingLeft() != side || getPaddingRight() != side) {
            setPadding(side, getPaddingTop(), side, getPaddingBottom());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyCenterPadding(w);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.wrapContent) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Records the scroll state and tells the listener. */
    public static void setScrollState(CenterViewPager pager, int state) {
        if (pager.scrollState == state) {
            return;
        }
        pager.scrollState = state;
        if (pager.pageChangeListener != null) {
            pager.pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    /** The free space left of a centred page, in pixels. */
    public static float getCenterOffset(CenterViewPager pager) {
        return pager.centerOffset * pager.getWidth();
    }

    // ---- layout params and state ------------------------------------------------------------------

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return generateDefaultLayoutParams();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams && super.checkLayoutParams(p);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.position = getCurrentItem();
        if (this.adapter != null) {
            state.adapterState = this.adapter.saveState();
        }
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        if (this.adapter != null) {
            this.adapter.restoreState(saved.adapterState, saved.loader);
            setCurrentItem(saved.position, false);
        }
    }

    /** Shows the feed component's adapter to the library pager. */
    private final class AdapterBridge extends android.support.v4.view.PagerAdapter {

        @Override
        public int getCount() {
            return adapter != null ? adapter.getCount() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter != null && adapter.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = adapter.createItem(container, position);
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (adapter.isViewFromObject(child, item) && child.getLayoutParams() instanceof LayoutParams) {
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    lp.position = position;
                    lp.fixed = false;
                }
            }
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            adapter.removeItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {
            return adapter != null ? adapter.getItemPosition(object) : POSITION_NONE;
        }

        @Override
        public float getPageWidth(int position) {
            if (adapter == null) {
                return 1.0F;
            }
            float pageWidth = adapter.getPageWidth(position);
            return centerOffset > 0.0F ? pageWidth / (1.0F - 2.0F * centerOffset) : pageWidth;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return adapter != null ? adapter.getPageTitle(position) : null;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            adapter.setPrimaryItem(container, position, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            adapter.beginUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            adapter.endUpdate(container);
        }
    }
}
