package unnamed;

import android.view.View;

import com.syteria.publish.ui.activity.PublishMoodStateNormal;
import com.tencent.widget.ActionSheet;

/**
 * Exit sheet of the mood editor. With drafts kept it offers "save draft" (0) and "give up" (1):
 * the first saves the draft, the second clears it, and both leave the editor. Without drafts the
 * only button (0) leaves the editor. Any button closes the sheet.
 */
public class PublishMoodSheetListener implements ActionSheet.OnButtonClickListener {
    final PublishMoodStateNormal state;
    final boolean needSaveDraft;
    final ActionSheet sheet;

    public PublishMoodSheetListener(PublishMoodStateNormal state, boolean needSaveDraft, ActionSheet sheet) {
        this.state = state;
        this.needSaveDraft = needSaveDraft;
        this.sheet = sheet;
    }

    @Override
    public void OnClick(View view, int which) {
        sheet.dismissSheet();
        if (state.activity == null) {
            return;
        }
        if (needSaveDraft) {
            if (which == 0) {
                state.saveDraft();
            } else if (which == 1) {
                state.clearSavedDraft();
                // Given up: the page's finish keeps no draft either.
                state.activity.saveOnExit = false;
            } else {
                return;
            }
        } else if (which != 0) {
            return;
        }
        state.activity.finish();
    }
}
