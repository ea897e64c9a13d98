package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.signin.ui.activity.QZonePublishSealActivity;

/**
 * Hears that a seal post succeeded and finishes the activity of its broadcast control, so every
 * screen of the seal publishing flow closes.
 */
public class PostSealReceiver extends BroadcastReceiver {
    final QZonePublishSealActivity.PostSealBroadcastControl control;

    public PostSealReceiver(QZonePublishSealActivity.PostSealBroadcastControl control) {
        this.control = control;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !QZonePublishSealActivity.PostSealBroadcastControl.FINISH_ACTIVITY.equals(intent.getAction())) {
            return;
        }
        if (control.activity != null && !control.activity.isFinishing()) {
            control.activity.finish();
        }
    }
}
