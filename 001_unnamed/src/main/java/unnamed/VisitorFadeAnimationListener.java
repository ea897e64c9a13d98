package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.syteria.cover.ui.QZoneCoverWidgetVisitor;

/**
 * The fade of the recent-visitor widget's "+N": once it has played, the number is hidden and the
 * widget takes new data again.
 */
public class VisitorFadeAnimationListener implements Animation.AnimationListener {
    final QZoneCoverWidgetVisitor widget;

    public VisitorFadeAnimationListener(QZoneCoverWidgetVisitor widget) {
        this.widget = widget;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (widget.deltaText != null) {
            widget.deltaText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
