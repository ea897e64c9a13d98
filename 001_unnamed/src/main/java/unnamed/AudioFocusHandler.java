/*
 * Audio-focus listener for the video recommend screen. When focus is lost for good
 * (AUDIOFOCUS_LOSS), it abandons focus through the activity's audio manager and the listener the
 * activity holds. Transient losses and focus gains fall through the switch and do nothing.
 */
package unnamed;

import android.media.AudioManager;

import com.syteria.commoncode.module.videorecommend.ui.QzoneVideoRecommendActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener{

	final QzoneVideoRecommendActivity activity;
	public AudioFocusHandler(QzoneVideoRecommendActivity activity){
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}
	
	@Override
	public void onAudioFocusChange(int focusChange) {
		switch (focusChange) {
        case AudioManager.AUDIOFOCUS_LOSS:
            QzoneVideoRecommendActivity.getAudioManager(activity).abandonAudioFocus(QzoneVideoRecommendActivity.getAudioFocusListener(activity));
            break;
		}
	}
}
