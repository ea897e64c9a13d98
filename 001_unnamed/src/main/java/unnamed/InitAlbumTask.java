/*
 * Runnable that, when run, asks the album service singleton for material categories for the
 * logged-in account. Results go to the activity's service callback, not back through run().
 */
package unnamed;

import com.syteria.album.business.QZoneAlbumService;
import com.syteria.album.ui.activity.QZoneNewAlbumActivity;
import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class InitAlbumTask implements Runnable
{

    public void run()
    {
        QZoneAlbumService mQZoneAlbumService = QZoneAlbumService.getInstance();
        // Both the callback and the uin are read at run time, so the values current when the task
        // executes are used.
        mQZoneAlbumService.requestMaterialCate(activity.getServiceCallback(), LoginData.getInstance().getUin());
    }

    final QZoneNewAlbumActivity activity;

    public InitAlbumTask(QZoneNewAlbumActivity qzonenewalbumactivity)
    {
        activity = qzonenewalbumactivity;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }
}
