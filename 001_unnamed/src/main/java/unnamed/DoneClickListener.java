package unnamed;

import android.app.Activity;
import android.view.View;

import com.syteria.video.activity.PreviewVideoActivity;

/**
 * The "done" button of the video preview: the preview is accepted, so the screen closes with
 * RESULT_OK and the recorder or editor that opened it goes on with the video.
 */
public class DoneClickListener implements View.OnClickListener {

    final PreviewVideoActivity activity;

    public DoneClickListener(PreviewVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setResult(Activity.RESULT_OK, this.activity.getIntent());
        this.activity.finish();
    }
}
