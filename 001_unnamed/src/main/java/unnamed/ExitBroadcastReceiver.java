package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.app.QZoneAppInterface;
import com.syteria.util.QZLog;

/**
 * Receives the host's account change, logout and "exit this package" broadcasts: the plug-in's
 * runtime drops its memory caches and ends its process.
 */
public class ExitBroadcastReceiver extends BroadcastReceiver {

    final QZoneAppInterface app;

    public ExitBroadcastReceiver(QZoneAppInterface app) {
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        QZLog.i("QZLog", "exit broadcast: " + intent.getAction());
        this.app.onProcessExit();
    }
}
