/*
 * Wraps the app interface's initialization call in a Runnable so it can be posted to a thread or
 * handler.
 */
package unnamed;

import com.syteria.app.QZoneAppInterface;

public class AppInitRunnable implements Runnable {
    final QZoneAppInterface appInterface;

    public AppInitRunnable(QZoneAppInterface qZoneAppInterface) {
        this.appInterface = qZoneAppInterface;
    }

    @Override
    public void run() {
        this.appInterface.initAppInterface();
    }
}
