/*
 * Scrolls the selected-images strip sideways for any message it receives, ignoring the message's
 * contents. The target x offset is the selected grid's layout width.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PersonalAlbumScrollHandler extends Handler
{

    final QZonePersonalAlbumSelectActivity activity;

    public void handleMessage(Message message)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3Lhqyt3PtdcujZjr7IXe/2vIVf4ttaUD6fJTM0KfZ41I/cJghkAmUxgBLf/vea9FG3l6HorICYViA=", 1);
        // Example: with a grid layout width of 600 pixels, the view is asked to scroll to x = 600,
        // y = 0. The width is read when the message is handled, not when it is sent.
        QZonePersonalAlbumSelectActivity.getSelectedScrollView(activity).scrollTo(QZonePersonalAlbumSelectActivity.getSelectedGridView(activity).getLayoutParams().width, 0);
    }

    public PersonalAlbumScrollHandler(QZonePersonalAlbumSelectActivity qzonepersonalalbumselectactivity)
    {
        super();
        activity = qzonepersonalalbumselectactivity;
    }
}
