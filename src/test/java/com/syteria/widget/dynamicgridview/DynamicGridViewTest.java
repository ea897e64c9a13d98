/*
 * Drives a three-column grid of fixed 100 px cells by hand. setUp lays out six items in a 300 by
 * 600 area. The tests then feed touch events and long-press callbacks, and advance the main
 * looper's clock so animations finish. Finally they check the adapter's order, the drag listener's
 * events and the cells' visibility. Every touch is at y=50 in the first row, so x alone picks the
 * cell.
 */
package com.syteria.widget.dynamicgridview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A 3-column grid of 100px cells: drag an item onto others and drop it; remove an item. */
@RunWith(RobolectricTestRunner.class)
public class DynamicGridViewTest {
    private DynamicGridView grid;
    private BaseDynamicGridAdapter<String> adapter;
    /**
     * The drag and drop callbacks in the order they arrive, written as "drag f>t" and "drop f>t".
     */
    private final List<String> events = new ArrayList<String>();
    /**
     * Counts the onScroll calls received by the listener set in setUp.
     */
    private int scrolls;

    @Before
    public void setUp() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        grid = new DynamicGridView(act);
        grid.setNumColumns(3);
        adapter = new BaseDynamicGridAdapter<String>(act) {
            // Ids come from getStableId rather than from the position, so an item keeps its id as
            // the list is reordered.
            public long getItemId(int p) { return getStableId(p); }
            public View getView(int p, View v, ViewGroup parent) {
                // Reuses the offered view when it is a TextView, and fixes every cell to 100 by
                // 100 so that three columns fill the 300 px width exactly.
                TextView t = v instanceof TextView ? (TextView) v : new TextView(getContext());
                t.setText(getItem(p));
                t.setLayoutParams(new AbsListView.LayoutParams(100, 100));
                return t;
            }
        };
        // A mutable copy is needed because the tests reorder and remove items, and a bare
        // Arrays.asList list is fixed-size.
        adapter.setItems(new ArrayList<String>(Arrays.asList("a", "b", "c", "d", "e", "f")));
        grid.setAdapter(adapter);
        // Set before the first layout so that its scroll callbacks are counted; the first test
        // asserts that they reached this listener.
        grid.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView v, int s) { }
            public void onScroll(AbsListView v, int f, int c, int t) { scrolls++; }
        });
        grid.setOnDragListener(new DynamicGridView.OnDragListener() {
            public void onDrag(int f, int t) { events.add("drag " + f + ">" + t); }
            public void onDrop(int f, int t) { events.add("drop " + f + ">" + t); }
        });
        act.setContentView(grid, new ViewGroup.LayoutParams(300, 600));
        layout();
    }

    /**
     * Measures and lays out at exactly 300x600, fires the pre-draw listeners by hand, then runs
     * one second of main-looper time so anything started there can finish.
     */
    private void layout() {
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 300, 600);
        grid.getViewTreeObserver().dispatchOnPreDraw();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Sends a touch straight to onTouchEvent at height 50, the middle of the first row: x=50 is
     * column 0, 150 is column 1 and 250 is column 2; the final 0 is the meta state.
     */
    private void touch(int action, float x) {
        grid.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 50, 0));
    }

    @Test
    public void longPressDragOverTwoCellsAndDropReordersAdapter() {
        assertTrue("user scroll listener gets the grid's scroll events", scrolls > 0);
        // As a real press would, a down at cell 0's centre goes through onInterceptTouchEvent
        // before the long press.
        grid.onInterceptTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 50, 50, 0));
        // Calls the grid's own long-click listener directly for position 0; true means that the
        // press was consumed.
        assertTrue(grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, adapter.getItemId(0)));
        // Half a second of looper time lets the drag get under way before the state is checked.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(grid.isDragging() && grid.isEditMode());
        // The dragged item's own cell is hidden while the drag runs.
        assertEquals(View.INVISIBLE, grid.getChildAt(0).getVisibility());
        // Moving to x=150, column 1, swaps "a" with "b" and gives the first event, drag 0>1.
        touch(MotionEvent.ACTION_MOVE, 150);
        assertEquals(Arrays.asList("b", "a", "c", "d", "e", "f"), adapter.getItems());
        layout(); // the swap's cells settle: the dragged item's new cell is the hidden one
        assertEquals(View.INVISIBLE, grid.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(0).getVisibility());
        // At x=250 the item moves on from column 1 to column 2 (drag 1>2), while the drop reports
        // the whole move from where it began, 0>2.
        touch(MotionEvent.ACTION_MOVE, 250);
        touch(MotionEvent.ACTION_UP, 250);
        // A second of looper time lets the drop animation end before the checks.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("[drag 0>1, drag 1>2, drop 0>2]", events.toString());
        assertEquals(Arrays.asList("b", "c", "a", "d", "e", "f"), adapter.getItems());
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertEquals(View.VISIBLE, grid.getChildAt(i).getVisibility());
        }
        assertTrue("enabled again after the drop animation", grid.isEnabled() && !grid.isDragging());
    }

    @Test
    public void removeItemFadesItOutThenDropsItAndRunsEndAction() {
        final boolean[] done = new boolean[1];
        // Removes "b" at position 1; the Runnable sets a flag so the test can tell that the end
        // action ran.
        grid.removeItem(1, new Runnable() { public void run() { done[0] = true; } });
        // One second of looper time lets the fade-out run to its end.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(done[0]);
        assertEquals(Arrays.asList("a", "c", "d", "e", "f"), adapter.getItems());
        // After a fresh layout five cells remain, and the item now at position 1 ("c") must be
        // fully opaque, so the fade's alpha does not carry over to it.
        layout();
        assertEquals(5, grid.getChildCount());
        assertEquals(1f, grid.getChildAt(1).getAlpha(), 0.001f);
        assertTrue(grid.isEnabled());
    }

    /** Items inserted into the attached list at its end (a valid append) are the adapter's too. */
    @Test
    public void insertsAtTheListsEndReachTheAdapter() {
        DynamicArrayList<String> list = new DynamicArrayList<String>(Arrays.asList("a", "b"));
        // The adapter listens to the list's writes, then takes that same list as its items.
        list.setOnListWriteListener(adapter);
        adapter.setItems(list);
        // Index 2 equals the list's size here, so this insert is an append, and addAll at 3
        // appends after it as well.
        list.add(2, "c");
        list.addAll(3, Arrays.asList("d", "e"));
        assertEquals(Arrays.asList("a", "b", "c", "d", "e"), adapter.getItems());
    }
}
