package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Shows a toast in the middle of the screen; run on the main thread by the player's VToast. The
 * duration is Toast's (LENGTH_SHORT or LENGTH_LONG).
 */
public class CenteredToastTask implements Runnable {
    final Context context;
    final CharSequence text;
    final int duration;

    public CenteredToastTask(Context context, CharSequence text, int duration) {
        this.context = context;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run() {
        if (context == null || text == null) {
            return;
        }
        Toast toast = Toast.makeText(context, text, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
