package unnamed;

import android.graphics.drawable.AnimationDrawable;

import com.syteria.component.cache.file.FileLoader;
import com.syteria.cover.ui.CoverAvatarWidget;

/**
 * Receives the animated avatar frame of a CoverAvatarWidget once its file has been downloaded and
 * hands it to the widget's main-thread handler to show.
 */
public class AnimationAvatarLoadCallback implements FileLoader.FileLoadListener {
    final CoverAvatarWidget widget;

    public AnimationAvatarLoadCallback(CoverAvatarWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onSuccess(AnimationDrawable drawable, String url, String id) {
        if (drawable == null) {
            return;
        }
        CoverAvatarWidget.setAnimationDrawable(widget, drawable);
        if (widget.mainHandler != null) {
            widget.mainHandler.sendEmptyMessage(AvatarMainHandler.MSG_SHOW_ANIMATION_AVATAR);
        }
    }

    @Override
    public void onFailed(String url) {
        // The widget keeps showing the avatar without the animated frame.
    }

    @Override
    public void onProgress(String url, float ratio, long size) {
        // Progress is not shown for an avatar frame.
    }

    @Override
    public void onStart(String url) {
        // Nothing is shown while the frame downloads.
    }
}
