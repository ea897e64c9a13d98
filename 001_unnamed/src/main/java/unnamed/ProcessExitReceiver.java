package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.util.broadcast.BroadcastManager;

import java.util.ArrayList;

/**
 * The broadcast manager's receiver of the process-exit broadcast: when the broadcast carries a
 * valid token and names this process (or no process at all), the manager's exit listener is told
 * to end the process.
 */
public class ProcessExitReceiver extends BroadcastReceiver {

    private static final String ACTION_PROCESS_EXIT = "com.tencent.process.exit";

    final BroadcastManager manager;

    public ProcessExitReceiver(BroadcastManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_PROCESS_EXIT.equals(intent.getAction())) {
            return;
        }
        ArrayList<String> procNames = intent.getStringArrayListExtra("procNameList");
        String token = intent.getStringExtra("verify");
        if (!BroadcastManager.checkToken(this.manager, token, procNames)
                || !BroadcastManager.checkInList(this.manager, procNames)) {
            return;
        }
        BroadcastManager.OnExitProcessListener listener = BroadcastManager.getExitListener(this.manager);
        if (listener != null) {
            listener.onExitProcess();
        }
    }
}
