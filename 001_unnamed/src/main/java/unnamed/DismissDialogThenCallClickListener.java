/*
 * Confirms an album deletion from a dialog button. onClick logs, dismisses the dialog, and only
 * then asks the album-editing activity, through its static accessDeleteAlbum accessor, to delete
 * the album. The button index i is not checked, so any button given this listener triggers the
 * deletion.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.qun.ui.activity.QZoneQunEditAlbumActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class DismissDialogThenCallClickListener implements android.content.DialogInterface.OnClickListener {

    public DismissDialogThenCallClickListener(QZoneQunEditAlbumActivity qzonequnedit) {
        activity = qzonequnedit;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLRfnGyQ94DkUJt2qwZbqZbij0byBXFx31P8k+U8IPDN0oSS19/kATvZ1RI5ACSFn+KWjj/k8wfDDcRYbEiqvbu3UQuLu5B5xRMonLsHo7HTgCakKji6+jLQkd+x//UTVbfwHlFDYeFLLu2OeR/5M7NzmBf+egkvlSPcdZm54Bb0qQOKFaCtJ5d3", 1);
        dialoginterface.dismiss();
        QZoneQunEditAlbumActivity.accessDeleteAlbum(activity);
    }

    final QZoneQunEditAlbumActivity activity;
}
