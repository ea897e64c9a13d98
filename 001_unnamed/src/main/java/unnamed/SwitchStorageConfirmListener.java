package unnamed;

import android.content.DialogInterface;

import com.syteria.video.activity.IdleState;
import com.syteria.video.activity.StateManager;

/**
 * "Not enough space: leave and record to the SD card?" confirmed: the recording is closed, so the
 * next one is made where there is room.
 */
public class SwitchStorageConfirmListener implements DialogInterface.OnClickListener {
    final IdleState state;

    public SwitchStorageConfirmListener(IdleState state) {
        this.state = state;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        StateManager manager = IdleState.getStateManager(this.state);
        if (manager != null && manager.recordActivity != null) {
            manager.recordActivity.quitRecording();
        }
    }
}
