/*
 * Dialog button listener that turns off the video flow notice. It stores false under
 * qzone_video_flow_notify, dismisses the dialog, then tells the VideoControl the notice was
 * confirmed.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.VideoControl;

import mqq.app.MobileQQ;

public final class FlowNotifyClickListener implements DialogInterface.OnClickListener {
    final VideoControl control;

    public FlowNotifyClickListener(VideoControl control) {
        this.control = control;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Saved first, so the choice persists before the control reacts.
        LocalConfig.putDefaultBoolean("qzone_video_flow_notify", false);
        dialog.dismiss();
        control.onFlowNotifyConfirmed();
    }
}
