/*
 * Handles recorder failures for a GiftButtonView through two callbacks. A raw MediaRecorder error
 * only stops recording, while a recorder error code also shows a toast. Error code 3 shows a fixed
 * string resource, and any other code shows the errorMsg passed in.
 */
package unnamed;

import android.media.MediaRecorder;

import com.syteria.component.sound.AudioMediaRecorder;
import com.syteria.gift.ui.component.GiftButtonView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class RecordErrorListener implements AudioMediaRecorder.OnRecordErrorListener {

	public RecordErrorListener(GiftButtonView button) {
		this.button = button;
	}

	@Override
	public void onError(MediaRecorder mediarecorder, int what, int extra) {
		 CrowdLogCat.getInstance().log(this, "xuHq0qG73HX0jv6bxhT8rX2PIBP9ynAimGRjKb8DLM5qySRhLKUfqWPZuN0Nm4lLyl/vomgg+YmLCrw6LC5TqRwmt7W7Wam5Y09sg7UXCQJqWn/EOowgfB8/X3O9bZVWSPQ/udWPheA=", 0);
		// This path shows no message, unlike onRecordError.
		GiftButtonView.stopRecording(button);
	}

	@Override
	public void onRecordError(int errorCode, String errorMsg) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX0jv6bxhT8rX2PIBP9ynAimGRjKb8DLM5qySRhLKUfqWPZuN0Nm4lLyl/vomgg+YmLCrw6LC5TqRwmt7W7Wam5duzTj4SIXQr1Oyrw00oWBRozx9govtySLsIarWCOlUc=", 0);
		String s;
		// Recording is stopped before the message is chosen, so it has ended even if showing the
		// toast fails.
		GiftButtonView.stopRecording(button);
		switch (errorCode) {
		case 3:
			s = button.getContext().getString(2131559481);
			break;
		default:
			s = errorMsg;
			break;
		}
		GiftButtonView.getToast(button).setText(s);
		GiftButtonView.getToast(button).setDuration(0);
		GiftButtonView.getToast(button).show();
	}
	
	final GiftButtonView button;
}
