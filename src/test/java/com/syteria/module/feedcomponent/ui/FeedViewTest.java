package com.syteria.module.feedcomponent.ui;

import static org.junit.Assert.assertSame;

import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
