/*
 * Broadcast listener that reacts to the process-exit notification by asking the held app interface
 * to exit the process.
 */
package unnamed;

import com.syteria.app.QZoneAppInterface;
import com.syteria.util.broadcast.BroadcastManager;

public class AppExitListener implements BroadcastManager.OnExitProcessListener {
    final QZoneAppInterface appInterface;

    public AppExitListener(QZoneAppInterface qZoneAppInterface) {
        this.appInterface = qZoneAppInterface;
    }

    @Override
    public void onExitProcess() {
        this.appInterface.exitProcess();
    }
}
