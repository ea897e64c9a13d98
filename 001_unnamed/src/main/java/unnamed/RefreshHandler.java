/*
 * Handler that, on any message, scrolls the activity's selected-items scroll view horizontally to
 * the grid's layout width; the message contents are not read.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class RefreshHandler extends Handler
{

    /**
     * The implicit super() binds the handler to the Looper of the constructing thread, so that
     * thread must have one.
     */
    public RefreshHandler(QZonePersonalAlbumSelectActivity qzonepersonalalbumselectactivity)
    {
        activity = qzonepersonalalbumselectactivity;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    public void handleMessage(Message message)
    {
        // x comes from LayoutParams.width: a width of 600 px scrolls to (600, 0), and the
        // MATCH_PARENT (-1) or WRAP_CONTENT (-2) values would be passed as they are.
        QZonePersonalAlbumSelectActivity.getSelectedScrollView(activity).scrollTo(QZonePersonalAlbumSelectActivity.getSelectedGridView(activity).getLayoutParams().width, 0);
    }

    final QZonePersonalAlbumSelectActivity activity;
}
