/*
 * Handles a tap on the album answer screen by hiding the soft keyboard and then finishing the
 * submit flow, both through static helpers on the activity passed to the constructor.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalAlbumAnswerActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AlbumAnswerClickListener implements View.OnClickListener {
    final QZonePersonalAlbumAnswerActivity activity;

    public AlbumAnswerClickListener(QZonePersonalAlbumAnswerActivity topbarGoneByDefault) {
        activity = topbarGoneByDefault;
    }

    @Override
    public void onClick(View view) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3L+G/A7oAf1t9n0MXlsdBAWpD66PY1O2wH/pEe7dNUQY8X6w+20nlFL9ws1WRZVti8AQW9ycJcwVY=", 1);
        // Each tap hides the keyboard first and only then runs the submit step.
        QZonePersonalAlbumAnswerActivity.requestHideInputMethod(activity);
        QZonePersonalAlbumAnswerActivity.finishSubmit(activity);
    }
}
