package unnamed;

import com.syteria.gift.ui.component.GiftButtonView;

/**
 * Runs just after the press vibration of the gift voice button (a release before it removes this
 * task): recording starts and the button's listener is told recording has begun.
 */
public class RecordStartRunnable implements Runnable {
    final GiftButtonView view;

    public RecordStartRunnable(GiftButtonView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (!this.view.enabled || this.view.state != GiftButtonView.STATE_IDLE) {
            return;
        }
        GiftButtonView.getAudioController(this.view).startRecording();
        this.view.notifyRecordingChanged(true);
    }
}
