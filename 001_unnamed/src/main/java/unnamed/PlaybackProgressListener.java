/*
 * Turns playback position and duration into a fraction on the button's playProgress and asks for a
 * redraw.
 */
package unnamed;

import com.syteria.component.sound.AudioMediaPlayer;
import com.syteria.gift.ui.component.GiftButtonView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PlaybackProgressListener implements AudioMediaPlayer.OnProgressListener {

	public PlaybackProgressListener(GiftButtonView button) {
		this.button = button;
	}

	@Override
	public void onProgress(int position, int duration) {
		CrowdLogCat
				.getInstance()
				.log(this,
						"xuHq0qG73HX0jv6bxhT8rX2PIBP9ynAimGRjKb8DLM5qySRhLKUfqWPZuN0Nm4lLd8eV/ZICgayH4LMd4E0wt3Ki/25EPnfTToP67zoB61SuuXQTkwrwBy7CGq1gjpVH",
						0);
		// Float division: position 4950 of duration 5000 gives 0.99, which is snapped to 1, while
		// 4800 gives 0.96 and stays. A duration of 0 throws nothing; it yields infinity, which is
		// snapped to 1, or NaN when the position is also 0.
		button.playProgress = (float) position
				/ duration;
		// snap to full once playback is nearly done
		if (button.playProgress > 0.97999999999999998D)
            button.playProgress = 1.0F;
		button.postInvalidate();
	}
	
	final GiftButtonView button;
}
