/*
 * Draws a follow button set to followed and checks that its private textPaint ends up with the
 * feed resource color at index 9.
 */
package com.syteria.module.feedcomponent.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The buttons drawn inside a feed row. */
@RunWith(RobolectricTestRunner.class)
public class FeedButtonAreaTest {
    /** The follow button draws its followed label in the followed text color. */
    @Test
    public void theFollowButtonDrawsItsLabelInTheStateColor() {
        LikeFollowBtnArea button = LikeFollowBtnArea.create();
        button.setFollowed(true);
        // The target bitmap is sized by AreaManager's dp60 and dp28 values, and the color is
        // checked only after this draw call.
        button.draw(new Canvas(Bitmap.createBitmap(AreaManager.dp60, AreaManager.dp28, Bitmap.Config.ARGB_8888)), new Paint());
        // textPaint is private, so it is read by reflection; renaming the field breaks this test
        // when it runs, not when it compiles.
        TextPaint label = ReflectionHelpers.getField(button, "textPaint");
        assertEquals(FeedResources.getColor(9), label.getColor());
    }
}
