package com.syteria.module.feedcomponent.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.FeedContentLongClickListener;

/** A feed row's view and its sections. */
@RunWith(RobolectricTestRunner.class)
public class FeedViewTest {
    /** A feed view made for a list takes the list's element click listener. */
    @Test
    public void aCreatedFeedViewHandsTapsToTheGivenListener() {
        OnFeedElementClickListener listener = new OnFeedElementClickListener() { };
        FeedView feedView = MyFeedViewBuilder.createFeedView(RuntimeEnvironment.getApplication(), listener);
        assertSame(listener, feedView.elementClickListener);
    }

    /** A section's touch area for a child lies where the child sits in its parent. */
    @Test
    public void aTouchAreaForwardsTouchesOnTheChild() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View child = new View(RuntimeEnvironment.getApplication());
        child.setClickable(true);
        FrameLayout.LayoutParams place = new FrameLayout.LayoutParams(40, 40);
        place.leftMargin = 100;
        place.topMargin = 50;
        parent.addView(child, place);
        parent.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 300, 200);
        FeedViewSection.setTouchArea(parent, child);
        long now = SystemClock.uptimeMillis();
        assertTrue(parent.getTouchDelegate().onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 120, 70, 0)));
    }

    /** A long press on a feed's title tells the list of one item long click. */
    @Test
    public void aLongPressOnTheTitleIsReportedOnce() {
        FeedContentView content = contentView();
        content.longClickListener.onAreaLongClick(SubAreaShell.obtain(new FeedTextArea(5)));
        assertEquals(Collections.singletonList(FeedElement.ITEM_LONG_CLICKED), told);
    }

    /** The content view's other long-press handler reports a long press on the title once, too. */
    @Test
    public void theOtherContentHandlerReportsATitleLongPressOnce() {
        new FeedContentLongClickListener(contentView()).onAreaLongClick(SubAreaShell.obtain(new FeedTextArea(5)));
        assertEquals(Collections.singletonList(FeedElement.ITEM_LONG_CLICKED), told);
    }

    private final List<FeedElement> told = new ArrayList<FeedElement>();

    /** A feed row's content view in a list, its element clicks recorded in told. */
    private FeedContentView contentView() {
        FeedContentView content = new FeedContentView(RuntimeEnvironment.getApplication());
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(content);
        content.setOnFeedElementClickListener(new OnFeedElementClickListener() {
            public void onClick(View view, FeedElement element, int position, Object data) {
                told.add(element);
            }
        });
        return content;
    }
}
