package unnamed;

import android.view.animation.Animation;

import com.syteria.cover.ui.QZoneCoverWidgetVisitor;

/**
 * The slide of the recent-visitor count: once it has played, the count shows the new visits too.
 */
public class VisitorPrimaryAnimationListener implements Animation.AnimationListener {
    final QZoneCoverWidgetVisitor widget;

    public VisitorPrimaryAnimationListener(QZoneCoverWidgetVisitor widget) {
        this.widget = widget;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        widget.visitorCount += widget.deltaCount;
        if (widget.primaryCountText != null) {
            widget.primaryCountText.setText(String.valueOf(widget.visitorCount));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
