/*
 * Key listener for the photo list's progress dialog. While that dialog is showing, any key event,
 * press or release and of any key code, dismisses it and finishes the activity, and returning true
 * consumes the event. When no dialog is showing it returns false, so the key is handled the usual
 * way.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PersonalPhotoListKeyListener implements DialogInterface.OnKeyListener {
    final QZonePersonalPhotoListActivity activity;

    public PersonalPhotoListKeyListener(QZonePersonalPhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        CrowdLogCat.a().a(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAZfbw1dNMOVfjo0xLEt3DVSl1WW994aDbDHId9lU+teaANHQk8VuydR/HLaGJSFUu7+LVW6BKOSaWk3emsxcDA1HU4q7Xyt4J5gX/noJL5Uj3HWZueAW9Kmb3TT79FElZuxM8QW5zgyA", 1);
        // Any key while the progress dialog is showing closes the dialog and the activity
        if ((QZonePersonalPhotoListActivity.getProgressDialog(this.activity) != null) && (QZonePersonalPhotoListActivity.getProgressDialog(this.activity).isShowing())) {
            QZonePersonalPhotoListActivity.getProgressDialog(this.activity).dismiss();
            this.activity.finish();
            return true;
        }
        return false;
    }
}
