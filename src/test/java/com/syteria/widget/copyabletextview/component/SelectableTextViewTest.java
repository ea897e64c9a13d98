/*
 * Draws a selectable text view into a bitmap and samples one pixel inside its first character. The
 * pixel must have the highlight colour while the first word is selected, and lose it once the
 * selection moves to the second word. Native graphics mode is needed so that drawing really fills
 * the bitmap's pixels.
 */
package com.syteria.widget.copyabletextview.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Layout;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class SelectableTextViewTest {
    /**
     * The colour the test expects at a pixel covered by the selection, compared as the packed ARGB
     * int that Bitmap.getPixel returns.
     */
    private static final int HIGHLIGHT = -2763307;

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aNewSelectionRangeNoLongerPaintsTheOldOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectableTextView view = new SelectableTextView(activity);
        view.setText("aaaa bbbb");
        // A fixed 400 px width with unspecified height gives the layout a known line width and
        // lets the height follow the text.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Layout layout = view.getLayout();
        // x is one pixel right of character 0's left edge. For y, the line bottom minus its
        // descent is the baseline, and adding the negative ascent gives the top of the glyphs, so
        // one pixel below that lies inside the first glyph's line box.
        int x = view.getPaddingLeft() + (int) layout.getPrimaryHorizontal(0) + 1;
        int y = view.getPaddingTop() + layout.getLineBottom(0) - layout.getLineDescent(0) + layout.getLineAscent(0) + 1;

        // The ranges are end-exclusive: 0..4 covers "aaaa", and 5..9 covers "bbbb", skipping the
        // space at index 4.
        view.setSelecting(true);
        view.setSelectionRange(0, 4);
        assertEquals(HIGHLIGHT, draw(view).getPixel(x, y));
        // Once the view is drawn again with the new range, the old range's pixel must no longer
        // carry the highlight.
        view.setSelectionRange(5, 9);
        assertNotEquals(HIGHLIGHT, draw(view).getPixel(x, y));
    }

    /**
     * Renders the view at its laid-out size into a fresh ARGB bitmap; the view must be laid out
     * first, or a width or height of 0 makes createBitmap throw.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
