/*
 * On click, starts the new-album screen for result with an intent built by
 * IntentFactory.createNewAlbumIntent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalAlbumActivity;
import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class NewAlbumClickListener
    implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        // The refer value comes from a static getRefer() on a different activity class, not from
        // the select activity that starts the screen.
        Intent intent = IntentFactory.createNewAlbumIntent(activity, QZonePersonalAlbumActivity.getRefer());
        // Request code 25 is what the activity's onActivityResult sees when the new-album screen
        // returns.
        activity.startActivityForResult(intent, 25);
    }

    final QZonePersonalAlbumSelectActivity activity;

    public NewAlbumClickListener(QZonePersonalAlbumSelectActivity qzonepersonalalbumselectactivity)
    {
        activity = qzonepersonalalbumselectactivity;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }
}
