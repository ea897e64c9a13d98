package unnamed;

import android.view.View;

import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.tencent.mobileqq.activity.fling.TopGestureLayout;

/**
 * Watches the bounds of a title-bar screen's content to tell when the screen runs in a
 * multi-window (shrunk) layout: the content's top moving more than 5 px above the title bar's
 * height, or both edges shrinking, counts as multi-screen. On a change the flag is stored and the
 * screen's multi-screen listener told. The first layout from empty bounds is ignored.
 */
public class LayoutChangeListener implements View.OnLayoutChangeListener {
    final QZoneTitleBarActivity activity;

    public LayoutChangeListener(QZoneTitleBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left == oldLeft && right == oldRight && top == oldTop && bottom == oldBottom) {
            return;
        }
        if (oldLeft == 0 && oldRight == 0 && oldTop == 0 && oldBottom == 0) {
            return;
        }
        int offset = QZoneTitleBarActivity.getTitleBarHeight(this.activity) - 5;
        boolean bothShrank = top < oldTop && bottom < oldBottom;
        boolean multiScreen = bothShrank || top < offset;
        if (QZoneTitleBarActivity.isTitleHidden(this.activity) != multiScreen) {
            QZoneTitleBarActivity.setTitleHidden(this.activity, multiScreen);
            TopGestureLayout.OnChangeMultiScreenListener listener = QZoneTitleBarActivity.getMultiScreenListener(this.activity);
            if (listener != null) {
                listener.onChangeMultiScreen(multiScreen);
            }
        }
    }
}
