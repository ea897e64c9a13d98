/*
 * Counts down the end of a recording: from the elapsed time reported by the recorder it shows the
 * remaining whole seconds in the button's toast.
 */
package unnamed;

import com.syteria.component.sound.AudioMediaRecorder;
import com.syteria.gift.ui.component.GiftButtonView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class RecordProgressListener  implements AudioMediaRecorder.OnRecordProgressListener {

	public RecordProgressListener(GiftButtonView button) {
		this.button = button;
	}
	
	@Override
	public void onRecordProgress(double duration) {
		CrowdLogCat
				.getInstance()
				.log(this,
						"xuHq0qG73HX0jv6bxhT8rX2PIBP9ynAimGRjKb8DLM5qySRhLKUfqWPZuN0Nm4lLyl/vomgg+YmL9ZhCF6FcCsU1J9bOr7G7w1gvSq7Z3O3LXoH7/DpiasGyFJsWR8CLXL4NBUBnHqo=",
						0);
		// seconds left of the 60 second limit; warn during the last ten
		int i = (int) (60D - Math.ceil(duration));
		// Example: a duration of 52.3 rounds up to 53, giving i = 7 and a toast. At 50.5, i is 9.
		// At 50.0, i is 10 and nothing shows. Once i reaches 0, the toasts stop.
		if (i < 10 && i > 0) {
			GiftButtonView.getToast(button)
					.setText(
							button.getContext().getString(
									2131559480, new Object[] { Integer.valueOf(i) }));
			GiftButtonView.getToast(button).setDuration(0);
			GiftButtonView.getToast(button).show();
		}
	}
	
	final GiftButtonView button;
}
