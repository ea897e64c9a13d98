package unnamed;

import android.view.View;

import com.syteria.react.ui.text.QzoneReactTextView;

/**
 * The layout pass a React text view asks for after requestLayout: the React host does not lay out
 * native children itself, so the view is measured at its current size and laid out in place
 * (measuring also reports the new frame to JS).
 */
public class LayoutRunnable implements Runnable {
    final QzoneReactTextView view;

    public LayoutRunnable(QzoneReactTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        int width = this.view.getWidth();
        int height = this.view.getHeight();
        this.view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        this.view.layout(this.view.getLeft(), this.view.getTop(), this.view.getLeft() + width, this.view.getTop() + height);
    }
}
