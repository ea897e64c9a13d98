/*
 * Click handler that passes the friend bar's current song to the click listener the bar holds. It
 * does nothing when no listener is set.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.ui.FriendMusicPlayerBar;

import mqq.app.MobileQQ;

public class FriendPlayerBarClickListener
  implements View.OnClickListener
{
  final FriendMusicPlayerBar bar;
  
  public FriendPlayerBarClickListener(FriendMusicPlayerBar bar)
  {
    this.bar = bar;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void onClick(View view)
  {
    // The check and the call read the listener separately, so it must stay set between them.
    if (FriendMusicPlayerBar.getClickListener(this.bar) != null) {
      FriendMusicPlayerBar.getClickListener(this.bar).onSongClick(this.bar.currentSong);
    }
  }
}
