/*
 * A Runnable that applies one service notification to a QZoneTroopAlbumListActivity, dispatching
 * on the runtime type of the sender and the event number. Qun album service events re-read or
 * reload the albums, or rename one album in place. Write-operation and local-service events mark
 * the data as changed and reload either at once or later through the activity's handler. Every
 * branch except the local-service one acts only when the event's qun id matches the activity's.
 * Any exception is logged with the activity's log tag and swallowed.
 */
package unnamed;

import NS_MOBILE_QUN.Album;

import android.text.TextUtils;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.business.service.QZoneLocalService;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.qun.business.service.QZoneQunAlbumService;
import com.syteria.qun.ui.activity.QZoneTroopAlbumListActivity;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.Iterator;

public class TroopAlbumServiceNotifier
  implements Runnable
{
  final QZoneTroopAlbumListActivity activity;
  /**
   * Event payload; its element types depend on the sender and event, such as a qun id String, an
   * Album or an Integer delay.
   */
  final Object[] args;
  final int eventType;
  /**
   * Sender of the notification. Only its runtime class is checked, to choose which blocks run.
   */
  final Object target;

  public TroopAlbumServiceNotifier(QZoneTroopAlbumListActivity activity, Object target, int eventType, Object[] args)
  {
    this.activity = activity;
    this.target = target;
    this.eventType = eventType;
    this.args = args;
  }

  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLTfL4krEOYCivByiIUcZETHLlCDzAJWk1dOdPt8p1CQyoy9+DfBX1sevKsOHQzqymJ6Vdmqs0huL9L0CmUzafTa", 1);
    try
    {
      if (this.target instanceof QZoneQunAlbumService)
      {
        // Event 1 reads the albums again, 3 reloads the list, and 4 renames a listed album; all
        // other types are ignored.
        switch (this.eventType)
        {
        case 1:
          if (this.activity.getQunId().equals((String)this.args[0]))
            QZoneTroopAlbumListActivity.invokeLoadAlbums(this.activity);
          break;
        case 3:
        {
          Album localAlbum2 = (Album)this.args[0];
          if (this.activity.getQunId().equals(localAlbum2.qunid))
            QZoneTroopAlbumListActivity.invokeReloadAlbums(this.activity);
          break;
        }
        case 4:
        {
          // Unlike events 1 and 3, this branch checks that args[0] is an Album before casting, so
          // any other payload is skipped without error.
          if ((this.args[0] != null) && ((this.args[0] instanceof Album)))
          {
            Album localAlbum1 = (Album)this.args[0];
            String str1 = localAlbum1.qunid;
            String str2 = localAlbum1.albumid;
            if (this.activity.getQunId().equals(str1))
            {
              // Find the album with the same id and apply its new name.
              BusinessAlbumInfo localBusinessAlbumInfo1 = null;
              Iterator localIterator = QZoneTroopAlbumListActivity.getAlbumInfos(this.activity).iterator();
              while (localIterator.hasNext())
              {
                BusinessAlbumInfo localBusinessAlbumInfo2 = (BusinessAlbumInfo)localIterator.next();
                if (str2.equals(localBusinessAlbumInfo2.getAlbumId()))
                {
                  localBusinessAlbumInfo1 = localBusinessAlbumInfo2;
                  break;
                }
              }
              // If no album matches, or the new name is empty, the list and adapter are left
              // untouched.
              if (localBusinessAlbumInfo1 != null)
              {
                String str3 = localAlbum1.name;
                if (!TextUtils.isEmpty(str3))
                {
                  localBusinessAlbumInfo1.albumName = str3;
                  // The entry is changed in place, so only an adapter refresh is needed, not a
                  // reload.
                  QZoneTroopAlbumListActivity.invokeNotifyAdapterChanged(this.activity);
                }
              }
            }
          }
          break;
        }
        default:
          break;
        }
      }
      // These are separate if statements, not else-if, so every matching block runs. Write events
      // 38 and 34 for this qun reload the list and flag changed data.
      if ((this.target instanceof QZoneWriteOperationService) && ((this.eventType == 38) || (this.eventType == 34)) && (this.activity.getQunId().equals((String)this.args[0])))
      {
        QZoneTroopAlbumListActivity.invokeReloadAlbums(this.activity);
        QZoneTroopAlbumListActivity.setDataChanged(this.activity, true);
      }
      if ((this.target instanceof QZoneLocalService) && (this.eventType == 3))
      {
        QZoneTroopAlbumListActivity.setDataChanged(this.activity, true);
        // args[0] is a delay in milliseconds. For example, 0 or -5 reloads at once, while 500
        // cancels any queued message 88 and queues a new one for 500 ms later.
        int i = ((Integer)this.args[0]).intValue();
        if (i <= 0)
        {
          QZoneTroopAlbumListActivity.invokeReloadAlbums(this.activity);
        }
        else
        {
          // Replace any pending refresh message with one after the given delay.
          this.activity.getHandler().removeMessages(88);
          this.activity.getHandler().sendEmptyMessageDelayed(88, i);
        }
      }
    }
    catch (Exception localException1)
    {
      // Since all branches are inside this try, a failure only logs its message and leaves the
      // activity's state as far as it had got.
      QZLog.e("QZLog", this.activity.logTag + " onNotify() Exception" + localException1.getMessage());
    }
  }
}
