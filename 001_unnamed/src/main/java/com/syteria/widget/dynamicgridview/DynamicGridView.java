package com.syteria.widget.dynamicgridview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.DelayedSwapCallback;
import unnamed.DragAnimatorListener;
import unnamed.DragSwapCallback;
import unnamed.ExpandInterpolator;
import unnamed.GridAnimationListener;
import unnamed.GridEndDragAnimatorListener;
import unnamed.GridPendingCheckRunnable;
import unnamed.GridRectEvaluator;
import unnamed.GridRemoveAnimatorListener;
import unnamed.GridReorderStartListener;
import unnamed.GridScrollListener;
import unnamed.GridShowHiddenItemRunnable;
import unnamed.ScaleUpdateListener;
import unnamed.ShrinkInterpolator;
import unnamed.ShrinkUpdateListener;
import unnamed.SwapCallback;

/**
 * A grid whose items can be reordered by dragging: a long press on a movable item (in edit mode,
 * when editing is enabled) lifts it, it follows the finger, and each time it passes over another
 * movable item the adapter moves it there. While an item is dragged the grid does not scroll
 * by touch; it scrolls by itself while the dragged item is held at its top or bottom edge.
 * The adapter must implement {@link DynamicGridAdapterInterface} and give its items stable ids:
 * the dragged item is followed by its id.
 */
public class DynamicGridView extends GridView {

    /** Told when the dragged item moves from one position to another, and when it is dropped. */
    public interface OnDragListener {
        /** The dragged item moved from one position to another. */
        default void onDrag(int dragFrom, int dragTo) {
        }

        /** The item was let go: it went from dragFrom to dragTo. */
        default void onDrop(int dragFrom, int dragTo) {
        }

        /** An item at position was lifted (mode 0: by a long press). */
        default void onDragStart(int position, int mode) {
        }

        /** The dragged item was put down at position. */
        default void onDragEnd(int position, int mode) {
        }
    }

    /** Told when the grid enters or leaves edit mode. */
    public interface OnEditModeChangeListener {
        void onEditModeChanged(boolean isEditMode);
    }

    private static final float HOVER_ALPHA = 0.8F;
    /** Scale of the lifted (hover) cell while it is dragged. */
    private static final float LIFT_SCALE = 1.1F;
    /** Length of the pick-up and drop animations of the hover cell. */
    private static final long HOVER_DURATION = 150L;
    /** Length of the animation of the cells moving to their new places (also the delayed swap's wait). */
    private static final long SWAP_DURATION = 300L;
    /** How long a cell check deferred by scrolling waits for the grid to report that it is idle. */
    private static final long PENDING_CHECK_DELAY = 300L;
    /** Length of one step of the scroll while the dragged cell is held at an edge. */
    private static final int DRAG_SCROLL_DURATION = 150;
    /** No item is dragged (the adapter's NO_ID). */
    private static final long NO_ITEM_ID = -1L;
    /** animationProgress when no pick-up or drop animation runs. */
    private static final float NO_PROGRESS = -1F;

    private boolean editModeEnabled = true;
    private boolean editMode;
    private boolean letParentIntercept;
    private OnDragListener dragListener;
    private OnEditModeChangeListener editModeChangeListener;
    private OnItemClickListener userItemClickListener;
    private OnItemLongClickListener userItemLongClickListener;
    private OnScrollListener userScrollListener;

    private boolean dragging;
    private int dragStartPosition = INVALID_POSITION;
    private int dragPosition = INVALID_POSITION;
    private View draggedView;
    /** Stable id of the dragged item; NO_ITEM_ID when none is dragged. */
    private long draggedItemId = NO_ITEM_ID;
    /** The last switch (from, to) whose cells have been settled on screen. */
    private int switchFromPosition = INVALID_POSITION;
    private int switchToPosition = INVALID_POSITION;
    /** The grid's scroll state as its scroll listener last reported it. */
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    /** A cell check came while the grid scrolled: it runs once the grid is idle. */
    private boolean pendingCheck;
    /** The grid scrolls because the dragged cell is held at an edge; the next step waits for its end. */
    private boolean waitingForScrollFinish;
    /** Edit mode was asked for while the hover cell is picked up: entered when its animation ends. */
    private boolean editModePending;
    private ValueAnimator pickUpAnimator;
    private Bitmap hoverBitmap;
    private final Rect hoverBounds = new Rect();
    private final Rect hoverStart = new Rect();
    private final Paint hoverPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Scale of the hover cell while its pick-up or drop animation runs; NO_PROGRESS when none runs
     * (then the lifted scale while dragged).
     */
    private float animationProgress = NO_PROGRESS;
    /** Alpha (0..255) of the dim overlay over the grid while a cell is picked up; 0 for none. */
    private int overlayAlpha;
    private final Paint overlayPaint = new Paint();
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;

    public DynamicGridView(Context context) {
        super(context);
        init();
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DynamicGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        hoverPaint.setAlpha((int) (255 * HOVER_ALPHA));
        super.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (userItemLongClickListener != null
                        && userItemLongClickListener.onItemLongClick(parent, view, position, id)) {
                    return true;
                }
                if (!editModeEnabled) {
                    return false;
                }
                // edit mode is entered once the pick-up animation is over (DragAnimatorListener)
                editModePending = !editMode;
                if (startDrag(position)) {
                    return true;
                }
                if (editModePending) {
                    editModePending = false;
                    setEditMode(true);
                }
                return false;
            }
        });
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!dragging && userItemClickListener != null) {
                    userItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
        super.setOnScrollListener(new GridScrollListener(this));
    }

    // ---- settings ----

    public void setOnDragListener(OnDragListener listener) {
        this.dragListener = listener;
    }

    public void setOnEditModeChangeListener(OnEditModeChangeListener listener) {
        this.editModeChangeListener = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.userItemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.userItemLongClickListener = listener;
    }

    /** The grid keeps its own scroll listener (GridScrollListener), which forwards to this one. */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.userScrollListener = listener;
    }

    /** Whether a long press may start edit mode and dragging at all. */
    public void setEditModeEnabled(boolean enabled) {
        this.editModeEnabled = enabled;
        if (!enabled && editMode) {
            setEditMode(false);
        }
    }

    public boolean isEditModeEnabled() {
        return editModeEnabled;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean edit) {
        if (edit && !editModeEnabled) {
            return;
        }
        if (editMode == edit) {
            return;
        }
        editMode = edit;
        if (!edit && dragging) {
            endDrag(true);
        }
        if (editModeChangeListener != null) {
            editModeChangeListener.onEditModeChanged(edit);
        }
    }

    /**
     * From Android 6.0 on, a parent (e.g. a scroll view) may take the touch from the grid while an
     * item is dragged when this is set; otherwise the grid keeps the touch until the drop.
     */
    public void setLetParentInterceptTouchEventAt23(boolean let) {
        this.letParentIntercept = let;
    }

    /** True while an item is dragged: the grid and its scrolling parents must not scroll. */
    public boolean isScrollLocked() {
        return dragging;
    }

    public boolean isDragging() {
        return dragging;
    }

    /** The click listener the grid's user set (the grid itself holds its own). */
    public static OnItemClickListener getUserItemClickListener(DynamicGridView grid) {
        return grid.userItemClickListener;
    }

    /** Debug log of the grid's touch and drag handling. */
    public static void log(String message) {
        android.util.Log.d("DynamicGridView", message);
    }

    private DynamicGridAdapterInterface getGridAdapter() {
        ListAdapter adapter = getAdapter();
        return adapter instanceof DynamicGridAdapterInterface ? (DynamicGridAdapterInterface) adapter : null;
    }

    // ---- dragging ----

    private boolean startDrag(int position) {
        DynamicGridAdapterInterface adapter = getGridAdapter();
        if (adapter == null || position == INVALID_POSITION || !adapter.isItemMovable(position)) {
            return false;
        }
        View view = getChildAt(position - getFirstVisiblePosition());
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        hoverBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(hoverBitmap));
        hoverStart.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        hoverBounds.set(hoverStart);
        downX = lastX;
        downY = lastY;
        draggedView = view;
        view.setVisibility(View.INVISIBLE);
        draggedItemId = getAdapter().getItemId(position);
        dragStartPosition = position;
        dragPosition = position;
        switchFromPosition = position;
        switchToPosition = position;
        dragging = true;
        lockParent(true);
        if (dragListener != null) {
            dragListener.onDragStart(position, 0);
        }
        startPickUpAnimation();
        invalidate();
        return true;
    }

    /** The hover cell grows to its lifted scale while the grid behind it dims. */
    private void startPickUpAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(1F, LIFT_SCALE);
        animator.setDuration(HOVER_DURATION);
        animator.setInterpolator(new ExpandInterpolator(this));
        animator.addUpdateListener(new ScaleUpdateListener(this));
        animator.addListener(new DragAnimatorListener(this));
        pickUpAnimator = animator;
        animator.start();
    }

    private void lockParent(boolean lock) {
        if (lock && letParentIntercept && Build.VERSION.SDK_INT >= 23) {
            return;
        }
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(lock);
        }
    }

    private void moveHover(float x, float y) {
        int dx = (int) (x - downX);
        int dy = (int) (y - downY);
        hoverBounds.set(hoverStart.left + dx, hoverStart.top + dy, hoverStart.right + dx, hoverStart.bottom + dy);
        switchCell();
        if (!waitingForScrollFinish) {
            scrollAtEdge();
        }
        invalidate();
    }

    /**
     * Moves the dragged item to the movable cell under the hover's centre, if another one. While the
     * grid scrolls the cells move under the hover: the check then waits until the grid is idle.
     */
    private void switchCell() {
        if (!dragging || draggedItemId == NO_ITEM_ID) {
            return;
        }
        if (scrollState != OnScrollListener.SCROLL_STATE_IDLE) {
            if (!pendingCheck) {
                pendingCheck = true;
                // in case the grid never reports that it is idle again
                postDelayed(new GridPendingCheckRunnable(this, scrollState), PENDING_CHECK_DELAY);
            }
            return;
        }
        pendingCheck = false;
        if (switchToPosition != dragPosition) {
            // the cells of the last switch are not laid out yet: what lies under the hover is stale
            return;
        }
        int target = pointToPosition(hoverBounds.centerX(), hoverBounds.centerY());
        DynamicGridAdapterInterface adapter = getGridAdapter();
        if (adapter == null || target == INVALID_POSITION || target == dragPosition || !adapter.isItemMovable(target)) {
            return;
        }
        int from = dragPosition;
        adapter.moveItem(from, target);
        dragPosition = target;
        if (dragListener != null) {
            dragListener.onDrag(from, target);
        }
        requestLayout();
        SwapCallback callback;
        if (draggedView == null) {
            // the dragged item's cell is off screen: nothing to animate
            callback = new CellSwitchHandler();
        } else if (layoutAnimating) {
            // the cells of a previous switch still move: wait for them
            callback = new DelayedSwapCallback(this, from, target);
        } else {
            callback = new DragSwapCallback(this, from, target);
        }
        callback.onSwap(from, target);
    }

    /** While the hover is held at the top or bottom edge, the grid scrolls that way by a step. */
    private void scrollAtEdge() {
        if (!dragging) {
            return;
        }
        int step = Math.max(1, hoverBounds.height() / 2);
        if (hoverBounds.top <= 0 && canScrollVertically(-1)) {
            waitingForScrollFinish = true;
            smoothScrollBy(-step, DRAG_SCROLL_DURATION);
        } else if (hoverBounds.bottom >= getHeight() && canScrollVertically(1)) {
            waitingForScrollFinish = true;
            smoothScrollBy(step, DRAG_SCROLL_DURATION);
        }
    }

    /** The cell showing the item of the given stable id, or null when it is off screen. */
    public View getViewForId(long itemId) {
        ListAdapter adapter = getAdapter();
        if (adapter == null) {
            return null;
        }
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            int position = first + i;
            if (position < adapter.getCount() && adapter.getItemId(position) == itemId) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Lets the dragged item go: the listeners are told, and the hover cell flies to the item's cell
     * (animate) or goes at once.
     */
    private void endDrag(boolean animate) {
        if (!dragging) {
            return;
        }
        dragging = false;
        pendingCheck = false;
        waitingForScrollFinish = false;
        View view = draggedItemId == NO_ITEM_ID ? draggedView : getViewForId(draggedItemId);
        draggedItemId = NO_ITEM_ID;
        lockParent(false);
        int from = dragStartPosition;
        int to = dragPosition;
        dragStartPosition = INVALID_POSITION;
        dragPosition = INVALID_POSITION;
        if (pickUpAnimator != null) {
            pickUpAnimator.cancel();
            pickUpAnimator = null;
        }
        if (dragListener != null) {
            dragListener.onDrop(from, to);
            dragListener.onDragEnd(to, 0);
        }
        if (animate && view != null && hoverBitmap != null) {
            startDropAnimation(view);
        } else {
            onDropFinished(this, view);
        }
    }

    /** The hover cell moves onto the dropped item's cell and shrinks back while the dim fades. */
    private void startDropAnimation(View view) {
        Rect target = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        ValueAnimator move = ValueAnimator.ofObject(new GridRectEvaluator(this, view), new Rect(hoverBounds), target);
        move.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                hoverBounds.set((Rect) animation.getAnimatedValue());
                invalidate();
            }
        });
        move.addListener(new GridReorderStartListener(this, view));
        ValueAnimator shrink = ValueAnimator.ofFloat(LIFT_SCALE, 1F);
        shrink.setInterpolator(new ShrinkInterpolator(this));
        shrink.addUpdateListener(new ShrinkUpdateListener(this));
        shrink.addListener(new GridEndDragAnimatorListener(this));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(move, shrink);
        set.setDuration(HOVER_DURATION);
        set.start();
    }

    /**
     * Removes the item at position: its cell fades out, then the adapter (a BaseDynamicGridAdapter)
     * drops it, the cells after it slide up, and endAction runs.
     */
    public void removeItem(int position, Runnable endAction) {
        View view = getChildAt(position - getFirstVisiblePosition());
        Animator animator = view != null
                ? ObjectAnimator.ofFloat(view, View.ALPHA, 1F, 0F).setDuration(SWAP_DURATION)
                : ValueAnimator.ofFloat(0F, 1F).setDuration(0L);
        animator.addListener(new GridRemoveAnimatorListener(this, position, endAction, view));
        animator.start();
    }

    /**
     * Slides cells into their new places after items moved: the cell at each position from start
     * towards end (end left out) came from the next position in that direction (step 1 or -1),
     * skipping unmovable items when movableOnly.
     */
    private void animateShift(int start, int end, int step, boolean movableOnly) {
        DynamicGridAdapterInterface adapter = getGridAdapter();
        int first = getFirstVisiblePosition();
        List<Animator> animators = new ArrayList<Animator>();
        for (int position = start; position != end; position += step) {
            if (movableOnly && (adapter == null || !adapter.isItemMovable(position))) {
                continue;
            }
            int source = position + step;
            while (movableOnly && source != end && !adapter.isItemMovable(source)) {
                source += step;
            }
            View view = getChildAt(position - first);
            View from = getChildAt(source - first);
            if (view == null || from == null) {
                continue;
            }
            animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_X, from.getLeft() - view.getLeft(), 0F));
            animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from.getTop() - view.getTop(), 0F));
        }
        if (animators.isEmpty()) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(SWAP_DURATION);
        set.addListener(new GridAnimationListener(this));
        set.start();
    }

    /**
     * The switch handler used when the dragged item's cell is off screen: the cells are settled at
     * once and, after the next layout, a cell that now shows the dragged item is hidden.
     */
    public class CellSwitchHandler implements SwapCallback {
        public final DynamicGridView gridView = DynamicGridView.this;

        @Override
        public void onSwap(int fromPosition, int toPosition) {
            switchToPosition = toPosition;
            switchFromPosition = fromPosition;
            post(new GridShowHiddenItemRunnable(this));
        }
    }

    /**
     * Adapters size their cells from the grid's width, which the first measure does not know yet
     * (a grid of wrap_content height then keeps the row of an unsized cell, cutting the cells off):
     * a new width has the grid measure its rows again.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            post(this::requestLayout);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        lastX = ev.getX();
        lastY = ev.getY();
        if (dragging) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        lastX = ev.getX();
        lastY = ev.getY();
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveHover(ev.getX(), ev.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag(true);
                // let the grid see the end of the gesture so its long-press state is cleared
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
            default:
                return true;
        }
    }

    // Helpers of the grid's scroll handler and drag animations (unnamed package).

    /** Scrolls the grid by distance pixels (a message of the scroll handler). */
    public static void handleSmoothScroll(DynamicGridView grid, int distance) {
        grid.smoothScrollBy(distance, 0);
    }

    /** The hover cell's scale of an animation frame; null or negative once no animation runs. */
    public static void setAnimationProgress(DynamicGridView grid, Float progress) {
        grid.animationProgress = progress == null || progress.floatValue() < 0F ? NO_PROGRESS : progress.floatValue();
        grid.invalidate();
    }

    // Animation state kept by the grid's animator listeners and runnables (unnamed package).

    /** A pick-up or drop animation of the hover cell runs. */
    private boolean hoverAnimating;
    /** The cells' reorder (layout) animation runs. */
    private boolean layoutAnimating;

    public static void setHoverAnimating(DynamicGridView grid, boolean animating) {
        grid.hoverAnimating = animating;
    }

    public static void setLayoutAnimating(DynamicGridView grid, boolean animating) {
        grid.layoutAnimating = animating;
    }

    /** The grid takes touches only while none of its animations runs. */
    public static void updateEnabledState(DynamicGridView grid) {
        grid.setEnabled(!grid.hoverAnimating && !grid.layoutAnimating);
    }

    /** The drop animation is over: the dropped cell shows again in place of the hover image. */
    public static void onDropFinished(DynamicGridView grid, View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        if (!grid.dragging) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                grid.getChildAt(i).setVisibility(View.VISIBLE);
            }
            grid.draggedView = null;
            if (grid.hoverBitmap != null) {
                grid.hoverBitmap.recycle();
                grid.hoverBitmap = null;
            }
            grid.overlayAlpha = 0;
            grid.animationProgress = NO_PROGRESS;
        }
        grid.invalidate();
    }

    /** The cell being dragged; null when no drag runs. */
    public static View getDraggedView(DynamicGridView grid) {
        return grid.draggedView;
    }

    public static void setDraggedView(DynamicGridView grid, View view) {
        grid.draggedView = view;
    }

    /** Stable id of the dragged item; -1 when none is dragged. */
    public static long getDraggedItemId(DynamicGridView grid) {
        return grid.draggedItemId;
    }

    /**
     * After the cells changed under the dragged item (a switch, a scroll): the cell showing the
     * item of itemId becomes the hidden dragged cell, every other cell shows.
     */
    public static void updateNeighborViews(DynamicGridView grid, long itemId) {
        View held = grid.getViewForId(itemId);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (child != held && child.getVisibility() != View.VISIBLE) {
                child.setVisibility(View.VISIBLE);
            }
        }
        if (held != null) {
            held.setVisibility(View.INVISIBLE);
        }
        grid.draggedView = held;
    }

    /** Checks the cell under the hover (the visible cells moved). */
    public static void handleCellSwitch(DynamicGridView grid) {
        grid.switchCell();
    }

    /** The cells moved from fromIndex to toIndex have been laid out: they slide to their places. */
    public static void animateSwap(DynamicGridView grid, int fromIndex, int toIndex) {
        grid.animateShift(fromIndex, toIndex, fromIndex < toIndex ? 1 : -1, true);
    }

    public static void setFromPosition(DynamicGridView grid, int position) {
        grid.switchFromPosition = position;
    }

    public static void setToPosition(DynamicGridView grid, int position) {
        grid.switchToPosition = position;
    }

    /**
     * A removed item's cell shows again after the layout: the cells after it slide up from the next
     * places.
     */
    public static void onItemShown(DynamicGridView grid, int position) {
        int last = grid.getFirstVisiblePosition() + grid.getChildCount() - 1;
        if (position < last) {
            grid.animateShift(position, last, 1, false);
        }
    }

    public static boolean isEditModePending(DynamicGridView grid) {
        return grid.editModePending;
    }

    public static void setEditModePending(DynamicGridView grid, boolean pending) {
        grid.editModePending = pending;
    }

    /** The last Y of the drag; -1 once the drag is over. */
    public static void setDragY(DynamicGridView grid, float y) {
        grid.lastY = y;
    }

    // Scroll state kept by the grid's scroll listener and pending check (unnamed package).

    public static OnScrollListener getUserScrollListener(DynamicGridView grid) {
        return grid.userScrollListener;
    }

    public static int getScrollState(DynamicGridView grid) {
        return grid.scrollState;
    }

    public static void setScrollState(DynamicGridView grid, int state) {
        grid.scrollState = state;
    }

    public static boolean hasPendingCheck(DynamicGridView grid) {
        return grid.pendingCheck;
    }

    /** The grid is idle: the cell check that waited for it runs. */
    public static void runPendingCheck(DynamicGridView grid) {
        grid.pendingCheck = false;
        grid.switchCell();
    }

    public static boolean isWaitingForScrollFinish(DynamicGridView grid) {
        return grid.waitingForScrollFinish;
    }

    /** A scroll step at an edge ended: the cell under the hover is checked, and the next step taken. */
    public static void onDragScrollFinished(DynamicGridView grid) {
        grid.waitingForScrollFinish = false;
        grid.pendingCheck = false;
        grid.switchCell();
        grid.scrollAtEdge();
    }

    public static void setOverlayAlpha(DynamicGridView grid, int alpha) {
        grid.overlayAlpha = Math.max(0, Math.min(255, alpha));
        grid.invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (overlayAlpha > 0) {
            overlayPaint.setColor(0xFF000000);
            overlayPaint.setAlpha(overlayAlpha);
            canvas.drawRect(0, 0, getWidth(), getHeight(), overlayPaint);
        }
        if (hoverBitmap != null) {
            float scale = animationProgress >= 0F ? animationProgress : (dragging ? LIFT_SCALE : 1F);
            canvas.save();
            canvas.scale(scale, scale, hoverBounds.exactCenterX(), hoverBounds.exactCenterY());
            canvas.drawBitmap(hoverBitmap, null, hoverBounds, hoverPaint);
            canvas.restore();
        }
    }

    /**
     * A grid stacking from its top lays a transcript's last row out from the last item (a row of
     * its own, the photos before it out of view), so the transcript is kept only for a grid
     * stacking from the bottom.
     */
    @Override
    public void setTranscriptMode(int mode) {
        super.setTranscriptMode(isStackFromBottom() ? mode : TRANSCRIPT_MODE_DISABLED);
    }

    @Override
    protected void onDetachedFromWindow() {
        endDrag(false);
        super.onDetachedFromWindow();
    }
}
