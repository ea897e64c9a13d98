/*
 * Handles taps on the photo grid of the publish screen. A tap on the add item refreshes content
 * only while fewer images are selected than the maximum. A tap on any other cell passes the grid,
 * the position, the selected images and an operation type to the activity's grid update.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PhotoGridItemClickListener implements AdapterView.OnItemClickListener {
    final QZonePublishMoodActivity activity;

    public PhotoGridItemClickListener(QZonePublishMoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Default operation type. It is kept when the activity has no intent, and getIntExtra also
        // falls back to 2 when the extra is missing.
        int i = 2;
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzj/e0qwsu36Aup+7MjpmdwZ0QUA317Pzss3MMsDgQwgh6NT9+EPY55F+sPttJ5RS8nQVHiNZOhq97qYF+H36weSKmihiMHHFKKFkQWXI0UDDozJIWRl0HyCouuFw+17ng=", 1);
        if (QZonePublishMoodActivity.getImagePreviewAdapter(this.activity).isAddItem(position)) {
            // The check is strict less-than. With a maximum of 9 and 9 images selected, tapping
            // the add item does nothing.
            if (this.activity.getSelectedImages().size() < this.activity.getMaxPhotoCount()) {
                QZonePublishMoodActivity.refreshContent(this.activity);
            }
        } else {
            QZonePublishMoodActivity publishActivity = this.activity;
            Intent intent = publishActivity.getIntent();
            if (intent != null) {
                i = intent.getIntExtra("key_photo_oprate_type", 2);
            }
            QZonePublishMoodActivity.updatePhotoGrid(publishActivity, QZonePublishMoodActivity.getPhotoGrid(this.activity), position, this.activity.getSelectedImages(), i);
        }
    }
}
