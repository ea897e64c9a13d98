/*
 * When the MediaPlayer finishes, stops the GiftButtonView's playback and sets the button to state
 * 2, the same state the playback error listener sets.
 */
package unnamed;

import android.media.MediaPlayer;

import com.syteria.gift.ui.component.GiftButtonView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

	public PlaybackCompletionListener(GiftButtonView button) {
		this.button = button;
	}

	@Override
	public void onCompletion(MediaPlayer mediaplayer) {
		CrowdLogCat
				.getInstance()
				.log(this,
						"xuHq0qG73HX0jv6bxhT8rX2PIBP9ynAimGRjKb8DLM5qySRhLKUfqWPZuN0Nm4lL6h0Ktz3DJr6NuesWKMHNQrk39m6FkNO5sDdwlcIPTYltgMSarfGS1pVd7NPi7E1t2BlyEf4bv8w=",
						0);
		GiftButtonView.stopPlayback(button);
		button.setState(2);
	}
	
	final GiftButtonView button;
}
