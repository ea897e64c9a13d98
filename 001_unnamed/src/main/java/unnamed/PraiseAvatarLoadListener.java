package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.AreaManager;
import com.syteria.module.feedcomponent.ui.PraiseAvatarsArea;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public class PraiseAvatarLoadListener
        implements ImageLoader.ImageLoadListener {
    /**
     * This constant is not read; the delay below is written out as 250L, so changing it has no
     * effect.
     */
    private static final int REFRESH_DELAY_MS = 250;
    final PraiseAvatarsArea area;

    public PraiseAvatarLoadListener(PraiseAvatarsArea area) {
        this.area = area;
        // Dalvik class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onImageCanceled(String url, ImageLoader.Options options) {
    }

    @Override
    public void onImageFailed(String url, ImageLoader.Options options) {
    }

    @Override
    public void onImageProgress(String url, float progress, ImageLoader.Options options) {
    }

    @Override
    public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options) {
        // Every result is cached, including failures, so a null drawable is stored as the default
        // avatar and the same url is not treated as still missing.
        // The area keys its avatars by the uin it put in the options' tag.
        Object key = options != null && options.tag != null ? options.tag : url;
        PraiseAvatarsArea.getAvatarMap(this.area).put(key, drawable == null ? PraiseAvatarsArea.getDefaultAvatar() : drawable);

        // Post at most one pending redraw message per area
        Handler mainHandler = AreaManager.sMainHandler;
        // Loads that finish inside one 250 ms window share a single refresh message, so a burst of
        // avatars causes one redraw and not one per image.
        if (!mainHandler.hasMessages(1, this.area)) {
            mainHandler.sendMessageDelayed(mainHandler.obtainMessage(1, this.area), 250L);
        }
    }
}
