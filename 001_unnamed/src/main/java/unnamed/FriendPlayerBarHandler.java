/*
 * Handler that forwards progress messages to the friend bar and ignores every other message code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.ui.FriendMusicPlayerBar;

import mqq.app.MobileQQ;

public class FriendPlayerBarHandler
  extends Handler
{
  final FriendMusicPlayerBar bar;
  
  public FriendPlayerBarHandler(FriendMusicPlayerBar bar)
  {
    // The no-argument Handler constructor binds to the constructing thread's looper. So this must
    // be built on a thread that has one.
    super();
    this.bar = bar;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case FriendMusicPlayerBar.MSG_WHAT_PROGRESS:
      // arg1 and arg2 reach onProgressUpdate unchanged and in that order.
      this.bar.onProgressUpdate(msg.arg1, msg.arg2);
      break;
    default:
      break;
    }
  }
}
