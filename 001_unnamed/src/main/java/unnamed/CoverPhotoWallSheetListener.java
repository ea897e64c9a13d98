/*
 * Routes the button chosen on the cover photo wall's action sheet to the camera or to the personal
 * album picker, then dismisses the sheet. It is created by CoverPhotoWallClickListener3 and
 * reaches the activity through that owner.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.cover.ui.activity.QzoneCoverPhotoWallActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.widget.ActionSheet;

class CoverPhotoWallSheetListener implements ActionSheet.OnButtonClickListener
{
    final ActionSheet sheet;
    final CoverPhotoWallClickListener3 owner;

    CoverPhotoWallSheetListener(final CoverPhotoWallClickListener3 owner, ActionSheet sheet) {
        this.sheet = sheet;
        this.owner = owner;
    }

    public void OnClick(final View view, final int which) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPvYfmIeQzCtLMCvPfbJ5uocVzOOYqOY/0KTuN6rjCOiIh/wLVImlr43gDYUqOfU3Bd8JxDidgrsYl8LBmZljjmPIhtFEVv1rr/90GSFhCR4xUSdzkVPseUhpEz3Ku8S8b+4YN+pCCOMNrwslWe2E/ggwNbaVYOjg+A3pPQlANlvQw==", 1);
        // Indices follow the order in which the buttons were added: 0 is the first and 1 the
        // second; any other index only leads to the dismissal below.
        switch (which) {
        default:
            break;
        case 0:
            QzoneCoverPhotoWallActivity.openCameraFrom(owner.activity);
            break;
        case 1:
            final Intent intent = IntentFactory.createPersonalAlbumSelectIntent(owner.activity, owner.activity.getString(2131561271), 2);
            intent.putExtra("show_album", false);
            // The picked result returns to the activity tagged with request code 10001.
            owner.activity.startActivityForResult(intent, 10001);
            break;
        }
        // Reached after either branch and for unknown indices, so the sheet closes even when
        // nothing was launched.
        sheet.dismiss();
    }
}
