/*
 * On a MediaPlayer error, picks a message string by the what code and shows it in the button's
 * toast. It then stops playback and sets the button to state 2, as the completion listener does.
 */
package unnamed;

import android.media.MediaPlayer;

import com.syteria.gift.ui.component.GiftButtonView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PlaybackErrorListener implements MediaPlayer.OnErrorListener {

	public PlaybackErrorListener(GiftButtonView button) {
		this.button = button;
	}

	@Override
	public boolean onError(MediaPlayer mediaplayer, int what, int extra) {
		CrowdLogCat
				.getInstance()
				.log(this,
						"xuHq0qG73HX0jv6bxhT8rX2PIBP9ynAimGRjKb8DLM5qySRhLKUfqWPZuN0Nm4lL6h0Ktz3DJr4OxCFqtPvffhwmt7W7Wam5Y09sg7UXCQKVXezT4uxNbWpC0H6gFg2hThwBSBfNUQs=",
						0);
		String errorMsg;
		// Codes -19, -2 and -1 each map to their own string resource; any other code, including
		// MEDIA_ERROR_UNKNOWN (1), gets the default message.
		switch (what) {
		case -19:
			errorMsg = button.getContext().getString(2131559484);
			break;
		case -2:
			errorMsg = button.getContext().getString(2131559482);
			break;
		case -1:
			errorMsg = button.getContext().getString(2131559483);
			break;
		default:
			errorMsg = button.getContext().getString(2131559485);
			break;
		}
		GiftButtonView.getToast(button).setText(errorMsg);
		GiftButtonView.getToast(button).setDuration(0);
		GiftButtonView.getToast(button).show();
		GiftButtonView.stopPlayback(button);
		button.setState(2);
		// Returning false makes MediaPlayer also call its completion listener, if one is set.
		return false;
	}

	final GiftButtonView button;
}
