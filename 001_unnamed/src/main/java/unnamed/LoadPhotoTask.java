package unnamed;

import android.graphics.drawable.Drawable;

import com.tencent.component.media.image.ImageLoader;

/**
 * Loads one cover photo off the UI thread. The photo's state travels with the load (as the
 * options' extra) and is kept among the cover's pending loads until it arrives; a photo already
 * in memory is handed to the cover's image listener at once, a downloaded one reaches it later.
 */
public class LoadPhotoTask implements Runnable {
    final com.syteria.cover.ui.CoverBaseView coverView;
    final com.syteria.cover.ui.CoverBaseView.LoadPhotoState coverState;
    final com.syteria.module.covercomponent.ui.CoverBaseView moduleView;
    final com.syteria.proxy.covercomponent.model.LoadPhotoState moduleState;

    public LoadPhotoTask(com.syteria.cover.ui.CoverBaseView view, com.syteria.cover.ui.CoverBaseView.LoadPhotoState state) {
        this.coverView = view;
        this.coverState = state;
        this.moduleView = null;
        this.moduleState = null;
    }

    public LoadPhotoTask(com.syteria.module.covercomponent.ui.CoverBaseView view, com.syteria.proxy.covercomponent.model.LoadPhotoState state) {
        this.coverView = null;
        this.coverState = null;
        this.moduleView = view;
        this.moduleState = state;
    }

    @Override
    public void run() {
        String url;
        Object state;
        ImageLoader.ImageLoadListener listener;
        if (this.coverView != null) {
            url = this.coverState.url;
            state = this.coverState;
            listener = com.syteria.cover.ui.CoverBaseView.getImageLoadListener(this.coverView);
            com.syteria.cover.ui.CoverBaseView.getLoadCounter(this.coverView).incrementAndGet();
            com.syteria.cover.ui.CoverBaseView.getPendingLoads(this.coverView).put(url, state);
        } else {
            url = this.moduleState.url;
            state = this.moduleState;
            listener = com.syteria.module.covercomponent.ui.CoverBaseView.getImageLoadListener(this.moduleView);
            com.syteria.module.covercomponent.ui.CoverBaseView.getCounter(this.moduleView).incrementAndGet();
            com.syteria.module.covercomponent.ui.CoverBaseView.getLoadingPhotos(this.moduleView).put(url, state);
        }
        if (listener == null || url == null) {
            return;
        }
        ImageLoader.Options options = ImageLoader.Options.obtain();
        options.extra = state;
        Drawable drawable = ImageLoader.getInstance().loadDrawableWithListenerAndOptions(url, listener, options);
        if (drawable != null) {
            listener.onImageLoaded(url, drawable, options);
        }
    }
}
