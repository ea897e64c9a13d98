// Stand-in for the host messenger app's list whose rows slide open sideways (to show a delete area).
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.tencent.widget.ListView;

/**
 * A list (the host's ListView) in which a leftward swipe on a row "opens" it (the listener then shows the row's
 * delete area) and a tap elsewhere or a rightward swipe closes it again. Adapters tell it which
 * view shows which position through {@link MotionViewSetter}.
 */
public class SlideDetectListView extends ListView implements MotionViewSetter {
    private final int touchSlop;
    private final SparseArray<View> motionViews = new SparseArray<View>();
    private OnSlideListener listener;
    private int deleteAreaWidth;
    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;
    private int openPosition = INVALID_POSITION;
    private boolean sliding;

    public SlideDetectListView(Context context) {
        this(context, null);
    }

    public SlideDetectListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.listener = listener;
    }

    /** Width of a row's delete area; a swipe must be at least half of it to open the row. */
    public void setDeleteAreaWidth(int width) {
        deleteAreaWidth = width;
    }

    @Override
    public void setMotionView(View view, int position) {
        for (int i = motionViews.size() - 1; i >= 0; i--) {
            if (motionViews.valueAt(i) == view) {
                motionViews.removeAt(i);
            }
        }
        motionViews.put(position, view);
    }

    private View viewAt(int position) {
        View v = motionViews.get(position);
        if (v == null && position != INVALID_POSITION) {
            v = getChildAt(position - getFirstVisiblePosition());
        }
        return v;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            downPosition = pointToPosition((int) downX, (int) downY);
            sliding = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
            sliding = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!sliding && isHorizontalSwipe(ev)) {
                    sliding = true;
                }
                if (sliding) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (sliding) {
                    sliding = false;
                    float dx = ev.getX() - downX;
                    float needed = deleteAreaWidth > 0 ? deleteAreaWidth / 2f : touchSlop * 2f;
                    if (dx < -needed && downPosition != INVALID_POSITION) {
                        openRow(downPosition);
                    } else if (dx > needed) {
                        closeOpenRow();
                    }
                    return true;
                }
                if (openPosition != INVALID_POSITION) {
                    closeOpenRow();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                sliding = false;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        return dx > touchSlop && dx > dy * 2;
    }

    private void openRow(int position) {
        if (openPosition == position) {
            return;
        }
        closeOpenRow();
        openPosition = position;
        if (listener != null) {
            listener.onSlideOpen(this, viewAt(position), position);
        }
    }

    /** Closes the row that is slid open, if any. */
    public void resetSlide() {
        closeOpenRow();
    }

    private void closeOpenRow() {
        if (openPosition == INVALID_POSITION) {
            return;
        }
        int position = openPosition;
        openPosition = INVALID_POSITION;
        if (listener != null) {
            listener.onSlideClose(this, viewAt(position), position);
        }
    }

    /**
     * Told when a row slides open or closed. Implementers use two names for each call
     * ({@code onSlideOpen}/{@code onSlideOpened}, {@code onSlideClose}/{@code onSlideClosed}); the
     * list calls the first, which by default calls the second, so either may be overridden.
     */
    public interface OnSlideListener {
        default void onSlideOpen(SlideDetectListView list, View view, int position) {
            onSlideOpened(list, view, position);
        }

        default void onSlideClose(SlideDetectListView list, View view, int position) {
            onSlideClosed(list, view, position);
        }

        default void onSlideOpened(SlideDetectListView list, View view, int position) {
        }

        default void onSlideClosed(SlideDetectListView list, View view, int position) {
        }
    }
}
