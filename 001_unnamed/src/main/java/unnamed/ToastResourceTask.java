package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows the player's short toast of a string resource; posted to the main thread.
 */
public class ToastResourceTask implements Runnable {
    final Context context;
    final int textRes;

    public ToastResourceTask(Context context, int textRes) {
        this.context = context;
        this.textRes = textRes;
    }

    @Override
    public void run() {
        if (context != null) {
            Toast.makeText(context, textRes, Toast.LENGTH_SHORT).show();
        }
    }
}
