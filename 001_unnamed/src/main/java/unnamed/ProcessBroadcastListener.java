package unnamed;

import com.syteria.app.QZoneAppInterface;
import com.syteria.util.QZLog;
import com.syteria.util.broadcast.BroadcastManager;

/**
 * Listener the app interface registers with the broadcast manager for its process: when another
 * process of the app asks this one to exit, the app interface exits its process.
 */
public class ProcessBroadcastListener implements BroadcastManager.OnExitProcessListener {
    final QZoneAppInterface appInterface;

    public ProcessBroadcastListener(QZoneAppInterface appInterface) {
        this.appInterface = appInterface;
    }

    @Override
    public void onExitProcess() {
        QZLog.i("QZLog", "exit process requested by broadcast");
        appInterface.exitProcess();
    }
}
