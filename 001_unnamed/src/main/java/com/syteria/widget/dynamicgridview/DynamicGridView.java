package com.syteria.widget.dynamicgridview;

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

/**
 * A grid whose items can be reordered by dragging: a long press on a movable item (in edit mode,
 * when editing is enabled) lifts it, it follows the finger, and each time it passes over another
 * movable item the adapter moves it there. While an item is dragged the grid does not scroll.
 * The adapter must implement {@link DynamicGridAdapterInterface}.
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

    private boolean editModeEnabled = true;
    private boolean editMode;
    private boolean letParentIntercept;
    private OnDragListener dragListener;
    private OnEditModeChangeListener editModeChangeListener;
    private OnItemClickListener userItemClickListener;
    private OnItemLongClickListener userItemLongClickListener;

    private boolean dragging;
    private int dragStartPosition = INVALID_POSITION;
    private int dragPosition = INVALID_POSITION;
    private View draggedView;
    private Bitmap hoverBitmap;
    private final Rect hoverBounds = new Rect();
    private final Rect hoverStart = new Rect();
    private final Paint hoverPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /** Scale of the hover cell while its pick-up or drop animation runs (1 when none runs). */
    private float animationProgress = 1f;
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
                if (!editMode) {
                    setEditMode(true);
                }
                return startDrag(position);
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
            endDrag();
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
        dragStartPosition = position;
        dragPosition = position;
        dragging = true;
        lockParent(true);
        if (dragListener != null) {
            dragListener.onDragStart(position, 0);
        }
        invalidate();
        return true;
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
        int target = pointToPosition(hoverBounds.centerX(), hoverBounds.centerY());
        DynamicGridAdapterInterface adapter = getGridAdapter();
        if (adapter != null && target != INVALID_POSITION && target != dragPosition && adapter.isItemMovable(target)) {
            int from = dragPosition;
            if (draggedView != null) {
                draggedView.setVisibility(View.VISIBLE);
            }
            adapter.moveItem(from, target);
            dragPosition = target;
            if (dragListener != null) {
                dragListener.onDrag(from, target);
            }
            requestLayout();
            post(new Runnable() {
                @Override
                public void run() {
                    hideDraggedCell();
                }
            });
        }
        invalidate();
    }

    private void hideDraggedCell() {
        if (!dragging) {
            return;
        }
        View view = getChildAt(dragPosition - getFirstVisiblePosition());
        if (view != null) {
            if (draggedView != null && draggedView != view) {
                draggedView.setVisibility(View.VISIBLE);
            }
            draggedView = view;
            view.setVisibility(View.INVISIBLE);
        }
    }

    private void endDrag() {
        if (!dragging) {
            return;
        }
        dragging = false;
        if (draggedView != null) {
            draggedView.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.VISIBLE);
        }
        draggedView = null;
        if (hoverBitmap != null) {
            hoverBitmap.recycle();
            hoverBitmap = null;
        }
        lockParent(false);
        int from = dragStartPosition;
        int to = dragPosition;
        dragStartPosition = INVALID_POSITION;
        dragPosition = INVALID_POSITION;
        if (dragListener != null) {
            dragListener.onDrop(from, to);
            dragListener.onDragEnd(to, 0);
        }
        invalidate();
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
                endDrag();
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

    public static void setAnimationProgress(DynamicGridView grid, Float progress) {
        grid.animationProgress = progress == null ? 1f : progress.floatValue();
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
        grid.invalidate();
    }

    /** The cell being dragged; null when no drag runs. */
    public static View getDraggedView(DynamicGridView grid) {
        return grid.draggedView;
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
        if (dragging && hoverBitmap != null) {
            canvas.save();
            canvas.scale(animationProgress, animationProgress, hoverBounds.exactCenterX(), hoverBounds.exactCenterY());
            canvas.drawBitmap(hoverBitmap, null, hoverBounds, hoverPaint);
            canvas.restore();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        endDrag();
        super.onDetachedFromWindow();
    }
}
