/*
 * Lays out child views as a grid split into pages that scroll horizontally. onMeasure turns the
 * requested column and row counts, sizes, spacing and stretch modes into computed counts, item
 * sizes and gaps, then measures every child at that item size. onLayout places children row by
 * row, one page at a time, and shifts each page right by the view width plus the page margin.
 * Touch handling takes over mostly horizontal drags, scrolls with the finger, then flings or snaps
 * to a page through a Scroller that computeScroll advances frame by frame. onDraw paints a
 * background behind each page, and dispatchDraw paints dividers over the children using the same
 * computed metrics.
 */
package com.syteria.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqqi.R;

import unnamed.GridPagerHierarchyListener;

/**
 * A paged grid container; the computed fields are only valid after a measure pass.
 */
public class GridViewPager extends ViewGroup {
	/**
	 * numColumns value that makes computeColumnMetrics derive the column count from columnWidth
	 * and the available width.
	 */
	final static public int UNSPECIFIED_COLUMNS = -1;
	/**
	 * Items keep columnWidth exactly and the gap stays horizontalSpacing, so any leftover width
	 * stays unused.
	 */
	final static public int STRETCH_NONE = 0;

	/**
	 * Leftover width is spread over the gaps between columns.
	 */
	final static public int STRETCH_SPACING = 1;

	/**
	 * Leftover width is shared out among the item widths.
	 */
	final static public int STRETCH_COLUMN_WIDTH = 2;

	/**
	 * Leftover space is divided by count + 1; computeRowMetrics also accepts this value as a row
	 * mode.
	 */
	final static public int STRETCH_SPACING_UNIFORM = 3;
	
	/**
	 * Handled the same as STRETCH_COLUMN_WIDTH in computeColumnMetrics.
	 */
	final static public int STRETCH_FULL = 4;
	
	final static public int UNSPECIFIED_ROWS = -1;

	final static public int ROW_STRETCH_NONE = 0;

	final static public int ROW_STRETCH_SPACING = 1;

	/**
	 * Leftover height is shared out among the item heights.
	 */
	final static public int ROW_STRETCH_HEIGHT = 2;

	/**
	 * Like ROW_STRETCH_HEIGHT, plus one extra pixel per item.
	 */
	final static public int ROW_STRETCH_FULL = 4;

	/**
	 * Compared against a velocity computed with units of 1000, so this is pixels per second.
	 */
	private static final int MIN_FLING_VELOCITY = 500;

	private static final int TOUCH_IDLE = 0;
	private static final int TOUCH_DRAGGING = 1;

	/**
	 * tan 30° is about 0.577, so a move counts as horizontal only when dy/dx is below that, that
	 * is, within 30 degrees of the x axis.
	 */
	private static final double slopeThreshold = Math.tan(Math.toRadians(30));

	/**
	 * showDividers is tested bitwise against BEGINNING and MIDDLE, and against the literal 4 for
	 * the end case; computeCellRight and computeCellBottom also compare pageBackgroundMode against
	 * these values as whole numbers.
	 */
	private static final int DIVIDER_MODE_NONE = 0x00;

	private static final int DIVIDER_MODE_BEGINNING = 0x01;
	private static final int DIVIDER_MODE_MIDDLE = 0x02;
	private static final int DIVIDER_MODE_END = 0x03;

	/**
	 * Requested spacing; horizontalGap holds the spacing actually used after stretching.
	 */
	private int horizontalSpacing;
	private int verticalSpacing;

	private int columnStretchMode = STRETCH_COLUMN_WIDTH;
	private int rowStretchMode = ROW_STRETCH_FULL;

	private int pageMargin;
	private int touchSlop;

	/**
	 * Shared by onInterceptTouchEvent and onTouchEvent; any state other than idle makes the
	 * intercept return true.
	 */
	private int touchState = TOUCH_IDLE;

	/**
	 * In onTouchEvent touchStartX is reset on every move, so during a drag it holds the last x
	 * rather than the start.
	 */
	private float touchStartX, touchStartY;

	private Scroller scroller;

	private VelocityTracker velocityTracker;

	private int pageBackgroundMode = 1;

	private Drawable pageBackground;
	/**
	 * -1 means no limit; a positive value makes onMeasure remove trailing children beyond that
	 * many full pages.
	 */
	private int maxPageCount = -1;

	// Accessors for the hierarchy listener, which lives outside this package.
	public static ViewGroup.OnHierarchyChangeListener getHierarchyChangeListener(GridViewPager viewpager){
		return viewpager.hierarchyChangeListener;
	}

	/**
	 * Gives code outside this class access to the private updateEmptyState.
	 */
	public static void setEmptyState(GridViewPager viewpager, boolean empty) {
		viewpager.updateEmptyState(empty);
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return createDefaultLayoutParams();
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return createLayoutParams(attrs);
	}
	
	/**
	 * Installed on the superclass by the constructor; listeners set through the overridden setter
	 * only go into hierarchyChangeListener.
	 */
	ViewGroup.OnHierarchyChangeListener childChangeListener = new GridPagerHierarchyListener(this);
	/**
	 * columnCount and rowCount are computed during measure, while numColumns and numRows are the
	 * requested values; these start unspecified until the first measure.
	 */
	private int columnCount = UNSPECIFIED_COLUMNS;
	private int rowCount = UNSPECIFIED_ROWS;
	/**
	 * verticalGap and horizontalGap are the spacing used by layout and dividers after the stretch
	 * mode is applied.
	 */
	private int verticalGap;
	private int horizontalGap;
	private int numColumns;
	private int columnWidth;
	/**
	 * The exact size children are measured against, computed by computeColumnMetrics.
	 */
	private int itemWidth;
	private int numRows;
	private int rowHeight;
	private int itemHeight;
	private OnPageChangeListener pageChangeListener;
	/**
	 * Kept in 0..pageCount-1 by scrollToPage.
	 */
	private int currentPage;
	/**
	 * Recomputed in every onMeasure from the child count and page size; scrolling and onDraw read
	 * it.
	 */
	private int pageCount;

	/**
	 * Bit set of divider positions; 0 turns divider drawing off.
	 */
	private int showDividers;
	private int dividerColor;

	private int dividerWidth;
	private int dividerHeight;
	private boolean fixLastRowDivider = true;

	/**
	 * Only one of dividerDrawable and dividerPaint is created, chosen by the SDK level in
	 * setDividerColor.
	 */
	private Drawable dividerDrawable;

	private Paint dividerPaint;

	private View emptyView;
	private ViewGroup.OnHierarchyChangeListener hierarchyChangeListener;

	public GridViewPager(Context context) {
		this(context, null);
	}

	public GridViewPager(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Attributes are read by index with defaults; negative or missing values leave the field
	 * defaults in place. Setters run here call refreshLayout, which does nothing while there are
	 * no children.
	 */
	public GridViewPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// attributes are read by their index in the styleable array
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.F, defStyle, 0);
		setHorizontalSpacing(a.getDimensionPixelOffset(3, 0));
		setVerticalSpacing(a.getDimensionPixelOffset(4, 0));
		int value = a.getInt(5, STRETCH_COLUMN_WIDTH);
		if (value >= 0)
			setColumnStretchMode(value);
		value = a.getInt(6, ROW_STRETCH_FULL);
		if (value >= 0)
			setRowStretchMode(value);
		value = a.getInt(2, 1);
		if (value >= 0)
			setPageBackgroundMode(value);

		// Only a positive dimension is applied, so columnWidth otherwise stays 0 and the stretch
		// modes then give each item its share of the whole width.
		value = a.getDimensionPixelOffset(7, -1);
		if (value > 0)
			setColumnWidth(value);
		// Defaults to one column; a value of -1 makes the count depend on columnWidth.
		setNumColumns(a.getInt(9, 1));
		value = a.getDimensionPixelOffset(8, -1);
		if (value > 0)
			setRowHeight(value);
		setNumRows(a.getInt(10, 1));
		setPageMargin(a.getDimensionPixelOffset(0, 0));
		setPageBackground(a.getDrawable(1));
		a.recycle();

		// Calls the superclass method because this class's override only stores the listener.
		super.setOnHierarchyChangeListener(childChangeListener);
		scroller = new Scroller(getContext());
		currentPage = 0;
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	/**
	 * The value is stored without a check; a mode that matches no case leaves itemWidth and
	 * horizontalGap as they were after the last measure.
	 */
	public void setColumnStretchMode(int stretchMode) {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnmAshKrsI6c85vGy8azrZ5vdlQ4+0R37c9Uf8Z45qkdw==",
				0);
		if (stretchMode != this.columnStretchMode) {
			this.columnStretchMode = stretchMode;
			refreshLayout();
		}
	}

	public int getColumnStretchMode() {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUn3zjCE075JFc5vGy8azrZ5vdlQ4+0R37eLHxHjm6zYkw==",
				0);
		return this.columnStretchMode;
	}

	public void setRowStretchMode(int stretchMode) {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnmAshKrsI6c1dEQptwjudxmglE4sgCIUE3pPQlANlvQw==",
				0);
		if (stretchMode != this.rowStretchMode) {
			this.rowStretchMode = stretchMode;
			refreshLayout();
		}
	}

	public int getRowStretchMode() {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUn3zjCE075JFVdEQptwjudxlc8A33aLYa8uwhqtYI6VRw==",
				0);
		return this.rowStretchMode;
	}

	public void setNumColumns(int numColumns) {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnmAshKrsI6c5VJsF0ZpWj8GH56ZjG1bmk=",
				0);
		if (numColumns != this.numColumns) {
			this.numColumns = numColumns;
			refreshLayout();
		}
	}

	/**
	 * Returns the computed count, which differs from getNumColumns when numColumns is -1, is 0 or
	 * less, or no measure has run yet.
	 */
	public int getColumnCount() {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUn3zjCE075JFZVJsF0ZpWj83K2yoVrX5FA=",
				0);
		return this.columnCount;
	}

	public int getNumColumns() {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUn3zjCE075JFbt092Nmodn0kiwXlPIh8DQzho8MmxLoyw==",
				0);
		return this.numColumns;
	}

	public void setNumRows(int numRows) {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnmAshKrsI6c+Vom5eatF5DThwBSBfNUQs=",
				0);
		if (numRows != this.numRows) {
			this.numRows = numRows;
			refreshLayout();
		}
	}

	public int getRowCount() {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUn3zjCE075JFeVom5eatF5DnivA/P4xVL0=",
				0);
		return this.rowCount;
	}

	public int getNumRows() {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUn3zjCE075JFbt092Nmodn0yq21Yl3fw3TMUbHKrspFDQ==",
				0);
		return this.numRows;
	}

	public void setColumnWidth(int columnWidth) {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnmAshKrsI6c9rg8E+2WFtdc5nyTJ2SWlouwhqtYI6VRw==",
				0);
		if (columnWidth != this.columnWidth) {
			this.columnWidth = columnWidth;
			refreshLayout();
		}
	}

	/**
	 * Returns the width from the last measure, not columnWidth.
	 */
	public int getItemWidth() {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUn3zjCE075JFdrg8E+2WFtdZz51Qfrb00k=",
				0);
		return this.itemWidth;
	}

	public void setRowHeight(int rowHeight) {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnmAshKrsI6c56/b+S75nwJZOaeG7ms2r0=",
				0);
		if (rowHeight != this.rowHeight) {
			this.rowHeight = rowHeight;
			refreshLayout();
		}
	}

	/**
	 * Returns the height from the last measure, after row stretching.
	 */
	public int getItemHeight() {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUn3zjCE075JFZ6/b+S75nwJHCwb9hZXXSQ=",
				0);
		return this.itemHeight;
	}

	public void setHorizontalSpacing(int horizontalSpacing) {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnmAshKrsI6c01sg35sqfUTTnqUpjHdbDbZ6rtI8XuDtQ==",
				0);
		if (horizontalSpacing != this.horizontalSpacing) {
			this.horizontalSpacing = horizontalSpacing;
			refreshLayout();
		}
	}

	/**
	 * Returns the gap after stretching; getHorizontalSpacing returns the requested value.
	 */
	public int getHorizontalGap() {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUn3zjCE075JFU1sg35sqfUTTnqUpjHdbDYI8JtSdVIX4A==",
				0);
		return this.horizontalGap;
	}

	public int getHorizontalSpacing() {
		CrowdLogCat
				.a()
				.a(this,
						"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUn3zjCE075JFbt092Nmodn0MojxHCpuCT4pL3SloiTfJPkwWvmYnuq7",
						0);
		return this.horizontalSpacing;
	}

	public void setVerticalSpacing(int verticalSpacing) {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnmAshKrsI6cwgNbXmKjOuI3lH3nbxfQcpOHAFIF81RCw==",
				0);
		if (verticalSpacing != this.verticalSpacing) {
			this.verticalSpacing = verticalSpacing;
			refreshLayout();
		}
	}

	public int getVerticalGap() {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUn3zjCE075JFQgNbXmKjOuI3lH3nbxfQcqeK8D8/jFUvQ==",
				0);
		return this.verticalGap;
	}

	public int getVerticalSpacing() {
		CrowdLogCat
				.a()
				.a(this,
						"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUn3zjCE075JFbt092Nmodn0XH4dvTDPlfIILNqeJub3uMxRscquykUN",
						0);
		return this.verticalSpacing;
	}

	/**
	 * Takes effect on the next measure, which may remove children.
	 */
	public void setMaxPageCount(int maxPageCount) {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnmAshKrsI6c88F5HXTZ6pZqRdP1d1gzb6eK8D8/jFUvQ==",
				0);
		if (this.maxPageCount != maxPageCount) {
			this.maxPageCount = maxPageCount;
			refreshLayout();
		}
	}

	/**
	 * Syncs the new drawable's state and visibility before storing it. With a null background,
	 * willNotDraw makes the framework skip onDraw.
	 */
	public void setPageBackground(Drawable pageBackground) {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnmAshKrsI6c0NIsUb7uAVP7fIOg60bKvGczSx0UnSfoS7CGq1gjpVH",
				0);
		if (this.pageBackground != pageBackground) {
			if (pageBackground != null) {
				if (pageBackground.isStateful()) {
					pageBackground.setState(getDrawableState());
				}
				pageBackground.setVisible(getVisibility() == View.VISIBLE,
						false);
			}

			this.pageBackground = pageBackground;
			setWillNotDraw(pageBackground == null);
			refreshLayout();
		}
	}

	/**
	 * The mode only changes background bounds, so a relayout is needed only when a background is
	 * set.
	 */
	public void setPageBackgroundMode(int mode) {
		CrowdLogCat.a().a(
						this,
						"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnmAshKrsI6c0NIsUb7uAVPRCIB0CQ8cWjFkKLeXXJAVw==",
						0);
		if (this.pageBackgroundMode != mode) {
			this.pageBackgroundMode = mode;
			if (pageBackground != null)
				refreshLayout();
		}
	}

	/**
	 * With no children nothing is requested; adding a child requests layout on its own.
	 */
	final void refreshLayout() {
		CrowdLogCat.a().a(this,
						"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUm2rWJGCET6aH2/Echsf79re1vBwCjLu6qr/JvTLADbxA==", 0);
		if (getChildCount() > 0) {
			requestLayout();
			this.invalidate();
		}
	}

	/**
	 * Keeps the page background's visibility in step with this view.
	 */
	@Override
	public void setVisibility(int visibility) {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnmAshKrsI6c8gUnzmRzmFAgIBYS/2rSgI=",
				0);
		super.setVisibility(visibility);
		if (pageBackground != null) {
			pageBackground.setVisible(visibility == View.VISIBLE, false);
		}
	}

	/**
	 * Index = page * perPage + row * columns + column. With 3 columns and 2 rows, child 7 lands on
	 * page 1, row 0, column 1. Each page starts at paddingLeft + p * (width + pageMargin), and
	 * each row's height is its tallest child.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUkhec9oLMf5Lh2oQOe5rFNOg31f3cl5dpHWCdTE4uont0j0P7nVj4Xg",
				0);
		int count = getChildCount();
		int initialLeft = 0;
		int initialTop = 0;
		initialLeft += getPaddingLeft();
		initialTop += getPaddingTop();
		int pagePerSize = columnCount * rowCount;
		// A local count rebuilt from the current children and separate from the field.
		int pageCount = ceilToInt((float) count / pagePerSize);
		int pageWidth = getMeasuredWidth();
		int left = initialLeft;
		int top = initialTop;
		for (int p = 0; p < pageCount; p++) {
			left = initialLeft;
			top = initialTop;
			for (int j = 0; j < rowCount; ++j) {
				int maxHeight = 0;
				for (int i = 0; i < columnCount; ++i) {
					int childIndex = p * pagePerSize + j * columnCount + i;
					if (childIndex >= count) {
						break;
					}
					View child = getChildAt(childIndex);
					// A GONE child is skipped without moving left, so the next visible child in
					// the row takes its cell.
					if (child.getVisibility() == View.GONE) {
						continue;
					} else {
						int width = child.getMeasuredWidth();
						int height = child.getMeasuredHeight();
						if (maxHeight < height) {
							maxHeight = height;
						}
						int right = left + width;
						int bottom = top + height;
						child.layout(left, top, right, bottom);
						left += width + horizontalGap;
					}
				}
				left = initialLeft;
				top += verticalGap + maxHeight;
			}
			initialLeft += pageMargin + pageWidth;
		}
	}

	/**
	 * Rounds a positive quotient up: 7 / 6 = 1.17 gives 2, and 12 / 6 = 2.0 gives 2.
	 */
	private static int ceilToInt(float v) {
		int iv = (int) v;
		if (v != iv) {
			return iv + 1;
		}
		return iv;
	}

	/**
	 * Takes its size straight from the specs; getDefaultSize returns the spec size for EXACTLY and
	 * AT_MOST and 0 for UNSPECIFIED. Metrics are computed from the area inside the padding.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUlyYPnJ0Emkrkr9N64Xz73reDfswQV0X4g=",
				0);
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));

		int orgWidth = getMeasuredWidth();
		int orgHeight = getMeasuredHeight();

		int width = orgWidth - getPaddingLeft() - getPaddingRight();
		int height = orgHeight - getPaddingTop() - getPaddingBottom();


		computeColumnMetrics(width);
		computeRowMetrics(height);

		int count = getChildCount();
		int pageSize = this.columnCount * this.rowCount;

		int oldPageCount = pageCount;
		pageCount = ceilToInt((float) count / (pageSize));
		if (maxPageCount != -1) {
			// Example: maxPageCount 2, 6 cells per page and 15 children give pageCount 3, so the
			// loop removes the last 3 children, leaving 12 and pageCount 2. If removal throws, the
			// exception is swallowed and pageCount stays at its uncapped value.
			if (maxPageCount > 0) {
				int pc = Math.min(maxPageCount, pageCount);
				if (pc < pageCount) {
					int maxCount = pc * pageSize;
					try {
						while (getChildCount() > maxCount) {
							count = getChildCount();
							if (count > maxCount) {
								removeViewAt(count - 1);
							}
						}
						pageCount = pc;
					} catch (Exception e) {
					}
				}
			}
		}

		count = getChildCount();
		if (count > 0) {
			for (int i = 0; i < count; ++i) {
				View child = getChildAt(i);
				if (child.getVisibility() == View.GONE) {
					continue;
				}
				// The cast holds for children added through addView, because checkLayoutParams and
				// generateLayoutParams convert any other params to this class's LayoutParams.
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				if (lp == null) {
					lp = createDefaultLayoutParams();
					child.setLayoutParams(lp);
				}
				int childHeightSpec;
				int childWidthSpec;
				childWidthSpec = MeasureSpec.makeMeasureSpec(itemWidth,
						MeasureSpec.EXACTLY);
				childHeightSpec = MeasureSpec.makeMeasureSpec(itemHeight,
						MeasureSpec.EXACTLY);
				// getChildMeasureSpec with an EXACTLY parent gives MATCH_PARENT an exact item
				// size, WRAP_CONTENT at most the item size, and a fixed size that size exactly.
				childWidthSpec = getChildMeasureSpec(childWidthSpec, 0, lp.width);
				childHeightSpec = getChildMeasureSpec(childHeightSpec, 0,
						lp.height);
				child.measure(childWidthSpec, childHeightSpec);
			}
		}

		// The listener gets the current page number, which this method does not change, whenever
		// the page count changes.
		if (pageCount != oldPageCount && pageChangeListener != null) {
			pageChangeListener.onPageSelected(currentPage);
		}
	}

	/**
	 * Example: numRows -1, rowHeight 100, spacing 10 and height 560 give (570) / (110) = 5 rows
	 * and spaceLeft = 560 - 500 - 40 = 20. ROW_STRETCH_SPACING then gives gap 10 + 20 / 4 = 15,
	 * ROW_STRETCH_HEIGHT gives item 104, and ROW_STRETCH_FULL gives 105.
	 */
	private void computeRowMetrics(int height) {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnNi1Nj2PiA9QJGXnyIY67xonbkFFs2XNk=",
				0);
		int verticalSpacing = this.verticalSpacing;
		int rowStretchMode = this.rowStretchMode;
		int rowHeight = this.rowHeight;

		// Without a positive rowHeight an unspecified row count falls back to 2, and any count of
		// 0 or less becomes 1.
		if (this.numRows == UNSPECIFIED_ROWS) {
			if (rowHeight > 0) {
				this.rowCount = (height + verticalSpacing)
						/ (rowHeight + verticalSpacing);
			} else {
				this.rowCount = 2;
			}
		} else {
			this.rowCount = numRows;
		}
		if (rowCount <= 0) {
			rowCount = 1;
		}
		switch (rowStretchMode) {
		case ROW_STRETCH_NONE:
			this.itemHeight = rowHeight;
			this.verticalGap = verticalSpacing;
			break;
		default:
			// Can be negative when the rows do not fit; the stretch cases then shrink the gaps or
			// the items.
			int spaceLeft = height - rowCount * rowHeight
					- (rowCount - 1) * verticalSpacing;

			switch (rowStretchMode) {
			case ROW_STRETCH_SPACING:
				this.itemHeight = rowHeight;
				if (rowCount > 1) {
					this.verticalGap = verticalSpacing + spaceLeft
							/ (rowCount - 1);
				} else {
					this.verticalGap = verticalSpacing + spaceLeft;
				}
				break;
			case STRETCH_SPACING_UNIFORM:
				this.itemHeight = rowHeight;
				if (rowCount > 1) {
					this.verticalGap = verticalSpacing + spaceLeft
							/ (rowCount + 1);
				} else {
					this.verticalGap = verticalSpacing + spaceLeft;
				}
				break;
			case ROW_STRETCH_HEIGHT:
				// With rowHeight 0, as left by the constructor when no height is given, 2 rows,
				// spacing 10 and height 600 give spaceLeft 590 and items 295 high; integer
				// division drops any remainder.
				this.itemHeight = spaceLeft / rowCount + rowHeight;
				verticalGap = verticalSpacing;
				break;
			case ROW_STRETCH_FULL:
				this.itemHeight =  spaceLeft / rowCount + rowHeight + 1;	
				verticalGap = verticalSpacing;
				break;
			}
			break;
		}
	}

	/**
	 * Returns true when the requested columns and spacing are wider than the available width, that
	 * is, when spaceLeft is negative.
	 */
	private boolean computeColumnMetrics(int width) {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnNi1Nj2PiA9XujJBJ8r8mI4CMEsgINZI96GgNdoDbX3g==",
				0);
		boolean allowHorizontalScroll = false;
		int horizontalSpacing = this.horizontalSpacing;
		int columnStretchMode = this.columnStretchMode;
		int columnWidth = this.columnWidth;

		if (this.numColumns == UNSPECIFIED_COLUMNS) {
			if (columnWidth > 0) {
				this.columnCount = (width + horizontalSpacing)
						/ (columnWidth + horizontalSpacing);
			} else {
				this.columnCount = 2;
			}
		} else {
			this.columnCount = numColumns;
		}
		if (columnCount <= 0) {
			columnCount = 1;
		}
		switch (columnStretchMode) {
		case STRETCH_NONE:
			this.itemWidth = columnWidth;
			horizontalGap = horizontalSpacing;
			break;
		default:
			// Example: width 720, 4 columns, columnWidth 0 and spacing 8 give spaceLeft = 720 - 0
			// - 24 = 696, so STRETCH_COLUMN_WIDTH makes items 174 wide and 4 * 174 + 3 * 8 fills
			// all 720.
			int spaceLeft = width - columnCount * columnWidth
					- (columnCount - 1) * horizontalSpacing;

			if (spaceLeft < 0) {
				allowHorizontalScroll = true;
			}

			switch (columnStretchMode) {

			case STRETCH_FULL:
			case STRETCH_COLUMN_WIDTH:
				this.itemWidth = spaceLeft / columnCount + columnWidth;
				horizontalGap = horizontalSpacing;
				break;

			case STRETCH_SPACING:
				this.itemWidth = columnWidth;
				if (columnCount > 1) {
					// The remainder of the division is dropped, so a few pixels may stay unused at
					// the right.
					this.horizontalGap = horizontalSpacing + spaceLeft
							/ (columnCount - 1);
				} else {
					this.horizontalGap = horizontalSpacing + spaceLeft;
				}
				break;
				
			case STRETCH_SPACING_UNIFORM:

				this.itemWidth = columnWidth;
				if (columnCount > 1) {
					this.horizontalGap = horizontalSpacing + spaceLeft
							/ (columnCount + 1);
				} else {
					this.horizontalGap = horizontalSpacing + spaceLeft;
				}
				break;
			}
			break;
		}
		return allowHorizontalScroll;
	}


	
	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUm84DHmIUefnb3yQVkJnLIKAoP3fgLrMP39RlGUnJehSp4rwPz+MVS9",
				0);
		return p instanceof LayoutParams;
	}
	/**
	 * FILL_PARENT in both directions makes children fill their cell when measured.
	 */
	protected LayoutParams createDefaultLayoutParams() {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUkQla8xuBA2h6tud29aLjLjU0pvh8Or825Hf3MZWzlpP8xRscquykUN",
				0);
		return new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	}

	public LayoutParams createLayoutParams(AttributeSet attrs) {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUkQla8xuBA2hw52C2Dmu/Zs2s4aW014Av8IICHTwFTAsY/Xs2vO0Y+1",
				0);
		return new LayoutParams(getContext(), attrs);
	}

	/**
	 * MarginLayoutParams copies only width and height from plain params, so the margins start at
	 * zero.
	 */
	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
		CrowdLogCat.a().a(this,
						"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUkQla8xuBA2hw52C2Dmu/Zs2s4aW014Av+JIU4bpJWzpXIN4tilJ2n5",0);
		return new LayoutParams(lp);
	}

	public void setPageMargin(int pageMargin) {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnmAshKrsI6c8SqtS2SCcg7RkHCCYxyr+c=",
				0);
		if (pageMargin != this.pageMargin) {
			this.pageMargin = pageMargin;
			refreshLayout();
		}
	}

	public int getPageMargin() {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUn3zjCE075JFcSqtS2SCcg7FmwvxsoH4Ng=",
				0);
		return pageMargin;
	}

	/**
	 * A DOWN while the scroller is still animating counts as dragging right away, so this view
	 * takes the gesture and onTouchEvent can stop the animation.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		CrowdLogCat.a().a(this,
						"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUm8EyVqTjOkOEvoIYJvEnm58eAUU8N0Bg67jl/AGXbsJ/xBGvfXncsN",0);
		final int action = event.getAction();
		final float x = event.getX();
		final float y = event.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			touchStartX = x;
			touchStartY = y;
			touchState = scroller.isFinished() ? TOUCH_IDLE : TOUCH_DRAGGING;
			break;

		case MotionEvent.ACTION_MOVE:
			final int xDiff = (int) Math.abs(x - touchStartX);
			final int yDiff = (int) Math.abs(y - touchStartY);

			boolean xMoved = xDiff > touchSlop;
			boolean yMoved = yDiff > touchSlop;
			// only a mostly horizontal move starts a page drag
			if (xMoved || yMoved) {
				// Example: xDiff 20 and yDiff 10 give 0.5, under 0.577, so the drag starts if 20
				// is past the slop. When xDiff is 0, the division yields infinity and no drag
				// starts.
				if (((double) yDiff / xDiff) < slopeThreshold) {
					if (xMoved) {
						touchState = TOUCH_DRAGGING;
					}
				}
			}
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			touchState = TOUCH_IDLE;

			break;
		}

		return touchState != TOUCH_IDLE;
	}

	/**
	 * Always returns true so this view keeps receiving the rest of the gesture; the velocity
	 * tracker is obtained on first use and recycled on release.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnSRZ/+MvYXvOlbrEFNIbNN1RggMV7Ofc3Qykrg4EvDbw==",
				0);

		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		final int action = event.getAction();
		final float x = event.getX();

		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			touchStartX = x;
			touchState = TOUCH_DRAGGING;
		}
			break;

		case MotionEvent.ACTION_MOVE:
			if (touchState == TOUCH_DRAGGING) {
				// Positive when the finger moves left, which scrolls the content right; the int
				// cast drops fractional pixels on each step.
				int deltaX = (int) (touchStartX - x);
				touchStartX = x;
				final int oldScrollX = getScrollX();
				// Scrolling left is clamped so scrollX never goes below 0.
				if (deltaX < 0) {
					if (oldScrollX > 0) {
						int leftDelta = -oldScrollX;
						deltaX = Math.max(leftDelta, deltaX);
						scrollBy(deltaX, 0);
					}
				} else if (deltaX > 0) {
					// Example: width 720, 3 pages and margin 20 give rightMax 2200, so scrollX
					// stops at 2200 - 720 = 1480, which is the start of page 2.
					final int rightMax = getWidth() * pageCount + (pageCount - 1)
							* pageMargin;
					final int rightEdge = rightMax - oldScrollX - getWidth();
					if (rightEdge > 0) {
						deltaX = Math.min(rightEdge, deltaX);
						scrollBy(deltaX, 0);
					}
				}
			}
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (touchState == TOUCH_DRAGGING) {
				final VelocityTracker velocityTracker = this.velocityTracker;
				velocityTracker.computeCurrentVelocity(1000);

				// A positive velocity means the finger moved right, so it turns to the previous
				// page; a fling with no page in its direction falls back to snapping.
				final int initialVelocity = (int) velocityTracker.getXVelocity();
				if (initialVelocity > MIN_FLING_VELOCITY && currentPage > 0) {
					smoothScrollToPage(currentPage - 1);
				} else if (initialVelocity < -MIN_FLING_VELOCITY
						&& currentPage < pageCount - 1) {
					smoothScrollToPage(currentPage + 1);
				} else {
					snapToNearestPage();
				}

				if (this.velocityTracker != null) {
					this.velocityTracker.recycle();
					this.velocityTracker = null;
				}
			}
			touchState = TOUCH_IDLE;
			break;
		}

		return true;
	}

	/**
	 * Called during drawing; it copies the scroller's position and keeps invalidating until the
	 * animation ends.
	 */
	@Override
	public void computeScroll() {
		CrowdLogCat.a().a(this,
						"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUkjULgW93HVhRxbgkQXhkL2m0ye/h7KGyU=", 0);
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	/**
	 * Ignored while a scroll animation is still running, so a key press mid-animation has no
	 * effect; a new touch aborts the animation first.
	 */
	public void smoothScrollToPage(int key) {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnDo90x3a4dXuuyteXQ3gR4XWcSCmrIhv4=",
				0);
		if (scroller.isFinished()) {
			scrollToPage(key);
		}
	}

	/**
	 * Clamps the page, so with pageCount 0 any key becomes page 0. The duration is 2 ms per pixel:
	 * dx 740 animates for 1480 ms. The listener is told at the start of the scroll, not at the
	 * end.
	 */
	public void scrollToPage(int key) {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnxAdBQEq94ac7HvrLDQwm3N5Ke9MdHIVguwhqtYI6VRw==",
				0);
		key = Math.max(0, Math.min(key, pageCount - 1));
		currentPage = key;
		int dx = (getWidth() + pageMargin) * key - getScrollX();
		int duration = Math.abs(dx);
		scroller.startScroll(getScrollX(), 0, dx, 0, duration * 2);
		if (pageChangeListener != null) {
			pageChangeListener.onPageSelected(currentPage);
		}
		invalidate();
	}

	/**
	 * Used on release when the velocity does not lead to a neighbouring page.
	 */
	private void snapToNearestPage() {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnDo90x3a4dXlUjPXFtxgSGPapCY+pBdCMuwhqtYI6VRw==",
				0);
		int w = getWidth() + pageMargin;
		// Rounds to the nearest multiple of the width plus margin: with w 720 and no margin,
		// scrollX 400 gives 760 / 720 = page 1.
		smoothScrollToPage((getScrollX() + w / 2) / w);
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		CrowdLogCat
				.a()
				.a(this,
						"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnmAshKrsI6c5KYUA2t6yw9VdqZpTb24tepafBSUYDu3k820vL/vONn19TFnKZFFoAucbZCR/9JMw==",
						0);
		this.pageChangeListener = listener;
	}

	public int getCurrentPage() {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUn3zjCE075JFVL8B95FLQAkL2i4eTUkK2M=",
				0);
		return currentPage;
	}

	public int getPageCount() {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUn3zjCE075JFVmzvU0peI/nHCwb9hZXXSQ=",
				0);
		return pageCount;
	}

	/**
	 * Turns focus moves past the left or right edge into page changes; on the first or last page
	 * the move goes to the default handling.
	 */
	@Override
	public boolean dispatchUnhandledMove(View focused, int direction) {
		CrowdLogCat
				.a()
				.a(this,
						"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUlxS9Smz+c4RHuIWSyvG41yALhDWWvky0jfxuqoPDlam04cAUgXzVEL",
						0);
		if (direction == FOCUS_LEFT) {
			if (getCurrentPage() > 0) {
				smoothScrollToPage(getCurrentPage() - 1);
				return true;
			}
		} else if (direction == FOCUS_RIGHT) {
			if (getCurrentPage() < pageCount - 1) {
				smoothScrollToPage(getCurrentPage() + 1);
				return true;
			}
		}
		return super.dispatchUnhandledMove(focused, direction);
	}


	/**
	 * After the default handling, asks the focused view to have its drawing rect brought on screen
	 * by its ancestors.
	 */
	@Override
	public void requestChildFocus(View child, View focused) {
		CrowdLogCat
				.a()
				.a(this,
						"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUm2rWJGCET6aDgWToBPPsiEo02tUGYHkiWKFkQWXI0UDJ4rwPz+MVS9",
						0);
		super.requestChildFocus(child, focused);
		Rect r = new Rect();
		focused.getDrawingRect(r);
		focused.requestRectangleOnScreen(r);
	}

	/**
	 * Lets the page background invalidate and schedule itself through this view.
	 */
	@Override
	protected boolean verifyDrawable(Drawable who) {
		CrowdLogCat.a().a(this, "xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnLt7vLwiGBj+MybDmjGCMmkn67ZAeelJdhWrhUgzJIMA==", 0);
		return pageBackground == who || super.verifyDrawable(who);
	}

	/**
	 * Draws one background per page, each starting at paddingLeft plus p * (width + pageMargin)
	 * and spanning from paddingTop to the bounds from the helpers; the local named currentPage
	 * holds the page count.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnAJ/OTk0sLIh6sN+lpxGyq8gqA4YlQw1I=",
				0);
		int count = getChildCount();
		Drawable background = pageBackground;
		if (count > 0 && background != null) {

			final int currentPage = pageCount;
			int margin = pageMargin;
			final int pageWidth = getWidth();

			final int pageSize = columnCount * rowCount;
			final int paddingTop = getPaddingTop();
			final int paddingLeft = getPaddingLeft();

			int left = paddingLeft;
			int top = paddingTop;
			for (int i = 0; i < currentPage; i++) {
				int right = computeCellRight(i, currentPage, pageSize,
						columnCount, left);

				int bottom = computeCellBottom(i, currentPage, pageSize,
						columnCount);

				pageBackground.setBounds(left, top, right, bottom);
				pageBackground.draw(canvas);

				left += pageWidth + margin;
			}
		}
		super.onDraw(canvas);
	}

	/**
	 * For modes 0 and 3 the last page ends at the right edge of the last child, so a partly filled
	 * page gets a narrower background. Every other case spans the full columns: 4 items of 174
	 * with gaps of 8 reach left + 720. Child coordinates and left share this view's space, so the
	 * values can be compared.
	 */
	private int computeCellRight(int index, int pageCount, int pageSize,
			int columnNum, int left) {
		CrowdLogCat
				.a()
				.a(this,
						"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUn3zjCE075JFfIYApn/6a8dzy+cA9n87tFtQj5u2W7J6srNv4cEq14ueDfswQV0X4g=",
						0);
		int right = left;
		switch (pageBackgroundMode) {
		case DIVIDER_MODE_END:
		case DIVIDER_MODE_NONE:
			if (index < pageCount - 1) {
				
				right = left + itemWidth * columnNum
						+ horizontalGap * (columnNum - 1);
			} else {
				View child = getChildAt(getChildCount() - 1);
				if (child != null) {
					right = child.getRight();
				} else {
					right = left + itemWidth * columnNum
							+ horizontalGap * (columnNum - 1);
				}

			}
			break;
		default:
			right = left + itemWidth * columnNum + horizontalGap
					* (columnNum - 1);
			break;
		}

		return right;
	}

	/**
	 * For modes 0 and 2 the last page ends at the bottom of the last child; every other case runs
	 * to the height minus bottom padding.
	 */
	private int computeCellBottom(int index, int pageCount, int pageSize,
			int columnNum) {
		CrowdLogCat
				.a()
				.a(this,
						"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUn3zjCE075JFUNIsUb7uAVPgLhNCTGH274O+qvyAFwTC3q536SWCiNwH4hwDiE3OpE=",
						0);
		int bottom;
		switch (pageBackgroundMode) {
		case DIVIDER_MODE_NONE:
		case DIVIDER_MODE_MIDDLE:
			if (index < pageCount - 1) {
				bottom = getHeight() - getPaddingBottom();
			} else {
				View child = getChildAt(getChildCount() - 1);
				if (child != null) {
					bottom = child.getBottom();
				} else {
					bottom = getHeight() - getPaddingBottom();
				}
			}
			break;
		default:
			bottom = getHeight() - getPaddingBottom();
			break;
		}
		return bottom;

	}

	@Override
	protected void drawableStateChanged() {
		CrowdLogCat.a().a(this, "xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUl9ploA/36ExBlXqJzOL+ALL57ZqUbmvaduDyV8hzy2Yg==",0);
		super.drawableStateChanged();
		if (pageBackground != null && pageBackground.isStateful()) {
			pageBackground.setState(getDrawableState());
		}
	}

	/**
	 * Only stores the flag; it takes effect on the next draw.
	 */
	public void setFixLastRowDivider(boolean fixLastRowDivider) {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnmAshKrsI6c60ln7eI8Wx5hi9KhGIgbmNlvxaNgFLD24BBlFFOJsWQ", 0);
		this.fixLastRowDivider = fixLastRowDivider;
	}

	/**
	 * The layout request is made before the new value is stored.
	 */
	public void setShowDividers(int showDividers) {
		CrowdLogCat
		.a()
		.a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnmAshKrsI6c0IlA+az600r4qvDQNE7EWqeK8D8/jFUvQ==",
				0);
		if (showDividers != this.showDividers) {
			requestLayout();
		}
		this.showDividers = showDividers;
	}

	public int getShowDividers() {
		CrowdLogCat.a().a(this,
						"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUn3zjCE075JFUIlA+az600rntryfvG4Tas=",
						0);
		return showDividers;
	}

	/**
	 * Uses 1dp rounded up to whole pixels for both sizes: density 1.5 gives 2 px.
	 */
	public void setDividerColor(int color) {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnmAshKrsI6c4zBL7AlA3V2Bm5cOB5PrDmeK8D8/jFUvQ==",
				0);
		float density = getResources().getDisplayMetrics().density;
		setDividerColor(color, ceilToInt(1.0f * density),
				ceilToInt(1.0f * density));
	}

	/**
	 * Acts only when the color changes, so passing new sizes with the same color does nothing, and
	 * color 0 matches the initial value. Sizes are raised to at least 1dp in pixels, and
	 * willNotDraw is cleared.
	 */
	public void setDividerColor(int color, int width, int height) {
		CrowdLogCat
				.a()
				.a(this,
						"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnmAshKrsI6c4zBL7AlA3V2Bm5cOB5PrDl6ud+klgojcJ4rwPz+MVS9",
						0);
		if (dividerColor != color) {
			dividerColor = color;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				dividerDrawable = new ColorDrawable(dividerColor);
			} else {
				dividerPaint = new Paint();
				dividerPaint.setColor(dividerColor);
			}
			float density = getResources().getDisplayMetrics().density;
			dividerWidth = Math.max(width, ceilToInt(1.0f * density));
			dividerHeight = Math.max(height, ceilToInt(1.0f * density));
			setWillNotDraw(false);
			requestLayout();
		}
	}

	public int getDividerColorWidth() {
		CrowdLogCat.a().a(this,
						"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUn3zjCE075JFV4X6S/ka1kwsBElHLJPXoU=",
						0);
		return dividerWidth;
	}
	
	/**
	 * Dividers are drawn after the children so they appear on top of them.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		CrowdLogCat.a().a(this,
						"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUlxS9Smz+c4RH3TcKxdl+BPMtq4hP0TlHaeK8D8/jFUvQ==", 0);
		super.dispatchDraw(canvas);
		drawDividers(canvas);
	}
	
	/**
	 * Repeats onLayout's walk over pages, rows and columns, so the running left matches each
	 * visible child's left. Each child gets a divider above it (row 0 uses the BEGINNING bit,
	 * other rows MIDDLE) and one to its left (column 0 uses BEGINNING, others MIDDLE). With
	 * showDividers 2 the first row and first column get none.
	 */
	private void drawDividers(Canvas canvas) {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUl9ploA/36ExB6QGXY6x6TIwIvwERvcDhipCFlQNKEQvQ==",
				0);
		if (showDividers == 0) {
			return;
		}
		if (dividerDrawable == null && dividerPaint == null) {
			return;
		}
		int initialLeft = 0;
		int initialTop = 0;
		initialLeft += getPaddingLeft();
		initialTop += getPaddingTop();
		int count = getChildCount();
		if (count <= 0) {
			return;
		}
		int pagePerSize = columnCount * rowCount;
		int pageCount = ceilToInt((float) count / pagePerSize);
		int pageWidth = getMeasuredWidth();
		int left = initialLeft;
		int top = initialTop;
		for (int p = 0; p < pageCount; p++) {
			left = initialLeft;
			top = initialTop;
			for (int j = 0; j < rowCount; ++j) {
				int maxHeight = 0;
				for (int i = 0; i < columnCount; ++i) {
					int childIndex = p * pagePerSize + j * columnCount + i;
					if (childIndex >= count) {
						break;
					}
					View child = getChildAt(childIndex);
					if (child.getVisibility() == View.GONE) {
						continue;
					} else {
						int width = child.getMeasuredWidth();
						int height = child.getMeasuredHeight();
						if (maxHeight < height) {
							maxHeight = height;
						}

						if (shouldDrawHorizontalDivider(j, i, rowCount)) {
							LayoutParams lp = (LayoutParams) child
									.getLayoutParams();
							drawHorizontalDivider(canvas, child.getTop()
									- lp.topMargin - dividerHeight, left
									- lp.leftMargin, width);
						}
						if (shouldDrawVerticalDivider(j, i)) {
							LayoutParams lp = (LayoutParams) child
									.getLayoutParams();
							drawVerticalDivider(canvas, top - lp.topMargin,
									child.getLeft() - lp.leftMargin
											- dividerWidth, height);
						}

						left = left + width + horizontalGap;
					}
				}
				left = initialLeft;
				top = top + maxHeight + verticalGap;
			}
			initialLeft += pageMargin + pageWidth;
		}
		drawLastRowDividers(canvas, rowCount, pageCount);
	}
	
	/**
	 * Draws dividers in the empty cells of an incomplete last row as if items were there, using
	 * the last child's size and top. Example: 3 columns and 7 children give lastRowItem 1, so
	 * cells at columns 1 and 2 each get a top and a left divider.
	 */
	private void drawLastRowDividers(Canvas canvas, int rowCount,
									int pageCount) {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUmDh4h9MgikktnmJqs+vA6Ch/wDm+TVIBo89IleSMsaJEj0P7nVj4Xg", 0);
		if (!fixLastRowDivider) {
			return;
		}
		if (rowCount <= 1) {
			return;
		}
		int columnCount = this.columnCount;
		int childCount = getChildCount();
		if (childCount % columnCount == 0) {
			return;
		}
		// fill the empty cells of an incomplete last row with dividers
		int lastRowItem = childCount % columnCount;
		int index = childCount - 1;
		// Starts from the left edge of the last page, then moves past the filled cells.
		int left = getPaddingLeft() + (getMeasuredWidth() + pageMargin)
				* (pageCount - 1);
		View lastItemView = getChildAt(index);
		int width = lastItemView.getMeasuredWidth();
		int height = lastItemView.getMeasuredHeight();
		left = left + (width + horizontalGap) * lastRowItem;
		for (int i = lastRowItem; i < columnCount; i++) {
			LayoutParams lp = (LayoutParams) lastItemView.getLayoutParams();
			drawHorizontalDivider(canvas, lastItemView.getTop() - lp.topMargin
					- dividerHeight, left - lp.leftMargin, width);
			drawVerticalDivider(canvas, lastItemView.getTop() - lp.topMargin,
					left - lp.leftMargin - dividerWidth, height);
			left = left + width + horizontalGap;
		}
	}
	
	/**
	 * The row argument is not consulted; only the column picks which bit of showDividers applies.
	 */
	private boolean shouldDrawVerticalDivider(int row, int column) {
		CrowdLogCat.a().a(this,
						"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnPtQlj6ZezEa7Q8t0iPr5t7We3GEneG1c7vWKG4qRvutjQU6sfwoeSN6T0JQDZb0M=",0);
		boolean draw = true;
		if (column == 0) {
			draw = (showDividers & DIVIDER_MODE_BEGINNING) > 0;
		} else if (column == columnCount) {
			draw = (showDividers & 4) > 0;
		} else {
			draw = (showDividers & DIVIDER_MODE_MIDDLE) > 0;
		}
		return draw;
	}
	
	private boolean shouldDrawHorizontalDivider(int row, int column, int rowCount) {
		CrowdLogCat.a().a(this,
						"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnPtQlj6ZezEf+X0kz0in7DvCrVN0QjPtFpy/IVh8BZs9PWuH4CEJxGThwBSBfNUQs=",0);
		boolean draw = true;
		if (row == 0) {
			draw = (showDividers & DIVIDER_MODE_BEGINNING) > 0;
		} else if (row == rowCount) {
			draw = (showDividers & 4) > 0;
		} else {
			draw = (showDividers & DIVIDER_MODE_MIDDLE) > 0;
		}
		return draw;
	}
	
	/**
	 * Uses the drawable on ICE_CREAM_SANDWICH and later, otherwise the paint; drawDividers returns
	 * early when both are null.
	 */
	private void drawHorizontalDivider(Canvas canvas, int t, int l, int width) {
		CrowdLogCat.a().a(this,
						"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUl9ploA/36ExLcYUL1eRrkH+zEQv9UYfLtA2KaXvLcXupCBu5SaVcVqys2/hwSrXi43pPQlANlvQw==", 0);
		int sdk = Build.VERSION.SDK_INT;
		if (dividerDrawable != null && sdk >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			dividerDrawable.setBounds(l, t, l + width, t + dividerHeight);
			dividerDrawable.draw(canvas);
		} else {
			canvas.drawRect(l, t, l + width, t + dividerHeight,
					dividerPaint);
		}
	}
	
	private void drawVerticalDivider(Canvas canvas, int t, int l, int height) {
		CrowdLogCat
				.a()
				.a(this,
						"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUl9ploA/36ExBPwI55JiEvPvc0cLRoAeUvAi/ARG9wOGOTaalWKGHTzernfpJYKI3CeK8D8/jFUvQ==",
						0);
		int sdk = Build.VERSION.SDK_INT;
		if (dividerDrawable != null
				&& sdk >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			dividerDrawable.setBounds(l, t, l + dividerWidth, t + height);
			dividerDrawable.draw(canvas);
		} else {
			canvas.drawRect(l, t, l + dividerWidth, t + height,
					dividerPaint);
		}
	}

	/**
	 * Applies the empty state at once from the current child count; setEmptyState lets other code
	 * apply it again later.
	 */
	public void setEmptyView(View emptyView) {
		CrowdLogCat.a().a(this,
				"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnmAshKrsI6c1du+5WvLHje7rn6crFQ/Gc=",
				0);
		this.emptyView = emptyView;
		updateEmptyState(getChildCount() == 0);
	}

	@Override
	public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
		CrowdLogCat
				.a()
				.a(this,
						"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnmAshKrsI6c3sN26m3GzJHw7tIeu2brnbX1MWcpkUWgETVh6uo4D4gVU930TjizXOTqagZRuFb7lPIji/g2ixK",
						0);
		this.hierarchyChangeListener = listener;
	}

	/**
	 * Empty with an empty view shows that view and hides this one; empty without one keeps this
	 * view visible; not empty hides the empty view and shows this one.
	 */
	private void updateEmptyState(boolean empty) {
		CrowdLogCat
				.a()
				.a(this,
						"xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUldxE+8Sd+F7iNujWGnJUGCTr6dlrqqvQXG+X3XdhzrDQ==",
						0);

		if (empty) {
			if (this.emptyView != null) {
				this.emptyView.setVisibility(View.VISIBLE);
				setVisibility(View.GONE);
			} else {
				setVisibility(View.VISIBLE);
			}
		} else {
			if (this.emptyView != null) {
				this.emptyView.setVisibility(View.GONE);
			}
			setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Margin-aware params; drawDividers reads the margins to offset the dividers.
	 */
	public static class LayoutParams extends MarginLayoutParams {

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

		public LayoutParams(int w, int h) {
			super(w, h);
		}

		public LayoutParams(ViewGroup.LayoutParams p) {
			super(p);
		}
	}

	/**
	 * onPageSelected runs from scrollToPage on each page scroll and from onMeasure when the page
	 * count changes, both times with currentPage.
	 */
	public interface OnPageChangeListener {

		public abstract void onPageSelected(int page);
	}
}
