/*
 * Toggles playback of the trim screen's video on touch down. A playing video is paused and the
 * play button shown; otherwise playback starts and the button is hidden. The activity's playing
 * flag is updated to match either way.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.video.activity.TrimVideoActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class TrimVideoTouchListener
  implements View.OnTouchListener
{
  final TrimVideoActivity activity;
  
  public TrimVideoTouchListener(TrimVideoActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public boolean onTouch(View view, MotionEvent event)
  {
    boolean handled = true;
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HWKX6mt3tEj7W5+uMen1EbY2qIkzxerMtpiwoa4iBRb77ky/m0HJNoBuC8P4Ce4eu6k+ExCoFyWofoFtYAaeltR3UAV4FqTYb+eIQSzxxUSS1pN3prMXAwNg++WjYpZi4atNkzw8ZRprDszQFtAjEEhehoDXaA2194=");
    // Only a press toggles, and every other action returns false so the
    // event is not consumed.
    if (event.getAction() == MotionEvent.ACTION_DOWN)
    {
      // The branch follows isPlaying on the video view itself, not the activity's playing flag.
      if (TrimVideoActivity.getVideoView(this.activity).isPlaying())
      {
        this.activity.playing = false;
        TrimVideoActivity.getVideoView(this.activity).pause();
        TrimVideoActivity.getPlayButton(this.activity).setVisibility(View.VISIBLE);
      }
      else
      {
        TrimVideoActivity.getVideoView(this.activity).start();
        this.activity.playing = true;
        TrimVideoActivity.getPlayButton(this.activity).setVisibility(View.INVISIBLE);
      }
    }
    else
    {
      handled = false;
    }
    return handled;
  }
}
