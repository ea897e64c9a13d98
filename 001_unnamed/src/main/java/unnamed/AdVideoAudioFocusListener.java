/*
 * Pauses and resumes the ad float activity's video as audio focus changes. On a loss it saves the
 * playback position and suspends the view; on a gain it resumes the view if it is not playing.
 * Each branch fetches the video view again through the activity's static accessor.
 */
package unnamed;

import android.media.AudioManager;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QZoneAdvertiseVideoFloatActivity;

import mqq.app.MobileQQ;

public class AdVideoAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
     final QZoneAdvertiseVideoFloatActivity adV;

     public AdVideoAudioFocusListener (QZoneAdvertiseVideoFloatActivity activity) {
         adV = activity;
         // Reference MobileQQ when class verification is enabled
         if (NotDoVerifyClasses.sForceLoadMobileQQ) {
             MobileQQ.class.getName();
         }
     }

     @Override
     public void onAudioFocusChange(int focusChange) {
         // Android's focus codes: -1 is a full loss, -2 a transient loss, 1 and 2 are gains. Any
         // other code, such as -3 (a transient loss where ducking is allowed), returns and leaves
         // playback alone.
         switch (focusChange)
         {
         default: 
             return;
         case -2: 
         case -1: 
             if (QZoneAdvertiseVideoFloatActivity.getVideoView(this.adV).isPlaying())
             {
                 // The position is read before suspend, because suspend releases the player that
                 // reports it.
                 QZoneAdvertiseVideoFloatActivity.setSavedPosition(this.adV, QZoneAdvertiseVideoFloatActivity.getVideoView(this.adV).getCurrentPosition());
                 QZoneAdvertiseVideoFloatActivity.getVideoView(this.adV).suspend();
             }
         	break;
         case 1:
         case 2: 
             if (!QZoneAdvertiseVideoFloatActivity.getVideoView(this.adV).isPlaying()) {
             	QZoneAdvertiseVideoFloatActivity.getVideoView(this.adV).resume();
             }
             break;
         }
     }
 }
