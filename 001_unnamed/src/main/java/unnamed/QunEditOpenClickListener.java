/*
 * Submits the album editor's form on click. onClick logs, then hands control to the activity's
 * static accessSubmitByMode accessor. The clicked view is not inspected, so any view given this
 * listener triggers the same submission.
 */
package unnamed;

import android.view.View;

import com.syteria.qun.ui.activity.QZoneQunEditAlbumActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QunEditOpenClickListener implements android.view.View.OnClickListener {

    public QunEditOpenClickListener(QZoneQunEditAlbumActivity qzonequnedit) {
        activity = qzonequnedit;
    }

    @Override
    public void onClick(View view) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLRfnGyQ94DkUJt2qwZbqZbij0byBXFx31PlqmlfhbIKUM7w+fm2nugbPjq8Fw5HEDMJ7aeNLFhJGQ==", 1);
        QZoneQunEditAlbumActivity.accessSubmitByMode(activity);
    }

    final QZoneQunEditAlbumActivity activity;
}
