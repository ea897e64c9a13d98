/*
 * Music listener that keeps the activity's playing song id in step with playback state and
 * refreshes the feed adapter when that id changes.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.music.IQusicListener;

public class QusicStateListener
  implements IQusicListener
{
  final QZoneBaseFeedActivity activity;

  private QusicStateListener(QZoneBaseFeedActivity activity)
  {
    this.activity = activity;
  }

  public void onStateChanged(IQusicListener.StateWrapper paramStateWrapper)
  {
    // Events with no wrapper or no song info are ignored and leave the stored id as it was.
    if ((paramStateWrapper != null) && (paramStateWrapper.songInfo != null))
    {
      // States 1 and 2 store the song id and notify only if it differs from the stored one; any
      // other state resets it to -1 and notifies every time.
      switch (paramStateWrapper.state)
      {
      default:
        QZoneBaseFeedActivity.setPlayingSongId(this.activity, -1L);
        this.activity.notifyAdapter(this.activity.adapter);
        break;
      case 1:
      case 2:
        if (QZoneBaseFeedActivity.getPlayingSongId(this.activity) != paramStateWrapper.songInfo.songId)
        {
          QZoneBaseFeedActivity.setPlayingSongId(this.activity, paramStateWrapper.songInfo.songId);
          this.activity.notifyAdapter(this.activity.adapter);
        }
        break;
      }
    }
  }
}
