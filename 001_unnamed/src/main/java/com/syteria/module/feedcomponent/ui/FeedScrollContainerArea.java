/*
 * Shows a horizontally swiping pager of feed cards inside one item of an outer feed list.
 * setScrollContent takes the container feed and its page feeds, sizes the pager and hands the
 * pages to the inner adapter. The adapter builds each page only when it is needed: it takes a
 * pooled feed view, wraps it in a LinearLayout and binds it, then returns the view to the pool
 * when the pager removes the page. The first page feed picks the style, which sets page margins
 * and widths. Touches switch off the outer list's scrolling until the gesture ends, and static
 * accessors expose state to the page-change listener and the pre-scroll helper.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.actionreport.UserActionReportHelper;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.AbsFeedView;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;
import com.syteria.module.feedcomponent.ui.common.PagerAdapter;
import com.syteria.proxy.feedcomponent.ui.WrapContentViewPager;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.ScrollContainerPageChangeListener;
import com.syteria.proxy.feedcomponent.IFeedComponentUI;

public class FeedScrollContainerArea extends BaseFeedView {

    /**
     * Shared by every instance: getPageWidth overwrites it for each page it measures, so its value
     * only reflects the last page asked about.
     */
    private static float pageScale = AreaManager.sWidthRatio;

    private WrapContentViewPager viewPager;

    private FeedContainerViewPager pagerAdapter;

    private BusinessFeedData feedData;
    /**
     * Index of this item in the outer feed list; copied into the adapter and stored as this view's
     * tag.
     */
    private int feedPosition3;
    private ArrayList<BusinessFeedData> feedDataList;
    /**
     * Page shown now, seeded from the container feed's currShowIndex in setScrollContent and
     * changed through setCurrentIndex.
     */
    private int currentIndex;
    /**
     * Alpha last passed to setAlpha; pages created afterwards take it in createPageView.
     */
    private int alpha;
    private FeedRecommAction recommAction;


    private FeedContainerPreScroll preScroll;

    private Context context;

    /**
     * Page styles picked by updateStyle from the first page feed: A for a sub-item of the new
     * single-ad container style, B otherwise; A changes margins and page widths.
     */
    private final int styleTypeA= 3001;
    private final int styleTypeB= 3002;
    private int currentStyle = styleTypeB;



    public FeedScrollContainerArea(Context context, AttributeSet attrs){
        super(context, attrs);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        initView(context);
    }

    // Accessors of the page-change listener (unnamed.ScrollContainerPageChangeListener).
    public static FeedContainerViewPager getPagerAdapter(FeedScrollContainerArea area) {
        return area.pagerAdapter;
    }

    public static void applyPaddingTo(FeedScrollContainerArea area, View view) {
        area.updatePagePadding(view);
    }

    public static int getCurrentIndex(FeedScrollContainerArea area) {
        return area.currentIndex;
    }

    public static void setCurrentIndex(FeedScrollContainerArea area, int index) {
        area.currentIndex = index;
    }

    public static BusinessFeedData getFeedData(FeedScrollContainerArea area) {
        return area.feedData;
    }

    public static ArrayList<BusinessFeedData> getFeedDataList(FeedScrollContainerArea area) {
        return area.feedDataList;
    }

    public static FeedContainerPreScroll getPreScroll(FeedScrollContainerArea area) {
        return area.preScroll;
    }

    public static FeedRecommAction getRecommAction(FeedScrollContainerArea area) {
        return area.recommAction;
    }

    /**
     * Inflates the layout, finds the pager and gives it a fresh adapter, starting in center mode
     * on page 0. The default height is content width over 1.78, e.g. 1000 px gives 561 px, until
     * setScrollContent sets the real one.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(FeedResources.getAttrResId(1652), this);
        viewPager = (WrapContentViewPager) findViewById(FeedResources.getViewId(2304));
        pagerAdapter = new FeedContainerViewPager();
        viewPager.setDefaultHeight((int) (AreaManager.sContentWidth / 1.78f));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCenterMode(true);
        viewPager.setCurrentItemInCenter(0);
        viewPager.setOnPageChangeListener(new ScrollContainerPageChangeListener(this));
        preScroll = new FeedContainerPreScroll();
    }

    public void bindAdapter(BaseAdapter adapter){

        // Integer math multiplies before dividing: a 1080 px screen gives 216 px. When the first
        // page is a square card the width comes from the card height instead, e.g. 600 gives 120.
        int paddingWidth = AreaManager.sScreenWidth *1/5;    // default

        BusinessFeedData data = pagerAdapter.getData(0);
        if(data != null && data.isSquareCardStyle()){
            paddingWidth = AreaManager.squareCardHeight * 1/5;
        }
        // Reads feedData and feedPosition3, so setScrollContent and setFeedPosition need to have
        // run before this.
        preScroll.attach(feedData, viewPager, paddingWidth, adapter, feedPosition3);
    }
    /** The area holds pages and is on screen. */
    public boolean isActive() {
        return feedDataList != null && getVisibility() == VISIBLE;
    }

    /** Re-attaches the pre-scroll to the list's adapter (the list went idle). */
    public void refresh(BaseAdapter adapter) {
        bindAdapter(adapter);
    }

    /**
     * feedData must not be null; feedDataList may be null, which leaves the pager empty.
     */
    public void setScrollContent(BusinessFeedData feedData, ArrayList<BusinessFeedData> feedDataList){
        this.feedData = feedData;
        // The pager reopens on the page this container feed last showed.
        currentIndex = this.feedData.currShowIndex;
        this.feedDataList = feedDataList;

        // 调整FeedArea的margin
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        if(feedData.isSingleAdvContainerNewStyle()){
            layoutParams.setMargins(0, AreaManager.dp5, 0, AreaManager.dp10);
        }else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        viewPager.setLayoutParams(layoutParams);

        // Base height is content width over 1.78; a square-card first page uses squareCardHeight
        // instead, and a button row adds dp53 at the bottom or dp44 for the global style. E.g. a
        // 1000 px width with a bottom button gives 561 + dp53.
        int height = (int) (AreaManager.sContentWidth / 1.78f);

        if(feedDataList!=null && !feedDataList.isEmpty() && feedDataList.get(0)!=null && feedDataList.get(0).isSquareCardStyle()){
            height = AreaManager.squareCardHeight;
        }
        if(feedData.isCardStyleButtonButtom()){ // 按钮高度
            height += AreaManager.dp53;
        }else if(feedData.isCardStyleButtonGlobal()){
            height += AreaManager.dp44;
        }
        viewPager.setDefaultHeight(height);

        // setData must come first so the page count covers currentIndex when the pager moves to
        // it; a null listener here keeps the adapter's earlier one.
        pagerAdapter.setData(this.feedDataList, elementClickListener);
        viewPager.setCurrentItemInternal(currentIndex, false, true);

        // Re-applies the container-style padding to whichever pages are built at this point.
        pagerAdapter.refreshPageViews();
    }

    @Override
    public void setFeedPosition(int position) {
        // Pages copy the adapter's position when they are created or bound, so pages built before
        // this call keep the old value until rebuilt.
        pagerAdapter.feedPosition = position;
        this.feedPosition3 = position;
        // Same tag key the pages use for their index within the pager.
        setTag(FeedResources.getViewId(2302), feedPosition3);
    }

    @Override
    public int getFeedPosition() {
        return feedPosition3;
    }

    @Override
    protected void onActivate() {
        if(feedDataList == null){

        }
    }

    @Override
    protected boolean isVisible() {
        return feedDataList == null;

    }

    @Override
    public void reset() {
        // Dropping the page list makes isActive return false; the adapter keeps its current pages
        // until the next setScrollContent.
        this.feedDataList = null;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;// false 代表后续 move，up不响应

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While a finger is down the outer list is kept from scrolling so horizontal swipes reach
        // the pager; UP or CANCEL hands scrolling back, and MOVE leaves it as it is.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            FeedEnv.setListScrollEnabled(getContext(), false);
        }else if(ev.getAction() ==MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP){
            FeedEnv.setListScrollEnabled(getContext(), true);
        }
        // Every event is reported along with the adapter before normal dispatch.
        UserActionReportHelper.reportTouchEvent(ev, pagerAdapter);
        return super.dispatchTouchEvent(ev);
    }

    private void updatePagePadding(View view){
        // Only the new single-ad container style gets padding, with the top one pixel less than
        // the other sides; other styles leave the view's padding untouched.
        if(view != null && feedData != null && feedData.isSingleAdvContainerNewStyle()){
            view.setPadding(AreaManager.sLineGap,AreaManager.sLineGap-1,AreaManager.sLineGap,AreaManager.sLineGap);
        }
    }

    // 设置 pagerAdapter中 每个子View的透明度， 统一控制
    public void setAlpha(int value){
        Drawable bgDrawable = viewPager.getBackground();
        bgDrawable.setAlpha(value);
        // Pages created after this read the saved value in createPageView; pages already built are
        // not changed here.
        this.alpha = value;
    }

    public void setFeedRecommAction(FeedRecommAction o){
        this.recommAction = o;
    }


    /**
     * Adapter that holds the page feeds plus a parallel list of wrapper layouts, one slot per
     * page, null until createItem builds that page and again after removeItem.
     */
    public class FeedContainerViewPager extends PagerAdapter{

        protected final List<BusinessFeedData> dataList;
        protected int feedPosition;
        protected OnFeedElementClickListener clickListener;
        protected ArrayList<LinearLayout> layouts;


        public FeedContainerViewPager(){
            this.area = FeedScrollContainerArea.this;
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
            dataList = new ArrayList<BusinessFeedData>();
            initLayouts();
        }


        public void setData(List<BusinessFeedData> pageList) {
            setData(pageList, null);
        }

        /** The feed of the page shown now, or null before any page. */
        public BusinessFeedData getItemData() {
            // currentIndex is the enclosing area's field, so this follows whichever page was last
            // recorded there.
            return (currentIndex >= 0 && currentIndex < dataList.size()) ? dataList.get(currentIndex) : null;
        }

        public void setData(List<BusinessFeedData> pageList, OnFeedElementClickListener listener) {
            // A null listener keeps the one set earlier.
            if (listener != null) {
                clickListener = listener;
            }
            int countBefore = getCount();

            dataList.clear();
            // A null pageList leaves the pager empty; the list is copied so later changes to the
            // caller's list do not reach the pager.
            if (pageList != null) {
                dataList.addAll(pageList);
            }

            // Resetting layouts to all-null slots before notifying means getItemPosition finds no
            // old wrapper, so the pager drops and rebuilds every page.
            viewPager.setCenterModeChildren(true, true);
            updateStyle();
            initLayouts();
            notifyDataSetChanged();
        }

        private void updateStyle(){
            // An empty list keeps the current style.
            if(dataList!=null && !dataList.isEmpty() && dataList.get(0) != null) {
                // E.g. a first page marked as a sub-item of the new single-ad container gives
                // style A; a null first entry keeps the old style.
                if (dataList.get(0).isSubOfSingleAdvContainerNewStyle()) {
                    currentStyle = styleTypeA;
                } else {
                    currentStyle = styleTypeB;

                }
            }
        }

        public int getFeedPosition() {
            return feedPosition;
        }

        @Override
        public int getCount() {
            return (dataList != null ? dataList.size() : 0);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their wrapper LinearLayout, which createItem returns.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {

            // 已缓存的页面位置不变(-1)，否则重新创建(-2)
            if (layouts.contains(object)) {
                return -1;
            } else {
                return -2;
            }

        }


        @Override
        public Object createItem(ViewGroup container, int position) {

            // Each slot is built once; a filled slot just returns its existing wrapper.
            if (layouts.get(position) == null) {
                View pageView = createPageView(position);
                LinearLayout p2 = new LinearLayout(context);
                p2.addView(pageView);
                container.addView(p2);
                // The slot is filled before binding because bindPageView finds the page through
                // layouts.
                layouts.set(position, p2);
                bindPageView(position);

                // Padding goes on the inner page view, not the wrapper.
                updatePagePadding(pageView);
            }
            return layouts.get(position);
        }

        private View createPageView(int position) {
            boolean showNumbScroll = false;
            // Page views come from a shared pool and go back to it in removeItem.
            AbsFeedView p = ViewLoader.getInstance().obtainPreloadedFeedView(context, showNumbScroll);

            // 动态设置页面上下左右间距 -- 动态设置pager layoutParams
            LinearLayout.LayoutParams layoutS;
            BusinessFeedData containerFeedData = getData(position);
            // Attached feeds get a fixed height equal to the pager's content height; others wrap
            // their content.
            if(containerFeedData!= null && containerFeedData.isAttach()) {
                layoutS = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewPager.getContentHeight());
            }else{
                layoutS = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            int left = AreaManager.dp10; // 间隔值
            int right = AreaManager.dp5;
            int normal = AreaManager.dp5;
            // Style B: the first page gets dp10 on its left and dp5 on its right, the last page
            // mirrors that, and middle pages get dp5 on both sides; style A uses sGapB on the
            // outer edge and sGapA elsewhere. A single page takes the first-page margins.
            if(currentStyle == styleTypeA) {
                left = AreaManager.sGapB;
                right = AreaManager.sGapA;
                normal = AreaManager.sGapA;
            }

            if (position == 0) {
                layoutS.setMargins(left, 0, right, 0);
            } else if (position == (dataList.size() - 1)) {
                layoutS.setMargins(right, 0, left, 0);
            } else {
                layoutS.setMargins(normal, 0, normal, 0);
            }

            p.setLayoutParams(layoutS);

            // Feed data is cleared so the pooled view holds nothing stale until bindPageView sets
            // it.
            p.feedData = null;
            ((FeedView) p).containerPosition = position;
            p.setFeedPosition(feedPosition);
            p.setTag(FeedResources.getViewId(2302), position);
            p.setAlpha(alpha);

            return p;
        }

        /**
         * Empty lists and out-of-range positions leave the page unbound.
         */
        private void bindPageView(int position) {
            if (dataList == null || dataList.size() == 0)

                return;

            if (position < 0 || position >= dataList.size())

                return;

            BusinessFeedData data = dataList.get(position);
            AbsFeedView child = (AbsFeedView) getPageView(position);
            if (data != null) {
                // Layout values are computed once per feed; hasCalculate makes later binds skip
                // it.
                if(!data.hasCalculate) {
                    data.preCalculate();
                }
                child.feedData = data;
                FeedComponentProxy.INSTANCE.getUiInterface().bindFeedView(GlobalEnv.getContext(), child, data, false);
            }

            ((FeedView)child).containerPosition = position;
            child.setFeedPosition(feedPosition);
            child.setTag(FeedResources.getViewId(2302), position);
            child.setOnFeedElementClickListener(clickListener);
        }

        public View getPageView(int position) {
            // Returns the page inside its wrapper, or null when the slot is out of range or not
            // built yet.
            if (layouts != null && position < layouts.size() && position >= 0 && layouts.get(position) != null) {
                LinearLayout p2 = layouts.get(position);
                View pageView = p2.getChildAt(0);
                return pageView;
            }

            return null;
        }

        public BusinessFeedData getData(int position) {
            // Returns null when position is at or past the end, e.g. size 3 and position 3.
            if (dataList != null && dataList.size() >= position + 1)
                return dataList.get(position);
            return null;
        }


        @Override
        public void removeItem(ViewGroup container, int position, Object object) {

            LinearLayout p2 = (LinearLayout) object;
            View pageView = p2.getChildAt(0);
            // Only FeedView pages go back to the pool.
            if (pageView != null && pageView instanceof FeedView) {
                ViewLoader.getInstance().recyclePreloadedFeedView((FeedView) pageView);
            }

            // Emptying the wrapper detaches the page so the pool can hand it to another parent.
            p2.removeAllViews();
            container.removeView(p2);

            // Clearing the slot makes createItem build and bind the page again if the pager asks
            // for it.
            if (position < layouts.size()) {
                layouts.set(position, null);
            }
        }

        @Override
        public float getPageWidth(int position) {

            // Width is a fraction of the pager width: 0.7733 for square cards, sWidthRatio
            // otherwise. In style A, pages other than the first and last are narrower by
            // sPaddingRatio, e.g. 0.8 and 0.05 give a middle page 0.75.
            BusinessFeedData containerFeedData = getData(position);

            if(containerFeedData!= null && containerFeedData.isSquareCardStyle()){
                pageScale = 0.7733f;
            }else{
                pageScale = AreaManager.sWidthRatio;
            }


            if(currentStyle == styleTypeA){
                if (position != 0 && position != (dataList.size() - 1)) {
                    return pageScale - AreaManager.sPaddingRatio;
                }
                return pageScale;
            }

            return pageScale;

        }


        private void initLayouts() {
            // A fresh list with one null slot per page in dataList replaces the old one.
            layouts = new ArrayList<LinearLayout>();
            int count = getCount();
            for (int i = 0; i < count; i++) {
                layouts.add(null);
            }
        }

        public void refreshPageViews() {
            // Only built pages change; getPageView returns null for empty slots and
            // updatePagePadding ignores null.
            int count = getCount();
            for (int i = 0; i < count; i++) {
                View child = getPageView(i);
                updatePagePadding(child);
            }
        }



    /**
     * Area whose context and alpha the item views use.
     */
    final FeedScrollContainerArea area;

    /**
     * Builds the adapter for an explicitly given area and starts with no pages.
     */
    public FeedContainerViewPager(FeedScrollContainerArea area) {
        this.area = area;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        dataList = new ArrayList<BusinessFeedData>();
        initLayouts();
    }

    public void setItems(List list) {
        updateItems(list, null);
    }

    /**
     * The list must not be null, since addAll throws on null. Layouts are rebuilt and the pager
     * notified only when the page count changes; with the same count, built pages keep the feeds
     * they were bound to.
     */
    public void updateItems(List list, OnFeedElementClickListener listener) {
        if (listener != null) {
            clickListener = listener;
        }
        int oldCount = getCount();
        dataList.clear();
        dataList.addAll(list);
        if (oldCount != getCount()) {//不等时，需要重新构建整数包
            initLayouts();
            notifyDataSetChanged();
        }

    }

    public int getPosition() {
        return feedPosition;
    }

    /**
     * Like createPageView but with fixed margins: dp10 only on the outer edge of the first and
     * last pages, dp5 on both sides of middle pages, and always wrap-content height.
     */
    private View createItemView(int position) {
        AbsFeedView feedView = ViewLoader.getInstance().obtainPreloadedFeedView(area.context, false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (position == 0) {
            lp.setMargins(AreaManager.dp10, 0, 0, 0);
        } else if (position == dataList.size() - 1) {
            lp.setMargins(0, 0, AreaManager.dp10, 0);
        } else {
            lp.setMargins(AreaManager.dp5, 0, AreaManager.dp5, 0);
        }
        feedView.setLayoutParams(lp);

        feedView.feedData = null;
        ((FeedView) feedView).containerPosition = position;
        feedView.setFeedPosition(this.feedPosition);
        feedView.setTag(FeedResources.getViewId(2302), position);
        feedView.setAlpha(area.alpha);
        return feedView;
    }

    private void bindItem(int position) {
        // Empty lists and out-of-range positions leave the item unbound.
        if (dataList == null || dataList.size() == 0 || position < 0 || position >= dataList.size())
            return;
        BusinessFeedData data = dataList.get(position);
        AbsFeedView feedView = (AbsFeedView) getViewAt(position);
        if (data != null) {
            // Layout values are computed once per feed; hasCalculate makes later binds skip it.
            if (!data.hasCalculate) {
                data.preCalculate();
            }
            feedView.feedData = data;
            FeedComponentProxy.INSTANCE.getUiInterface().bindFeedView(GlobalEnv.getContext(), feedView, data, false);
        }
        ((FeedView) feedView).containerPosition = position;
        feedView.setFeedPosition(this.feedPosition);
        feedView.setTag(FeedResources.getViewId(2302), position);
        feedView.setOnFeedElementClickListener(clickListener);//因为可能feedview需要复用，所以在每次bind时同时更新click
    }

    public View getViewAt(int position) {
        if (layouts == null || position >= layouts.size() || position < 0 || layouts.get(position) == null) {
            return null;
        }
        LinearLayout layout = layouts.get(position);
        return layout.getChildAt(0);
    }

    public BusinessFeedData getItem(int position) {
        // Returns null when position is at or past the end of dataList.
        if ((dataList != null) && (dataList.size() >= position + 1)) {
            BusinessFeedData data = dataList.get(position);
            return data;
        }
        return null;
    }
    }
}
