package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.cover.ui.CoverAvatarWidget;

/**
 * Main-thread handler of a CoverAvatarWidget: shows the animated or static avatar frame and redraws
 * the widget when a background loader reports a change.
 */
public class AvatarMainHandler extends Handler {
    /** The codes CoverAvatarWidget reserves for this handler. */
    public static final int MSG_SHOW_ANIMATION_AVATAR = 1193;
    public static final int MSG_SHOW_STATIC_AVATAR = 1194;
    public static final int MSG_UPDATE_AVATAR_FRAME = 1195;

    final CoverAvatarWidget widget;

    public AvatarMainHandler(CoverAvatarWidget widget, Looper looper) {
        super(looper);
        this.widget = widget;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SHOW_ANIMATION_AVATAR:
                CoverAvatarWidget.setupAnimationDrawable(widget);
                widget.startAnimation();
                widget.invalidate();
                break;
            case MSG_SHOW_STATIC_AVATAR:
                CoverAvatarWidget.updateDrawableBounds(widget);
                widget.invalidate();
                break;
            case MSG_UPDATE_AVATAR_FRAME:
                widget.invalidate();
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
