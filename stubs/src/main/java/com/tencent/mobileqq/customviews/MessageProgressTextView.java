// Stand-in for the host messenger app's text view that shows an upload's progress over itself.
package com.tencent.mobileqq.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView over a picture that shows an upload's progress: {@link #setProgress(int)} (0 to 100)
 * dims the part not yet done and shows the percentage as its text.
 */
public class MessageProgressTextView extends TextView {
    private final Paint shade = new Paint();
    private int progress;

    public MessageProgressTextView(Context context) {
        this(context, null);
    }

    public MessageProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(0x80000000);
    }

    /** Progress in percent, 0 to 100; 0 leaves the text as it is set. */
    public void setProgress(int percent) {
        progress = Math.max(0, Math.min(100, percent));
        if (progress > 0) {
            setText(progress + "%");
        }
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress > 0 && progress < 100) {
            int h = getHeight();
            float doneTop = h - h * progress / 100f;
            canvas.drawRect(0, 0, getWidth(), doneTop, shade);
        }
        super.onDraw(canvas);
    }
}
