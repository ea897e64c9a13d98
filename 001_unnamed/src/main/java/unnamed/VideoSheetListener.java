package unnamed;

import android.view.View;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.publish.ui.state.PublishMoodStateVideo;
import com.tencent.widget.ActionSheet;

/**
 * The sheet shown when a video mood is left. With a draft on offer its buttons are "save draft"
 * (kept, then leave) and "do not save" (the recorded video and the kept draft are removed, and
 * the page leaves keeping none); without, its one button leaves and removes the recorded video.
 * The cancel button keeps the user editing. The sheet closes in every case.
 */
public class VideoSheetListener implements ActionSheet.OnButtonClickListener {
    final PublishMoodStateVideo state;

    public VideoSheetListener(PublishMoodStateVideo state) {
        this.state = state;
    }

    @Override
    public void OnClick(View view, int which) {
        ActionSheet sheet = PublishMoodStateVideo.sheetOf(state);
        if (sheet != null && sheet.isShowing()) {
            sheet.dismiss();
        }
        QZonePublishMoodActivity activity = PublishMoodStateVideo.activityOf(state);
        if (activity == null) {
            return;
        }
        if (PublishMoodStateVideo.hasDraftFor(state)) {
            if (which == 0) {
                state.saveDraft();
                activity.finish();
            } else if (which == 1) {
                PublishMoodStateVideo.cleanupVideo(state);
                // Given up: the kept draft goes, and the page's finish keeps none either.
                PublishMoodStateVideo.clearDraft(state);
                activity.saveOnExit = false;
                activity.finish();
            }
        } else if (which == 0) {
            PublishMoodStateVideo.cleanupVideo(state);
            activity.finish();
        }
    }
}
