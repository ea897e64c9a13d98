/*
 * Clears one of the album editor's two text inputs when its clear button is clicked, choosing the
 * input by the clicked view's id.
 */
package unnamed;

import android.view.View;

import com.syteria.qun.ui.activity.QZoneQunEditAlbumActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QunEditClearTextClickListener implements android.view.View.OnClickListener {

    public QunEditClearTextClickListener(QZoneQunEditAlbumActivity qzonequnedit) {
        activity = qzonequnedit;
    }

    @Override
    public void onClick(View view) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLRfnGyQ94DkUJt2qwZbqZbij0byBXFx31N4nnpGMUSIMGpJb7iQdwVqmC9d/gGnxTskUa1gI578z3RylzbdqOkmvG6TnOw++tIuwhqtYI6VRw==", 1);
        // The id picks the field: the first case empties the name input and the second the
        // description input. Any other id falls to default and changes nothing, so one instance
        // can serve both clear buttons.
        switch(view.getId())
        {
        case 2131234238:
            QZoneQunEditAlbumActivity.accessNameEditText(activity).setText("");
            break;
        case 2131234241:
            QZoneQunEditAlbumActivity.accessDescEditText(activity).setText("");
            break;
        default:
            break;
        }
    }

    final QZoneQunEditAlbumActivity activity;
}
