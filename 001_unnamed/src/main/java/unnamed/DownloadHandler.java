package unnamed;

import android.os.Looper;
import android.os.Message;

import com.syteria.common.business.thread.BaseHandler;
import com.syteria.proxy.feedcomponent.manager.VideoDownloadManager;

/**
 * The video download manager's handler on its download thread: message 0 starts (or joins) the
 * download of a video key, message 1 removes a video key's request.
 */
public class DownloadHandler extends BaseHandler {

    final VideoDownloadManager manager;

    public DownloadHandler(VideoDownloadManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                VideoDownloadManager.accessHandleDownloadMessage(this.manager, msg);
                break;
            case 1:
                VideoDownloadManager.accessHandleRemove(this.manager, msg);
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
