/*
 * Runnable that starts audio recording through the button's audio controller, then sets the
 * button's enabled flag and sends its recording-changed and reset notifications.
 */
package unnamed;

import com.syteria.gift.ui.component.GiftButtonView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class LongPressTask implements Runnable {

	public LongPressTask(GiftButtonView button) {
		this.button = button;
	}

	@Override
	public void run() {
		CrowdLogCat
				.getInstance()
				.log(this,
						"xuHq0qG73HX0jv6bxhT8rX2PIBP9ynAimGRjKb8DLM5qySRhLKUfqWPZuN0Nm4lLXYyq6vN3y4vwlnNGl9+dR1PwmKH8Fitd",
						0);
		GiftButtonView.getAudioController(button).startRecording();
		// The flag and notifications follow startRecording, so they are sent only after the
		// recorder was asked to start.
		button.enabled = true;
		button.notifyRecordingChanged(true);
		button.notifyReset();
	}

	final GiftButtonView button;
}
