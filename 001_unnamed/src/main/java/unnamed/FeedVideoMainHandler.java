package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The feed video environment's handler on the main looper: posted work runs there, and a message
 * whose object is a Runnable runs that Runnable.
 */
public class FeedVideoMainHandler extends Handler {

    public FeedVideoMainHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof Runnable) {
            ((Runnable) msg.obj).run();
        }
    }
}
