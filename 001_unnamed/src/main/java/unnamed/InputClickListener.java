package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.widget.QZoneFeedsHeader;

/**
 * The input row of the friend-feed header: the text box and the add-photo button both open the
 * mood editor; the button asks it to start with the photo picker.
 */
public class InputClickListener implements View.OnClickListener {

    final QZoneFeedsHeader header;

    public InputClickListener(QZoneFeedsHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        if (this.header.activity == null) {
            return;
        }
        Intent intent = new Intent(this.header.activity, QZonePublishMoodActivity.class);
        if (v != null && v == QZoneFeedsHeader.getAddImageButton(this.header)) {
            intent.putExtra("key_open_photo_picker", true);
        }
        QZoneFeedsHeader.launchActivity(this.header, intent);
    }
}
