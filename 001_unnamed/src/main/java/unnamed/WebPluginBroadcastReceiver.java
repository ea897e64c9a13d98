/*
 * Passes every broadcast it receives, with its context and intent, straight to the static web
 * plugin broadcast handler. The receiver does no filtering or handling of its own.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.app.QZoneAppInterface;
import com.syteria.app.QZoneWebPluginBroadcastHandler;

public class WebPluginBroadcastReceiver extends BroadcastReceiver {
    final QZoneAppInterface appInterface;

    public WebPluginBroadcastReceiver(QZoneAppInterface qzai) {
        this.appInterface = qzai;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        QZoneWebPluginBroadcastHandler.handleBroadcast(context, intent);
    }
}
