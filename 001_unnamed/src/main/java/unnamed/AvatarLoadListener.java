package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.cover.ui.CoverAvatarWidget;
import com.tencent.component.media.image.ImageLoader;

/**
 * Receives the round avatar image of a CoverAvatarWidget and shows it once it has loaded.
 */
public class AvatarLoadListener implements ImageLoader.ImageLoadListener {
    final CoverAvatarWidget widget;

    public AvatarLoadListener(CoverAvatarWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onLoadSuccess(String url, Drawable drawable, ImageLoader.Options options) {
        if (drawable == null) {
            return;
        }
        int width = CoverAvatarWidget.getAvatarWidth(widget);
        drawable.setBounds(0, 0, width, width);
        CoverAvatarWidget.setAvatarDrawable(widget, drawable);
        widget.postInvalidate();
    }

    @Override
    public void onLoadFailed(String url, ImageLoader.Options options) {
        // The widget keeps the avatar it already shows.
    }

    @Override
    public void onLoadProgress(String url, float ratio, ImageLoader.Options options) {
        // Progress is not shown for an avatar.
    }

    @Override
    public void onLoadStart(String url, ImageLoader.Options options) {
        // Nothing is shown while the avatar loads.
    }
}
