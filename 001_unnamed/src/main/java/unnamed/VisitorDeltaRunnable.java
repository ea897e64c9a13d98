package unnamed;

import android.view.View;

import com.syteria.cover.ui.QZoneCoverWidgetVisitor;

/**
 * Shows the recent-visitor widget's "+N" of new visits, a moment after the data arrived: the
 * number fades in while the counts slide over to their new values.
 */
public class VisitorDeltaRunnable implements Runnable {
    final QZoneCoverWidgetVisitor widget;

    public VisitorDeltaRunnable(QZoneCoverWidgetVisitor widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        if (widget.deltaText == null) {
            return;
        }
        widget.deltaText.setVisibility(View.VISIBLE);
        widget.startFadeAnimation();
        widget.startSlideAnimation();
    }
}
