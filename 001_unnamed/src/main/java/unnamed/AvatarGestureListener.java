package unnamed;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.syteria.cover.ui.CoverAvatarWidget;

/**
 * Gestures on a CoverAvatarWidget: a tap on the renew badge renews, a tap elsewhere clicks the
 * avatar, a long press long-clicks it.
 */
public class AvatarGestureListener extends GestureDetector.SimpleOnGestureListener {
    final CoverAvatarWidget widget;

    public AvatarGestureListener(CoverAvatarWidget widget) {
        this.widget = widget;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Rect renewRect = CoverAvatarWidget.getAvatarHitRect(widget);
        if (renewRect != null && renewRect.contains((int) e.getX(), (int) e.getY())) {
            CoverAvatarWidget.performRenewClick(widget);
        } else {
            CoverAvatarWidget.performAvatarClick(widget);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        CoverAvatarWidget.performAvatarLongClick(widget);
    }
}
