/*
 * Opens the detail screen for a tapped play. The item is fetched from the list's adapter by
 * position, and the play is handed to the detail activity as an intent extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syteria.debug.VideoPlayDataDetailActivity;
import com.syteria.debug.VideoPlayDataListActivity;
import com.tencent.mobileqq.qzoneplayer.report.LocalVideoPlayData;

/**
 * A tap on a recorded video play in the debug list: opens its details.
 */
public class VideoPlayDataItemClickListener implements AdapterView.OnItemClickListener {
    final VideoPlayDataListActivity activity;

    public VideoPlayDataItemClickListener(VideoPlayDataListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Null entries and items of any other type are ignored, so tapping them does nothing.
        if (!(item instanceof LocalVideoPlayData)) {
            return;
        }
        Intent intent = new Intent(activity, VideoPlayDataDetailActivity.class);
        intent.putExtra(VideoPlayDataDetailActivity.EXTRA_LOCAL_VIDEO_PLAY_DATA, (LocalVideoPlayData) item);
        activity.startActivity(intent);
    }
}
