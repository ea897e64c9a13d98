/*
 * Scrolls the selected-images strip sideways for any message it receives, ignoring the message's
 * contents. The target x offset is the album grid's layout width.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PersonalPhotoListScrollHandler extends Handler
{

    final QZonePersonalPhotoListActivity activity;

    public void handleMessage(Message message)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAYcE2Z2oyORb2V135zhU/cCGnUBMAAgFkDmxKsTt78pxLsIarWCOlUc=", 1);
        // Example: with a grid layout width of 480 pixels, the view is asked to scroll to x = 480,
        // y = 0. The width is read at handling time.
        QZonePersonalPhotoListActivity.getSelectedScrollView(activity).scrollTo(QZonePersonalPhotoListActivity.getAlbumGrid(activity).getLayoutParams().width, 0);
    }

    public PersonalPhotoListScrollHandler(QZonePersonalPhotoListActivity qzonepersonalphotolistactivity)
    {
        super();
        activity = qzonepersonalphotolistactivity;
    }
}
