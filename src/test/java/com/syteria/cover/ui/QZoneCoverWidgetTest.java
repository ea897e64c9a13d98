/*
 * Builds a cover widget by type and checks the cover handler's pending messages: activation queues
 * a refresh message, deactivation removes it, and a refresh requested while inactive queues
 * nothing.
 */
package com.syteria.cover.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A widget on the home cover: refreshes through the cover's handler only while it is active. */
@RunWith(RobolectricTestRunner.class)
public class QZoneCoverWidgetTest {

    @Test
    public void refreshesOnlyWhileActive() {
        // The main looper is never idled here, so queued messages stay pending for hasMessages to
        // see.
        Handler cover = new Handler(Looper.getMainLooper());
        QZoneCoverWidget lunar = QZoneCoverWidget.buildCoverWidget(RuntimeEnvironment.getApplication(), cover,
                QZoneCoverWidget.WIDGET_TYPE_LUNAR);
        assertTrue(lunar instanceof QZoneCoverWidgetLunar);
        assertEquals(QZoneCoverWidget.WIDGET_TYPE_LUNAR, lunar.getWidgetType());
        // An unknown widget type, here 77, yields null instead of a widget.
        assertNull(QZoneCoverWidget.buildCoverWidget(RuntimeEnvironment.getApplication(), cover, 77));

        lunar.activate();
        assertTrue(cover.hasMessages(QZoneCoverWidget.MSG_REFRESH_WIDGET));
        lunar.deactivate();
        assertFalse(cover.hasMessages(QZoneCoverWidget.MSG_REFRESH_WIDGET));
        lunar.requestRefresh();
        assertFalse(cover.hasMessages(QZoneCoverWidget.MSG_REFRESH_WIDGET));
        // After reactivation, cancelRefresh clears the queued message, so the message seen next
        // can only come from requestRefresh.
        lunar.activate();
        lunar.cancelRefresh();
        lunar.requestRefresh();
        assertTrue(cover.hasMessages(QZoneCoverWidget.MSG_REFRESH_WIDGET));
    }
}
