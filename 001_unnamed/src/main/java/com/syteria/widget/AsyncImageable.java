/*
 * Defines an image view contract and the implementation views delegate to: an AsyncImageableImpl
 * records the url and options, asks the shared ImageLoader for a drawable and shows the default,
 * loaded or fail image. A load runs load() to the loader to LoadListener to the main thread, then
 * to applyImage or onLoadFailed. Each step checks the result against pendingUrl and requestKey, so
 * a late answer for an old url or an old size is dropped. On failure, fallback urls are tried one
 * after another before the fail image is shown. Listener groups use default methods to forward one
 * callback to several alias names.
 */
package com.syteria.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.syteria.component.cache.image.ImageProcessor;
import com.tencent.component.media.image.ImageLoader;

import java.lang.ref.WeakReference;

/**
 * A view that shows an image loaded asynchronously from a url (network, file or avatar://),
 * with a default image while loading and a fail image when loading fails.
 */
public interface AsyncImageable {

    /**
     * In the implementation a resource id here replaces any default drawable set before; 0 means
     * no default, so the view is emptied while loading.
     */
    void setDefaultImage(int resId);

    /**
     * With 0, a failed load shows the default image instead.
     */
    void setFailImage(int resId);

    /**
     * A null or empty url shows the default image and starts no request; the same url already
     * loaded or loading is not requested again unless always-load is set. Any fallback list from
     * the varargs form is dropped.
     */
    void setAsyncImage(String url);

    /** Loads the first url; on failure each following url is tried in turn. */
    void setAsyncImage(String managerType, String... urls);

    /**
     * The size is sent to the loader only when both sides are above 0, and it is part of the
     * request key.
     */
    void setAsyncClipSize(int width, int height);

    void setAsyncPriority(boolean priority);

    void setAsyncImageProcessor(ImageProcessor processor);

    /**
     * Takes a processor of the image loader's kind: its process() runs as this view's transform.
     * A null result keeps the decoded drawable.
     */
    default void setAsyncImageProcessor(final com.tencent.component.media.image.ImageProcessor processor) {
        // Null clears the processor; the cast picks the overload of this package's kind, since a
        // bare null would match both overloads and not compile.
        if (processor == null) {
            setAsyncImageProcessor((ImageProcessor) null);
            return;
        }
        setAsyncImageProcessor(new ImageProcessor() {
            @Override
            public Drawable transform(Drawable drawable) {
                // Runs wherever applyImage runs: on the main thread for loader callbacks, or on
                // the caller's thread for a drawable the loader returns at once.
                return processor.process(drawable);
            }
        });
    }

    /**
     * In the implementation, quality means an ARGB_8888 decode, but only when no decode config is
     * set.
     */
    void setAsyncPreferQuality(boolean quality);

    /**
     * With justCover the old picture stays on screen while loading instead of the default image;
     * an empty view still gets the default.
     */
    void setAsyncJustCover(boolean justCover);

    void setAsyncImageListener(AsyncImageListener listener);

    /**
     * The internal listener is told of each event before the one set through
     * setAsyncImageListener.
     */
    void setInternalAsyncImageListener(AsyncImageListener listener);

    /**
     * Always-load makes the same url be requested again even when it is already shown or in
     * flight.
     */
    void setAsyncAlwaysLoad(boolean always);

    void setUseBlobCache(boolean useBlobCache);

    void setNeedGifStream(boolean needStream);

    /** Views that don't read EXIF orientation keep the image as decoded. */
    default void setNeedProcessExif(boolean needProcessExif) {
    }

    /** Views that don't scale by density keep the decoded size. */
    default void setDefaultDensity(boolean defaultDensity) {
    }

    /**
     * Load callbacks. Listeners across the program name them differently (onImageStarted or
     * onImageStart, onImageLoaded or onLoadSuccess, ...); the first method of each group is the
     * one called, and by default it forwards to the other names of the group, so a listener that
     * implements any one of them is called.
     */
    interface AsyncImageListener {

        /**
         * Overriding this group head replaces the forwarding, so the three alias names are then
         * not called unless the override calls
         * AsyncImageable.AsyncImageListener.super.onImageStarted.
         */
        default void onImageStarted(AsyncImageable imageable) {
            onImageStart(imageable);
            onImageLoadStart(imageable);
            onLoadStart(imageable);
        }

        default void onImageStart(AsyncImageable imageable) {
        }

        default void onImageLoadStart(AsyncImageable imageable) {
        }

        default void onLoadStart(AsyncImageable imageable) {
        }

        /**
         * onLoadComplete is reached only through this success group; a failure or a cancel never
         * calls it.
         */
        default void onImageLoaded(AsyncImageable imageable) {
            onImageLoadSuccess(imageable);
            onLoadSuccess(imageable);
            onLoadSucceeded(imageable);
            onLoadComplete(imageable);
        }

        default void onImageLoadSuccess(AsyncImageable imageable) {
        }

        default void onLoadSuccess(AsyncImageable imageable) {
        }

        default void onLoadSucceeded(AsyncImageable imageable) {
        }

        default void onLoadComplete(AsyncImageable imageable) {
        }

        default void onImageFailed(AsyncImageable imageable) {
            onImageLoadFailed(imageable);
            onLoadFailed(imageable);
        }

        default void onImageLoadFailed(AsyncImageable imageable) {
        }

        default void onLoadFailed(AsyncImageable imageable) {
        }

        /**
         * Called only with the loader's ratio; the final 1 stored when the image is shown is not
         * reported here.
         */
        default void onImageProgress(AsyncImageable imageable, float progress) {
            onLoadProgress(imageable, progress);
        }

        default void onLoadProgress(AsyncImageable imageable, float progress) {
        }

        /**
         * Called when a pending load is cancelled, and by notifyLoadEnd when no failed url is
         * recorded.
         */
        default void onImageCanceled(AsyncImageable imageable) {
            onLoadCancelled(imageable);
        }

        default void onLoadCancelled(AsyncImageable imageable) {
        }
    }

    /**
     * Load options of an AsyncImageable (clip size, priority, quality); subclasses hear of each
     * clip size set through {@link #onSizeChanged(int, int)}.
     */
    class AsyncOptions {
        /**
         * -1 means no clip size; priority is on unless turned off.
         */
        private int clipWidth = -1;
        private int clipHeight = -1;
        private boolean priority = true;
        private boolean preferQuality;

        public AsyncOptions() {
        }

        public void setClipSize(int width, int height) {
            this.clipWidth = width;
            this.clipHeight = height;
            // The hook runs on every call, even when the size is unchanged.
            onSizeChanged(width, height);
        }

        public int getClipWidth() {
            return clipWidth;
        }

        public int getClipHeight() {
            return clipHeight;
        }

        public void setPriority(boolean priority) {
            this.priority = priority;
        }

        public boolean isPriority() {
            return priority;
        }

        public void setPreferQuality(boolean preferQuality) {
            this.preferQuality = preferQuality;
        }

        public boolean isPreferQuality() {
            return preferQuality;
        }

        protected void onSizeChanged(int width, int height) {
        }
    }

    /**
     * The work behind an AsyncImageable: keeps the url and options, asks the image loader for the
     * drawable, shows the default image meanwhile and the fail image on failure, runs the
     * processor on the result, and tells the listeners. Results for a url the view no longer
     * shows are dropped.
     */
    class AsyncImageableImpl implements AsyncImageable {

        /**
         * Bound to the main looper, so loader callbacks from any thread can be posted to the
         * thread that owns the view.
         */
        private static final Handler MAIN = new Handler(Looper.getMainLooper());

        private final ImageView view;
        /**
         * Passed to every listener as the source of events, so listeners see the wrapping view; a
         * null owner makes the impl report itself.
         */
        private final AsyncImageable owner;

        private String url;
        /**
         * Urls tried in order after a failure; fallbackIndex is the position of the url now
         * loading.
         */
        private String[] fallbackUrls;
        private int fallbackIndex;
        /**
         * Non-null only while a request is in flight; every loader callback must name this url or
         * it is dropped, and isLoading reads it.
         */
        private String pendingUrl;
        /**
         * Set when a drawable is shown; together with url and pendingUrl, it lets load skip a
         * repeat request.
         */
        private String loadedUrl;
        private String failedUrl;
        private String requestKey;

        private int defaultImageId;
        private Drawable defaultDrawable;
        private int failImageId;
        private int clipWidth = -1;
        private int clipHeight = -1;
        private boolean priority = true;
        private boolean preferQuality;
        private boolean justCover;
        private boolean alwaysLoad;
        private boolean useBlobCache;
        private boolean needGifStream;
        private boolean needProcessExif;
        private boolean defaultDensity;
        private Bitmap.Config decodeConfig;
        private ImageProcessor processor;
        private AsyncImageListener listener;
        private AsyncImageListener internalListener;
        /**
         * 0 at each new load, 1 once an image is applied, otherwise the loader's last ratio.
         */
        private float progress;

        public AsyncImageableImpl(ImageView view, AsyncImageable owner) {
            this.view = view;
            this.owner = owner != null ? owner : this;
        }

        public static ImageView getView(AsyncImageableImpl impl) {
            return impl.view;
        }

        @Override
        public void setDefaultImage(int resId) {
            // A resource and a drawable exclude each other: setting one clears the other, and
            // applyDefaultImage checks the drawable first.
            this.defaultImageId = resId;
            this.defaultDrawable = null;
        }

        /** A drawable shown while loading, in place of a default image resource. */
        public void setDefaultImage(Drawable drawable) {
            this.defaultDrawable = drawable;
            this.defaultImageId = 0;
        }

        public int getDefaultImage() {
            return defaultImageId;
        }

        @Override
        public void setFailImage(int resId) {
            this.failImageId = resId;
        }

        public int getFailImage() {
            return failImageId;
        }

        @Override
        public void setAsyncImage(String url) {
            // A single url drops any fallback list, so its failure goes straight to the fail
            // image.
            this.fallbackUrls = null;
            this.fallbackIndex = 0;
            load(url);
        }

        @Override
        public void setAsyncImage(String managerType, String... urls) {
            // An empty list acts as a null url: default image, no request.
            if (urls == null || urls.length == 0) {
                setAsyncImage(null);
                return;
            }
            this.fallbackUrls = urls;
            this.fallbackIndex = 0;
            // Only the first url is requested now; onLoadFailed walks the rest.
            load(urls[0]);
        }

        @Override
        public void setAsyncClipSize(int width, int height) {
            // Stored only: the new size takes effect with the next load, which rebuilds the
            // request key and options.
            this.clipWidth = width;
            this.clipHeight = height;
        }

        @Override
        public void setAsyncPriority(boolean priority) {
            this.priority = priority;
        }

        @Override
        public void setAsyncImageProcessor(ImageProcessor processor) {
            this.processor = processor;
        }

        @Override
        public void setAsyncPreferQuality(boolean quality) {
            this.preferQuality = quality;
        }

        @Override
        public void setAsyncJustCover(boolean justCover) {
            this.justCover = justCover;
        }

        @Override
        public void setAsyncImageListener(AsyncImageListener listener) {
            this.listener = listener;
        }

        @Override
        public void setInternalAsyncImageListener(AsyncImageListener listener) {
            this.internalListener = listener;
        }

        @Override
        public void setAsyncAlwaysLoad(boolean always) {
            this.alwaysLoad = always;
        }

        @Override
        public void setUseBlobCache(boolean useBlobCache) {
            this.useBlobCache = useBlobCache;
        }

        @Override
        public void setNeedGifStream(boolean needStream) {
            this.needGifStream = needStream;
        }

        @Override
        public void setNeedProcessExif(boolean needProcessExif) {
            this.needProcessExif = needProcessExif;
        }

        @Override
        public void setDefaultDensity(boolean defaultDensity) {
            this.defaultDensity = defaultDensity;
        }

        public void setDecodeConfig(Bitmap.Config config) {
            this.decodeConfig = config;
        }

        public String getAsyncImage() {
            return url;
        }

        public String getLoadedUrl() {
            return loadedUrl;
        }

        public String getFailedUrl() {
            return failedUrl;
        }

        public float getProgress() {
            return progress;
        }

        public boolean isLoading() {
            return pendingUrl != null;
        }

        /** Stops waiting for the current url; a late result is dropped. */
        public void cancelAsyncLoad() {
            // Only a load in flight is cancelled and reported, so a second call notifies no one;
            // the loader is asked to cancel by url.
            if (pendingUrl != null) {
                ImageLoader.getInstance().cancelLoad(pendingUrl);
                // With pendingUrl cleared, a late callback fails isUrlOutdated and is dropped.
                pendingUrl = null;
                notifyCanceled(this);
            }
        }

        /** Forgets the url and shows the default image. */
        public void clearAsyncImage() {
            cancelAsyncLoad();
            url = null;
            loadedUrl = null;
            fallbackUrls = null;
            // failedUrl and the request key stay as they were; the default image is shown, or with
            // justCover the current picture is kept.
            applyDefaultImage();
        }

        /** The options the loader is asked with: clip size, decode config and a request key. */
        public ImageLoader.Options getLoadOptions() {
            ImageLoader.Options options = new ImageLoader.Options();
            // Both sides must be positive; e.g. 200x-1 sends no size and leaves the loader's
            // defaults.
            if (clipWidth > 0 && clipHeight > 0) {
                options.reqWidth = clipWidth;
                options.reqHeight = clipHeight;
                options.width = clipWidth;
                options.height = clipHeight;
            }
            // An explicit decode config wins over preferQuality; with neither, the loader's
            // default config applies.
            if (decodeConfig != null) {
                options.config = decodeConfig;
            } else if (preferQuality) {
                options.config = Bitmap.Config.ARGB_8888;
            }
            options.useMemoryCache = true;
            options.useDiskCache = true;
            // The request key serves as cache key and tag, so the same url at another clip size is
            // cached apart; before the first load it is null.
            options.cacheKey = requestKey;
            options.tag = requestKey;
            return options;
        }

        private void load(String newUrl) {
            // Skips a repeat: e.g. setAsyncImage("a") twice while "a" is loading or shown makes
            // one request. With always-load or a null url, nothing is skipped.
            if (!alwaysLoad && newUrl != null && newUrl.equals(url)
                    && (newUrl.equals(loadedUrl) || newUrl.equals(pendingUrl))) {
                return;
            }
            // A different url in flight is cancelled at the loader; the same url is not, since the
            // new request asks for it again.
            if (pendingUrl != null && !pendingUrl.equals(newUrl)) {
                ImageLoader.getInstance().cancelLoad(pendingUrl);
            }
            this.url = newUrl;
            // Per-load state is reset before the request, so callbacks of the previous load see
            // another pendingUrl or key and are dropped.
            this.loadedUrl = null;
            this.failedUrl = null;
            this.pendingUrl = null;
            this.progress = 0f;
            // Null or empty: no request, no listener call, default image.
            if (TextUtils.isEmpty(newUrl)) {
                this.requestKey = null;
                applyDefaultImage();
                return;
            }
            this.requestKey = newUrl + "#" + clipWidth + "x" + clipHeight + "#" + System.identityHashCode(this);
            this.pendingUrl = newUrl;
            // Start is announced before the loader is asked, so it precedes any success or failure
            // report, even one from a callback that runs inline through runOnMain.
            notifyStarted(this);
            Drawable cached = null;
            try {
                // A drawable returned here is shown below; null leaves the view on the default
                // image until a listener callback arrives. A loader exception is turned into a
                // failure.
                cached = ImageLoader.getInstance().loadDrawableWithListenerAndOptions(newUrl,
                        new LoadListener(this, requestKey), getLoadOptions());
            } catch (RuntimeException e) {
                // a loader that cannot take the request counts as a failed load
                onLoadFailed(newUrl);
                return;
            }
            if (cached != null) {
                // Checked again because an inline callback may already have shown the image or a
                // failure and cleared pendingUrl; this avoids applying and notifying twice.
                if (newUrl.equals(pendingUrl)) {
                    applyImage(this, cached);
                    notifyLoaded(this);
                }
            } else if (newUrl.equals(pendingUrl)) {
                applyDefaultImage();
            }
        }

        /** Shows the default image while loading; with justCover the old picture stays until the new one covers it. */
        private void applyDefaultImage() {
            // justCover keeps a picture only when there is one.
            if (justCover && view.getDrawable() != null) {
                return;
            }
            if (defaultDrawable != null) {
                view.setImageDrawable(defaultDrawable);
            } else if (defaultImageId != 0) {
                view.setImageResource(defaultImageId);
            } else {
                // With no default of either kind the view is emptied, so an old picture is not
                // left under a new url.
                view.setImageDrawable(null);
            }
        }

        /**
         * Called when the url failed: the next fallback url is tried, or the fail image shown and
         * the listeners told.
         */
        public void onLoadFailed(String failed) {
            // A failure for a url that is no longer pending (cancelled, replaced or already shown)
            // is ignored.
            if (isUrlOutdated(this, failed)) {
                return;
            }
            // E.g. with three urls: a failure at index 0 loads index 1, a failure at 1 loads 2,
            // and a failure at 2 gives 2+1<3 false, so the fail image is shown.
            if (fallbackUrls != null && fallbackIndex + 1 < fallbackUrls.length) {
                fallbackIndex++;
                String[] urls = fallbackUrls;
                int index = fallbackIndex;
                load(urls[index]);
                return;
            }
            // failedUrl is set before the listeners run, so getFailedUrl and notifyLoadEnd see it,
            // and pendingUrl is cleared so isLoading is false when they are told.
            failedUrl = failed;
            applyFailedImage(this);
            resetState(this);
            notifyFailed(this);
        }

        // ---- state, for the load listeners ----

        public static boolean isUrlOutdated(AsyncImageableImpl impl, String loadedUrl) {
            // True when nothing is pending or another url is; every result must pass this check.
            return impl.pendingUrl == null || !impl.pendingUrl.equals(loadedUrl);
        }

        public static boolean isOutdated(AsyncImageableImpl impl, String loadedUrl, String key) {
            if (isUrlOutdated(impl, loadedUrl)) {
                return true;
            }
            // The key check applies only when both keys are known; e.g. with always-load, a reply
            // to a request made at 100x100 is dropped after the same url was asked again at
            // 200x200.
            return key != null && impl.requestKey != null && !key.equals(impl.requestKey);
        }

        public static void resetState(AsyncImageableImpl impl) {
            impl.pendingUrl = null;
        }

        public static void clearPendingUrl(AsyncImageableImpl impl) {
            impl.pendingUrl = null;
        }

        public static void applyDrawable(AsyncImageableImpl impl, Drawable drawable) {
            applyImage(impl, drawable);
        }

        /** Runs the processor and shows the result; the url counts as loaded. */
        public static void applyImage(AsyncImageableImpl impl, Drawable drawable) {
            Drawable shown = drawable;
            // A null drawable skips the processor; a processor that returns null keeps the decoded
            // drawable.
            if (impl.processor != null && drawable != null) {
                Drawable processed = impl.processor.transform(drawable);
                if (processed != null) {
                    shown = processed;
                }
            }
            // loadedUrl falls back to url when nothing is pending, e.g. for a drawable given
            // through applyDrawable after a cancel.
            impl.loadedUrl = impl.pendingUrl != null ? impl.pendingUrl : impl.url;
            impl.pendingUrl = null;
            impl.progress = 1f;
            impl.view.setImageDrawable(shown);
        }

        public static void applyFailedImage(AsyncImageableImpl impl) {
            // With no fail image, the default image rules apply, justCover included.
            if (impl.failImageId != 0) {
                impl.view.setImageResource(impl.failImageId);
            } else {
                impl.applyDefaultImage();
            }
        }

        public static void invalidateImage(AsyncImageableImpl impl) {
            impl.view.invalidate();
        }

        /**
         * Goes through notifyProgress, so the stored progress and both listeners are updated.
         */
        public static void updateProgress(AsyncImageableImpl impl, float progress) {
            notifyProgress(impl, progress);
        }

        // ---- listener notification ----

        public static void notifyStarted(AsyncImageableImpl impl) {
            // Each notify method tells the internal listener first, then the public one, each only
            // when set; both receive the owner, not the impl.
            if (impl.internalListener != null) {
                impl.internalListener.onImageStarted(impl.owner);
            }
            if (impl.listener != null) {
                impl.listener.onImageStarted(impl.owner);
            }
        }

        public static void notifyLoaded(AsyncImageableImpl impl) {
            if (impl.internalListener != null) {
                impl.internalListener.onImageLoaded(impl.owner);
            }
            if (impl.listener != null) {
                impl.listener.onImageLoaded(impl.owner);
            }
        }

        public static void notifyFailed(AsyncImageableImpl impl) {
            if (impl.internalListener != null) {
                impl.internalListener.onImageFailed(impl.owner);
            }
            if (impl.listener != null) {
                impl.listener.onImageFailed(impl.owner);
            }
        }

        public static void notifyProgress(AsyncImageableImpl impl, float progress) {
            impl.progress = progress;
            if (impl.internalListener != null) {
                impl.internalListener.onImageProgress(impl.owner, progress);
            }
            if (impl.listener != null) {
                impl.listener.onImageProgress(impl.owner, progress);
            }
        }

        public static void notifyCanceled(AsyncImageableImpl impl) {
            if (impl.internalListener != null) {
                impl.internalListener.onImageCanceled(impl.owner);
            }
            if (impl.listener != null) {
                impl.listener.onImageCanceled(impl.owner);
            }
        }

        /** The end of a load that showed no new image (cancelled or failed). */
        public static void notifyLoadEnd(AsyncImageableImpl impl) {
            // failedUrl tells the two cases apart: onLoadFailed sets it and each new load clears
            // it.
            if (impl.failedUrl != null) {
                notifyFailed(impl);
            } else {
                notifyCanceled(impl);
            }
        }

        public static void notifyLoadStopped(AsyncImageableImpl impl) {
            notifyLoadEnd(impl);
        }

        /** Starts the animation on the view (none: nothing to play); endAction (may be null) runs when it ends. */
        public static void startAnimation(ImageView view, Animation animation, final Runnable endAction) {
            // Without a view or animation, endAction runs at once, so the caller's follow-up still
            // happens.
            if (view == null || animation == null) {
                if (endAction != null) {
                    endAction.run();
                }
                return;
            }
            // The listener is set only when there is an end action, and it replaces any listener
            // already on the animation.
            if (endAction != null) {
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation a) {
                    }

                    @Override
                    public void onAnimationEnd(Animation a) {
                        endAction.run();
                    }

                    @Override
                    public void onAnimationRepeat(Animation a) {
                    }
                });
            }
            view.startAnimation(animation);
        }

        static void runOnMain(Runnable task) {
            // On the main thread the task runs inline; from another thread it is posted and runs
            // later, after state may have changed, which is why each task re-checks current().
            if (Looper.myLooper() == Looper.getMainLooper()) {
                task.run();
            } else {
                MAIN.post(task);
            }
        }

        /**
         * Receives the loader's callbacks, holding the impl weakly so a pending load does not keep
         * the view alive, and hands each result to the main thread.
         */
        private static final class LoadListener implements ImageLoader.ImageLoadListener {
            /**
             * Weak, so a loader holding this listener does not keep the impl and its view alive;
             * when the impl is collected, the result is dropped.
             */
            private final WeakReference<AsyncImageableImpl> implRef;
            /**
             * The request key at the time of the request, compared with the impl's current key in
             * isOutdated.
             */
            private final String key;

            LoadListener(AsyncImageableImpl impl, String key) {
                this.implRef = new WeakReference<AsyncImageableImpl>(impl);
                this.key = key;
            }

            private AsyncImageableImpl current(String loadedUrl) {
                AsyncImageableImpl impl = implRef.get();
                if (impl == null || isOutdated(impl, loadedUrl, key)) {
                    return null;
                }
                return impl;
            }

            @Override
            public void onLoadSuccess(final String loadedUrl, final Drawable drawable, ImageLoader.Options options) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        AsyncImageableImpl impl = current(loadedUrl);
                        if (impl == null) {
                            return;
                        }
                        // A success without a drawable is handled as a failure, which may move on
                        // to a fallback url.
                        if (drawable == null) {
                            impl.onLoadFailed(loadedUrl);
                            return;
                        }
                        // applyImage runs before notifyLoaded, so listeners see the picture shown
                        // and loadedUrl set.
                        applyImage(impl, drawable);
                        notifyLoaded(impl);
                    }
                });
            }

            @Override
            public void onLoadFailed(final String loadedUrl, ImageLoader.Options options) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        AsyncImageableImpl impl = current(loadedUrl);
                        if (impl != null) {
                            impl.onLoadFailed(loadedUrl);
                        }
                    }
                });
            }

            @Override
            public void onLoadProgress(final String loadedUrl, final float ratio, ImageLoader.Options options) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        AsyncImageableImpl impl = current(loadedUrl);
                        if (impl != null) {
                            // notifyProgress also stores the ratio that getProgress reads.
                            notifyProgress(impl, ratio);
                        }
                    }
                });
            }

            @Override
            public void onLoadStart(String loadedUrl, ImageLoader.Options options) {
                // the start was announced when the request was made
            }
        }
    }
}
