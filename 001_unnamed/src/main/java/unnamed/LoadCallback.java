/*
 * Receives the outcome of one ImageCacheService load for a key and turns it into ImageLoader
 * calls. Each callback first takes the requests pending for the key. It then reports progress, a
 * drawable or a failure to them, and deletes the request's cache file when updateUi is set. On
 * failure or success it also records the outcome in its Result and reports it through
 * reportResultFor for the single request it was built with. onCancelled is handled by onFailure.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.component.cache.image.ImageCacheService;
import com.syteria.component.cache.image.ImageLoader;
import com.syteria.component.cache.image.Result;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.Collection;

public class LoadCallback implements ImageCacheService.ImageCacheListener {
    final ImageLoader loader;
    final CacheKey key;
    /**
     * When true, each of onStart, onFailure and onSuccess deletes request.cacheFileName from the
     * loader's file cache.
     */
    final boolean updateUi;

    final ImageLoader.Request request;

    final Result result;

    public LoadCallback(ImageLoader loader, CacheKey cacheKey, boolean updateUi, ImageLoader.Request request) {
        this.loader = loader;
        this.key = cacheKey;
        this.updateUi = updateUi;
        this.request = request;
        // One Result per callback object, set to an error or to success just before it is
        // reported.
        this.result = new Result();
    }

    public void onStart(String url) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUByI2+TAppFZQcXQBTXDAQyZvhuoS71dLOorXP6v+GFgPTSuTwLiASInDkSpbkVQK9SVosBzbqizO4HcFxhK37myJWonKH+i/ahCouuFw+17ng=",0);
        Collection<ImageLoader.Request> requests = ImageLoader.takeRequestsFor(loader, key, true);
        // The requests pending when the load starts are told their progress is 0.
        ImageLoader.notifyProgressFor(loader, key, requests, 0f);

        if(updateUi) {
            ImageLoader.getFileCache(loader).deleteFile(request.cacheFileName);
        }
    }

    @Override
    public void onFailure(String url, boolean cancelled, Throwable t) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUByI2+TAppFZQcXQBTXDAQyZvhuoS71dLOorXP6v+GFgPTSuTwLiASInDkSpbkVQK9SVosBzbqizO7DsuuGSRo4D2xOKcM94aledKGLPkchQRmcdKAascSbhZeh6KyAmFYg",0);
        Collection<ImageLoader.Request> requests = ImageLoader.takeRequestsFor(loader, key, true);
        ImageLoader.notifyFailuresFor(loader, key, requests);

        // A cancelled load also drops the file-cache file, even when updateUi is false.
        if(updateUi || cancelled) {
            ImageLoader.getFileCache(loader).deleteFile(request.cacheFileName);
        }

        // When reached through onCancelled, t is null, so the recorded error is null.
        result.setError(t);
        ImageLoader.reportResultFor(loader, request, result);
    }

    /** A cancelled load ends its pending requests like a failed one and drops the file load. */
    @Override
    public void onCancelled(String url) {
        onFailure(url, true, null);
    }

    @Override
    public void onSuccess(String url, Drawable drawable) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUByI2+TAppFZQcXQBTXDAQyZvhuoS71dLOorXP6v+GFgPTSuTwLiASInDkSpbkVQK9SVosBzbqizO53PQglKwaYuIr5u9LQc8JD8Z/jNQW1s96XoeisgJhWIA==",0);
        Collection<ImageLoader.Request> requests = ImageLoader.takeRequestsFor(loader, key, true);
        // Requests get the drawable only if hasDrawable accepts it, otherwise they are notified of
        // failure; markSuccess below runs in both cases.
        if(ImageLoader.hasDrawable(drawable)) {
            ImageLoader.deliverDrawablesFor(loader, key, requests, drawable);
        } else {
            ImageLoader.notifyFailuresFor(loader, key, requests);
        }

        if(updateUi) {
            ImageLoader.getFileCache(loader).deleteFile(request.cacheFileName);
        }
        result.markSuccess();
        ImageLoader.reportResultFor(loader, request, result);
    }
}
