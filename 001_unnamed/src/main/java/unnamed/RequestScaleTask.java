/*
 * Runnable that passes a scale value to one request's listener. It sends the request's source
 * along with the scale and options captured at construction.
 */
package unnamed;

import com.syteria.component.cache.image.ImageLoader;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class RequestScaleTask implements Runnable {
    final ImageLoader loader;
    final ImageLoader.Request request;
    final float scale;
    final ImageLoader.Options options;

    public RequestScaleTask(ImageLoader loader, ImageLoader.Request request, float scale, ImageLoader.Options options) {
        this.loader = loader;
        this.request = request;
        this.scale = scale;
        this.options = options;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUByZk7rhg3Gjf97zfbHVUTKOFpbcrPjhEp7Ne2gMFTF5rmIV6MmP2f9aPfGgolJacESZfqgVCJSHDfgCIK09b7KoYN3kyD49pwj",0);
        // The scale goes to onScale unchanged; the request and its listener must be non-null when
        // run() is called.
        request.listener.onScale(request.source, scale, options);
    }
}
