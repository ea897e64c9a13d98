/*
 * Music player listener that keeps the activity's playing song id in step with player state
 * changes. After each change of that id it refreshes the activity's adapter so rows can redraw.
 */
package unnamed;

import com.syteria.music.IQusicListener;
import com.syteria.thoseyears.ui.QzoneTodayInHistoryFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PlayerStateListener
  implements IQusicListener
{
  final QzoneTodayInHistoryFeedActivity activity;

  public PlayerStateListener(QzoneTodayInHistoryFeedActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onStateChanged(IQusicListener.StateWrapper paramStateWrapper)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVlyTcs5/3USaU0eKrDwvfTLmFPdJ2pUyiRKfdWqbsR38jAFeRmr/e+ISLOqO3NNruOQVF/rCuxibAR+msJGW279Bc8FTIsWiKk9DYHN62JxgZbZXOPcUbHBPVBA3QYTHIucbZCR/9JMw==", 1);
    // Events with no wrapper or no music are ignored entirely.
    if ((paramStateWrapper != null) && (paramStateWrapper.music != null))
    {
      switch (paramStateWrapper.state)
      {
      // States 1 and 2 store the song id only when it differs, so repeated events for the same
      // song do not refresh the list. Any other state resets the id to -1 and always refreshes.
      case 1:
      case 2:
        if (QzoneTodayInHistoryFeedActivity.getPlayingSongId(this.activity) != paramStateWrapper.music.id)
        {
          QzoneTodayInHistoryFeedActivity.setPlayingSongId(this.activity, paramStateWrapper.music.id);
          this.activity.notifyAdapter(this.activity.adapter);
        }
        break;
      default:
        QzoneTodayInHistoryFeedActivity.setPlayingSongId(this.activity, -1L);
        this.activity.notifyAdapter(this.activity.adapter);
        break;
      }
    }
  }
}
