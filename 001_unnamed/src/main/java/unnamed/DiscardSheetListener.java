package unnamed;

import android.view.View;

import com.syteria.video.activity.RecordActivity;
import com.tencent.widget.ActionSheet;

/**
 * The "discard recording?" sheet of the recorder: its one button (index 0, "discard") drops the
 * recording and closes the recorder; cancel keeps recording.
 */
public class DiscardSheetListener implements ActionSheet.OnButtonClickListener {

    final RecordActivity activity;

    public DiscardSheetListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(View view, int which) {
        if (which == 0) {
            this.activity.quitRecording();
        }
    }
}
