/*
 * Runnable that tells one request's listener its load failed, passing the request's source and the
 * options captured at construction.
 */
package unnamed;

import com.syteria.component.cache.image.ImageLoader;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class RequestFailTask implements Runnable {
    final ImageLoader loader;
    final ImageLoader.Request request;
    final ImageLoader.Options options;

    public RequestFailTask(ImageLoader loader, ImageLoader.Request request, ImageLoader.Options options) {
        this.loader = loader;
        this.request = request;
        this.options = options;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUByZk7rhg3Gjf+hX2VGWgsgmtrqg8BydhdO1d+Ei8QzzEb3MEf3/PcS6GX6oFQiUhw34AiCtPW+yqGDd5Mg+PacIw==",0);
        // The request and its listener must be non-null when run() is called.
        request.listener.onFail(request.source, options);
    }
}
