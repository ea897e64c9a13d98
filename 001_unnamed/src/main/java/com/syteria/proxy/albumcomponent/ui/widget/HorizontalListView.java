/*
 * A horizontally scrolling AdapterView that keeps only the children overlapping its width,
 * recycling views that scroll off and asking the adapter for new ones at either edge. The scroll
 * offset lives in currentX and is driven by a Scroller, which fling, stopFling and smoothScrollTo
 * start or stop. Each onLayout pass clamps currentX into 0..maxScrollX, takes the delta from
 * lastScrollX, then removes, fills and positions children in that order. While the scroller is
 * still running, the pass posts a HorizontalListLayoutRunnable. The gesture listener and data
 * observer reach internal state through the static accessors, and setNeedReset makes the next
 * layout rebuild all children at the old offset.
 */
package com.syteria.proxy.albumcomponent.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.LinkedList;
import java.util.Queue;

import mqq.app.MobileQQ;

import unnamed.HorizontalListDataObserver;
import unnamed.HorizontalListGestureListener;
import unnamed.HorizontalListLayoutRunnable;

/**
 * 水平方向的滚动列表
 */
public class HorizontalListView extends AdapterView {
	public boolean firstLayout; // 首次布局
	protected Scroller scroller;
	protected int lastScrollX; // 上一次的scrollX
	public int currentX; // 当前scrollX
	/**
	 * Stays Integer.MAX_VALUE until fillRight adds the adapter's last item, so scrolling to the
	 * right is unbounded before the end has been measured.
	 */
	private int maxScrollX; // 最大scrollX
	private GestureDetector gestureDetector; // 手势事件侦测
	private Queue<View> recycledViews; // 滑出的view
	/**
	 * -1 means there is nothing left to add on the left. removeOffscreenViews increments it and
	 * fillLeft decrements it, so it always names the item just before the first child.
	 */
	private int firstPosition; // 左侧下一个待填充的view在Adapter中的位置
	private int lastPosition; // 右侧下一个待填充的view在Adapter中的位置
	/**
	 * X of the first child in view coordinates. layoutChildren adds dx to it on every pass, and
	 * removing or adding a left view moves it by that view's width so the other children stay put.
	 */
	private int leftEdge; // 第一个view的左边界
	private GestureDetector.OnGestureListener gestureListener;  
    public ListAdapter listAdapter;  
	private OnItemClickListener itemClickListener;
	private OnItemLongClickListener itemLongClickListener;
	private OnItemSelectedListener itemSelectedListener;
	private DataSetObserver dataSetObserver;
	private boolean needReset; // 数据已经修改，是否需要重排所有view

	// 供手势监听和数据监听访问内部状态
	public static int getFirstPosition(HorizontalListView view) {
		return view.firstPosition;
	}

	public static OnItemClickListener getItemClickListener(HorizontalListView view) {
		return view.itemClickListener;
	}

	public static OnItemLongClickListener getItemLongClickListener(HorizontalListView view) {
		return view.itemLongClickListener;
	}

	public static OnItemSelectedListener getItemSelectedListener(HorizontalListView view) {
		return view.itemSelectedListener;
	}

	public static void resetList(HorizontalListView view) {
		view.reset();
	}

	/**
	 * Returns the value it was given, so a caller can use it inline.
	 */
	public static boolean setNeedReset(HorizontalListView view, boolean needReset) {
		view.needReset = needReset;
		return needReset;
	}

	@Override
	public Adapter getAdapter() {
		return getListAdapter();
	}

	@Override
	public void setAdapter(Adapter adapter) {
		setAdapter((ListAdapter) adapter);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		firstLayout = true;
		firstPosition = -1;
		maxScrollX = Integer.MAX_VALUE;  
		recycledViews = new LinkedList<View>(); 
		// Must be built before resetState runs, because resetState creates the GestureDetector
		// from this listener.
		gestureListener = new HorizontalListGestureListener(this);  
		dataSetObserver = new HorizontalListDataObserver(this);  
		resetState();
	}

	/**
	 * 重置各个状态
	 */
	private synchronized void resetState() {
		// Starting at -1 means fillLeft adds nothing until items have scrolled out on the left.
		firstPosition = -1;  
		lastPosition = 0;
		leftEdge = 0;
		lastScrollX = 0;
		currentX = 0;
		maxScrollX = Integer.MAX_VALUE;  
		// A new Scroller drops any fling or smooth scroll that is in progress.
		scroller = new Scroller(getContext());
		gestureDetector = new GestureDetector(getContext(), gestureListener); 
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}

	@Override
	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		itemLongClickListener = listener;
	}

	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		itemSelectedListener = listener;
	}

	public ListAdapter getListAdapter() {
		return listAdapter;
	}

	public void setAdapter(ListAdapter adapter) {
		if (listAdapter != null) {
			// Detaches the observer so the old adapter's changes no longer reach this view.
			listAdapter.unregisterDataSetObserver(dataSetObserver);
		}
		listAdapter = adapter;
		listAdapter.registerDataSetObserver(dataSetObserver);
		reset();
	}

	private synchronized void reset() {
		resetState();
		removeAllViewsInLayout();
		// With no children and a zero offset, the next onLayout refills from adapter position 0.
		requestLayout();
	}

	@Override
	protected synchronized void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (listAdapter == null) {
			return;
		}
		// needReset标记是对listView的重大变更，比如增删改对象
		if (needReset) {
			// resetState zeroes lastScrollX, so the old offset is kept and put into currentX. dx
			// then becomes -tmpX: fillRight adds items from position 0 until their right edge
			// passes tmpX plus the width, and leftEdge starts at -tmpX, which restores the scroll
			// position.
			int tmpX = lastScrollX;
			resetState();
			removeAllViewsInLayout();
			currentX = tmpX;
			needReset = false;
		}

		// 计算当前scrollX
		if (scroller.computeScrollOffset()) {
			// computeScrollOffset advances the animation and returns true only while it is
			// running.
			currentX = scroller.getCurrX();
		}
		// Hitting either bound force-finishes the scroller, which also stops further layout passes
		// from being posted.
		if (currentX <= 0) {
			currentX = 0;
			scroller.forceFinished(true);
		}
		if (currentX >= maxScrollX) {
			currentX = maxScrollX;
			scroller.forceFinished(true);
		}
			
		// 相对最后一次变化的scrollX
		int dx = lastScrollX - currentX; 
		// Removal runs before filling, so views that leave the screen go into recycledViews and
		// fill can reuse them in the same pass.
		removeOffscreenViews(dx);
		fillEdges(dx);
		layoutChildren(dx);
		// Saved only after children are placed, so the next pass measures its delta from this
		// position.
		lastScrollX = currentX;
		if (!scroller.isFinished()) {
			// 滚动未结束，继续布局
			post(new HorizontalListLayoutRunnable(this)); 
		}
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/**
	 * Each test uses the edge as it will be after the shift (getRight()+dx or getLeft()+dx), not
	 * where the view is now.
	 */
	private void removeOffscreenViews(int dx) {  
		// 移除屏幕外左端的对象
        View view = getChildAt(0);  
        while (view != null && view.getRight() + dx <= 0)  
        {  
            // Removing a left view moves leftEdge right by its width, so layoutChildren still
            // starts at the correct X for the new first child.
            leftEdge += view.getMeasuredWidth(); 
            recycledViews.offer(view);  
            removeViewInLayout(view);  
            ++firstPosition;  
            view = getChildAt(0);  
        }  
      
        // 移除屏幕外右端的对象
        view = getChildAt(getChildCount() - 1);  
        while (view != null && view.getLeft() + dx >= getWidth())  
        {  
            recycledViews.offer(view);  
            removeViewInLayout(view); 
            --lastPosition;  
            view = getChildAt(getChildCount() - 1);  
        }  
	}  
    
  
    /**
     * The edges are read before the shift, and dx is passed along so the fill loops test shifted
     * positions. With no children, both edges start at 0.
     */
    private void fillEdges(int dx)  
    {  
        View lastView = getChildAt(getChildCount() - 1);  
        int rightEdge = lastView != null ? lastView.getRight() : 0;  
        fillRight(rightEdge, dx);  
      
        View firstView = getChildAt(0);  
        int leftEdge = firstView != null ? firstView.getLeft() : 0;  
        fillLeft(leftEdge, dx);  
    }  
    
	private void layoutChildren(int dx) {
		int childCount = getChildCount();  
        if(childCount > 0)  
        {
        	// Applies this pass's delta once. Children are then packed from left to right starting
        	// at leftEdge, with tops at 0.
        	leftEdge += dx;
        	int left = leftEdge;
            for(int i = 0; i < childCount; i++)  
            {  
                View child = getChildAt(i);
                int width = child.getMeasuredWidth();
                child.layout(left, 0, left + width, child.getMeasuredHeight());  
                left += width + child.getPaddingRight();
            }  
        }  
	}

	/**
	 * recycledViews.poll() gives null when the queue is empty, and that null is the convertView
	 * handed to the adapter.
	 */
	private void fillRight(int rightEdge, int dx) {  
        while (rightEdge + dx < getWidth() && lastPosition < listAdapter.getCount())  
        {  
            View view = listAdapter.getView(lastPosition, recycledViews.poll(), this);  
            addAndMeasureView(view, -1);  
            rightEdge += view.getMeasuredWidth();  
          
            // remember the max scrollX  
            if(lastPosition == listAdapter.getCount() - 1)  
            {  
                // lastScrollX + rightEdge is the content's right end in scroll coordinates.
                // Example: offset 0, three items 200 wide, view 500 wide gives 0+600-500 = 100.
                // The clamp below makes it 0 when the content is narrower than the view.
                maxScrollX = lastScrollX + rightEdge - getWidth();  
            }  
            if(maxScrollX < 0)  
            {  
                maxScrollX = 0;  
            }  
              
            ++lastPosition;  
        }  
    }  
      
    private void fillLeft(int leftEdge, int dx)  
    {      
        while (leftEdge + dx > 0 && firstPosition >= 0)  
        {  
            View view = listAdapter.getView(firstPosition, recycledViews.poll(), this);  
            // Index 0 inserts the view before the existing children. Both the local edge and the
            // field leftEdge move left by its width.
            addAndMeasureView(view, 0);  
            leftEdge -= view.getMeasuredWidth();  
            --firstPosition;  
            this.leftEdge -= view.getMeasuredWidth();  
        }  
    } 
  
    /** 
     * 添加并测量新的view 
     */  
    private void addAndMeasureView(View child, int index)  
    {  
        LayoutParams params = child.getLayoutParams();  
        if(params == null)  
        {  
            // Used only when the adapter's view has no layout params of its own.
            params = new LayoutParams(  
                    LayoutParams.FILL_PARENT,   
                    LayoutParams.FILL_PARENT);  
        }  
        // The last argument, preventRequestLayout, keeps the add from requesting a nested layout
        // while onLayout is running.
        addViewInLayout(child, index, params, true);  
          
        // AT_MOST caps each child at this view's own size. The measured width is what the fill
        // loops and layoutChildren use.
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST);  
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST);  
        child.measure(widthMeasureSpec, heightMeasureSpec);  
    } 
	

	/**
	 * smooth scroll to the given scrollX
	 * 
	 * @param destX
	 *            scrollX end
	 */
	public synchronized void smoothScrollTo(int destX) {
		int dx = destX - currentX;
		// onLayout reads the animation through computeScrollOffset, so requestLayout is what
		// starts the movement.
		scroller.startScroll(currentX, 0, dx, 0);
		requestLayout();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean result = super.dispatchTouchEvent(event);
		// 注意顺序
		return result | gestureDetector.onTouchEvent(event);
	}

	public boolean fling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		synchronized (HorizontalListView.this) {
			// The velocity is negated so that a leftward swipe, which has negative velocityX,
			// raises scrollX. The fling is bounded to 0..maxScrollX and locked against onLayout,
			// which reads the same scroller.
			scroller.fling(currentX, 0, (int) -velocityX, 0, 0, maxScrollX, 0, 0);
		}
		requestLayout();
		return true;
	}

	public boolean stopFling(MotionEvent e) {
		// Once the scroller is finished, onLayout stops posting further passes.
		scroller.forceFinished(true);
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// On down, the parent is kept from intercepting so horizontal drags stay here. The
			// hold is released on up or cancel.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			getParent().requestDisallowInterceptTouchEvent(false);
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}


}
