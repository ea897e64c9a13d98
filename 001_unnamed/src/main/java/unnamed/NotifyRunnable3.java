/*
 * Defers a notification to the activity: the constructor captures the data, position and argument
 * array, and run() passes them unchanged to the activity's notify handler. Any Exception thrown by
 * that handler is caught and logged under the tag "QZLog" with the activity's class name.
 */
package unnamed;

import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class NotifyRunnable3
        implements Runnable
{
    final QzoneTroopAlbumViewPhotoActivity activity;
    final Object data;
    final int position;
    final Object[] args;

    public NotifyRunnable3(QzoneTroopAlbumViewPhotoActivity activity, Object data, int position, Object[] args)
    {
        this.activity = activity;
        this.data = data;
        this.position = position;
        this.args = args;
    }

    @Override
    public void run()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLS5pvpTF/O2GdopDuvKkRKqnGb7+W1VAfW5Mv5tByTaAfTJ6Zj9+pxeG9GsgDM+AVrjkubIgxHJmQmRQ/H1jkf3zFGxyq7KRQ0=", 1);
        // Without this catch, an exception from the handler would escape run() into whatever
        // thread or looper executes this Runnable. Only its message is logged, not the stack
        // trace.
        try {
            QzoneTroopAlbumViewPhotoActivity.callHandleNotify(this.activity, this.data, this.position, this.args);
        } catch (Exception e) {
            QZLog.e("QZLog", QzoneTroopAlbumViewPhotoActivity.getClassName(this.activity) + " onNotify() Exception" + e.getMessage());
        }
    }
}
