package unnamed;

import android.view.animation.Animation;

import com.syteria.cover.ui.QZoneCoverWidgetVisitor;

/**
 * The slide of the total visitor count: once it has played, the total includes the new visits.
 */
public class VisitorSecondaryAnimationListener implements Animation.AnimationListener {
    final QZoneCoverWidgetVisitor widget;

    public VisitorSecondaryAnimationListener(QZoneCoverWidgetVisitor widget) {
        this.widget = widget;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        widget.totalCount += widget.deltaCount;
        if (widget.secondaryCountText != null) {
            widget.secondaryCountText.setText(String.valueOf(widget.totalCount));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
