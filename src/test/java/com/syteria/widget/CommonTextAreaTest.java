/*
 * Checks that a text area whose layout width is set narrower than its text measures to that layout
 * width, even when the parent offers more room.
 */
package com.syteria.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonTextAreaTest {
    @Test
    public void theLayoutWidthBoundsTheMeasuredWidth() {
        CommonTextArea area = new CommonTextArea();
        area.setTextSizePx(20);
        area.setText("a text that is much wider than one hundred pixels");
        area.setLayoutWidth(100);
        // The parent offers exactly 480 px against a layout width of 100, so 100 must win; the raw
        // 0 height spec is UNSPECIFIED with size 0.
        area.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        assertEquals(100, area.getWidth());
    }
}
