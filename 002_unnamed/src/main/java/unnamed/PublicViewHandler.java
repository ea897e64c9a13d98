package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.mobileqq.activity.contact.addcontact.PublicView;

/**
 * Main-thread messages of the public-account search view: 2 retries loading when the network was
 * missing, 3 shows the progress bar, 4 is the location timeout (the search then goes out without a
 * position).
 */
public class PublicViewHandler extends Handler {
    private static final int MSG_RETRY_LOAD = 2;
    private static final int MSG_SHOW_PROGRESS = 3;
    private static final int MSG_LOCATION_TIMEOUT = 4;

    final PublicView view;

    public PublicViewHandler(PublicView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_RETRY_LOAD:
                this.view.refreshIfOnline();
                break;
            case MSG_SHOW_PROGRESS:
                this.view.showProgressBar();
                break;
            case MSG_LOCATION_TIMEOUT:
                this.view.onLocationTimeout();
                break;
            default:
                break;
        }
    }
}
