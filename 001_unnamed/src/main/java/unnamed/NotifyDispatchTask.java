/*
 * Captures a notification's payload, code and parameters so they can be run later as a Runnable.
 * When run, it forwards them to QZoneMyFeedActivity.handleNotify for the given activity.
 */
package unnamed;

import com.syteria.feed.ui.activity.QZoneMyFeedActivity;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class NotifyDispatchTask implements Runnable {
    final Object payload;
    final int code;
    final Object[] params;
    final QZoneMyFeedActivity activity;

    public NotifyDispatchTask(QZoneMyFeedActivity activity, Object payload, int code, Object[] params) {
        this.activity = activity;
        this.payload = payload;
        this.code = code;
        this.params = params;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().trace(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodZw6aJ/NSdOj866lvtkYkMiAKSOWVc7EcHvY38BsSE9TtxvguKzlrOLVDWyfyszp5ZT8Jih/BYrXQ==",
                1);
        // Any exception from the handler is caught and logged with the activity's log tag and
        // message, so it does not propagate out of run.
        try {
            QZoneMyFeedActivity.handleNotify(this.activity, this.payload, this.code, this.params);
        } catch (Exception e) {
            QZLog.e("QZLog",
                    QZoneMyFeedActivity.getLogTag(this.activity) + " onNotify() Exception" + e.getMessage());
        }
    }
}
