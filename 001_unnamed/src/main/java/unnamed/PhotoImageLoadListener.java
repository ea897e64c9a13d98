/*
 * One class implements two image-loader callback interfaces, and its constructor ties each
 * instance to one of three views: the cover view, the cover component's cover view, or the photo
 * wall. The two cover-style paths resolve the photo's state, drop the URL from the view's map of
 * pending loads, and hand the drawable to the state's listener. The wall path reacts only to the
 * second loader's callbacks. Which constructor was used decides which callbacks do any work.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.cover.ui.CoverBaseView;
import com.syteria.cover.ui.CoverPhotoWallView;
import com.tencent.component.media.image.ImageLoader;

/**
 * Arrival of a cover photo. For a cover view, the photo's state comes with the load (the options'
 * extra) or from the cover's pending loads, and the state's listener gets the drawable. For the
 * photo wall, the photo of the wall's current state is marked available and shown.
 */
public class PhotoImageLoadListener implements ImageLoader.ImageLoadListener,
        com.syteria.component.cache.image.ImageLoader.ImageLoadListener {
    /**
     * Each constructor fills one of these three view fields and sets the other two to null. The
     * callbacks branch on which field is set.
     */
    final CoverBaseView coverView;
    final CoverPhotoWallView wallView;
    final com.syteria.module.covercomponent.ui.CoverBaseView moduleView;
    private com.syteria.proxy.covercomponent.model.LoadPhotoState moduleState;
    private CoverBaseView.LoadPhotoState coverState;
    private CoverPhotoWallView.PhotoState wallState;

    public PhotoImageLoadListener(CoverBaseView view, CoverBaseView.LoadPhotoState state) {
        this.coverView = view;
        this.wallView = null;
        this.moduleView = null;
        this.coverState = state;
    }

    /** The cover views of the cover component: the same work on their pending loads and states. */
    public PhotoImageLoadListener(com.syteria.module.covercomponent.ui.CoverBaseView view, com.syteria.proxy.covercomponent.model.LoadPhotoState state) {
        this.coverView = null;
        this.wallView = null;
        this.moduleView = view;
        this.moduleState = state;
    }

    public PhotoImageLoadListener(CoverPhotoWallView view, CoverPhotoWallView.PhotoState state) {
        this.coverView = null;
        this.moduleView = null;
        this.wallView = view;
        this.wallState = state;
    }

    /** Points a reused listener of the photo wall at the photo now being loaded. */
    public void updateState(CoverPhotoWallView.PhotoState state) {
        this.wallState = state;
    }

    // Cover view: the loader of com.tencent.component.media.image.

    @Override
    public void onLoadSuccess(String url, Drawable drawable, ImageLoader.Options options) {
        // The cover component's view is checked first because it has its own state type and its
        // own pending map.
        if (this.moduleView != null) {
            onModulePhotoLoaded(url, drawable, options);
            return;
        }
        if (this.coverView == null) {
            return;
        }
        // The state is resolved in this order. The state carried in the load options' extra wins.
        // Next comes the state given at construction. Only when both are absent is the state
        // recorded for this URL among the pending loads used.
        CoverBaseView.LoadPhotoState state = this.coverState;
        if (options != null && options.extra instanceof CoverBaseView.LoadPhotoState) {
            state = (CoverBaseView.LoadPhotoState) options.extra;
        }
        // The URL is removed from the pending loads even when a state is already known, so a
        // finished load never stays pending.
        Object pending = CoverBaseView.getPendingLoads(this.coverView).remove(url);
        if (state == null && pending instanceof CoverBaseView.LoadPhotoState) {
            state = (CoverBaseView.LoadPhotoState) pending;
        }
        // The state keeps its listener behind a reference that is read with get(). If that
        // reference is null, if get() yields null, or if the drawable is null, nothing is
        // delivered.
        CoverBaseView.PhotoLoadedListener listener = state != null && state.listener != null ? state.listener.get() : null;
        if (listener != null && drawable != null) {
            listener.onPhotoLoaded(state, drawable);
        }
    }

    /**
     * The state is resolved the same way as in onLoadSuccess: the options' extra first, then the
     * constructor's state, then the view's loading-photos map. Here, though, the state's listener
     * is called directly, with no reference to unwrap.
     */
    private void onModulePhotoLoaded(String url, Drawable drawable, ImageLoader.Options options) {
        com.syteria.proxy.covercomponent.model.LoadPhotoState state = this.moduleState;
        if (options != null && options.extra instanceof com.syteria.proxy.covercomponent.model.LoadPhotoState) {
            state = (com.syteria.proxy.covercomponent.model.LoadPhotoState) options.extra;
        }
        Object pending = com.syteria.module.covercomponent.ui.CoverBaseView.getLoadingPhotos(this.moduleView).remove(url);
        if (state == null && pending instanceof com.syteria.proxy.covercomponent.model.LoadPhotoState) {
            state = (com.syteria.proxy.covercomponent.model.LoadPhotoState) pending;
        }
        if (state != null && state.listener != null && drawable != null) {
            state.listener.onPhotoLoaded(state, drawable);
        }
    }

    @Override
    public void onLoadFailed(String url, ImageLoader.Options options) {
        // On failure, the URL is only removed from the pending map this instance serves; no
        // listener hears about the failure. A wall instance has neither cover view, so it does
        // nothing here.
        if (this.coverView != null) {
            CoverBaseView.getPendingLoads(this.coverView).remove(url);
        }
        if (this.moduleView != null) {
            com.syteria.module.covercomponent.ui.CoverBaseView.getLoadingPhotos(this.moduleView).remove(url);
        }
    }

    @Override
    public void onLoadProgress(String url, float ratio, ImageLoader.Options options) {
    }

    @Override
    public void onLoadStart(String url, ImageLoader.Options options) {
    }

    // Photo wall: the loader of com.syteria.component.cache.image.

    @Override
    public void onImageLoaded(String url, Drawable drawable, com.syteria.component.cache.image.ImageLoader.Options options) {
        // Cover-style instances have no wall view and return here. So does a wall listener whose
        // state was never set, or whose drawable is null.
        if (this.wallView == null || this.wallState == null || drawable == null) {
            return;
        }
        // The photo's download state is set back to DOWNLOAD_STATE_INIT before the drawable and
        // state are handed to the wall through sendPhotoMessage.
        this.wallState.downloadState = CoverPhotoWallView.DOWNLOAD_STATE_INIT;
        CoverPhotoWallView.sendPhotoMessage(this.wallView, drawable, this.wallState);
    }

    @Override
    public void onImageFailed(String url, com.syteria.component.cache.image.ImageLoader.Options options) {
    }

    @Override
    public void onImageCanceled(String url, com.syteria.component.cache.image.ImageLoader.Options options) {
    }

    @Override
    public void onImageProgress(String url, float progress, com.syteria.component.cache.image.ImageLoader.Options options) {
    }
}
