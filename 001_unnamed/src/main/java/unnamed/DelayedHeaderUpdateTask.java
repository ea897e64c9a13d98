package unnamed;

import android.os.Message;

import com.syteria.widget.QZoneFeedsHeader;

/**
 * Posted half a second after the friend feeds loaded: updates the header's state (widget and
 * header data) the way its update message (3) does.
 */
public class DelayedHeaderUpdateTask implements Runnable {

    final QZoneFeedsHeader header;

    public DelayedHeaderUpdateTask(QZoneFeedsHeader header) {
        this.header = header;
    }

    @Override
    public void run() {
        if (this.header.activity == null || this.header.activity.isFinishing()) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = 3;
        this.header.handleMessage(msg);
    }
}
