/*
 * Runnable that delivers a loaded drawable to one request's listener. It passes the request's
 * source together with the drawable and options captured at construction, so the delivery can run
 * later.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.component.cache.image.ImageLoader;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class RequestDrawableTask implements Runnable {
    final ImageLoader loader;
    final ImageLoader.Request request;
    final Drawable drawable;
    final ImageLoader.Options options;

    public RequestDrawableTask(ImageLoader loader, ImageLoader.Request request, Drawable drawable, ImageLoader.Options options) {
        this.loader = loader;
        this.request = request;
        this.drawable = drawable;
        this.options = options;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUByZk7rhg3Gjf+jiCi7sGvjuxsH4ulDLaL01d+Ei8QzzEaTLkNd8swRso3aYo27MzNk8Aeron553JAeBOjnwfkGMkTe9vRf0mJ7LsIarWCOlUc=",0);
        // The request and its listener must be non-null when run() is called; the drawable is
        // passed on as given.
        request.listener.onDrawable(request.source, drawable, options);
    }
}
