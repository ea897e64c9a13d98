/*
 * Runnable that delivers one completion callback to a request's listener, with the request's
 * source and the options given at construction.
 */
package unnamed;

import com.syteria.component.cache.image.ImageLoader;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class RequestCompleteTask implements Runnable {
    final ImageLoader loader;
    final ImageLoader.Request request;
    final ImageLoader.Options options;

    public RequestCompleteTask(ImageLoader loader, ImageLoader.Request request, ImageLoader.Options options) {
        this.loader = loader;
        this.request = request;
        this.options = options;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUByZk7rhg3Gjf/TGA9YY+AMKBPEqA7PhaWkNe2gMFTF5rnyH9awnIfex1syXijnOV9vUarPKsK1Z071cW6xmbjHCp4rwPz+MVS9",0);
        // The request and its listener must be non-null when run() is called.
        request.listener.onComplete(request.source, options);
    }
}
