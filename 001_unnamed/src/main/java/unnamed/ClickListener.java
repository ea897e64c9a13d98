/*
 * Routes clicks from several views of the new-album screen to the matching activity action by
 * comparing the clicked view's resource id.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZoneNewAlbumActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class ClickListener
    implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        // Ids not listed here fall through the switch with no effect.
        switch(view.getId())
        {
        case 2131370202: 
        case 2131370205: 
        case 2131370208: 
            // These three ids share one call and pass the clicked id itself, so the activity
            // decides which type was chosen; a click on 2131370205, for example, calls
            // selectAlbumType with 2131370205.
            QZoneNewAlbumActivity.selectAlbumType(activity, view.getId());
            break;

        case 2131370219: 
            activity.showBirthDatePicker();
            break;

        case 2131370221: 
            // This id passes 0 to setSexual and the next one passes 1.
            activity.setSexual(0);
            break;

        case 2131370222: 
            activity.setSexual(1);
            break;

        case 2131370199: 
            QZoneNewAlbumActivity.requestAlbumSync(activity);
            break;
        }
    }

    final QZoneNewAlbumActivity activity;

    public ClickListener(QZoneNewAlbumActivity qzonenewalbumactivity)
    {
        activity = qzonenewalbumactivity;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }
}
