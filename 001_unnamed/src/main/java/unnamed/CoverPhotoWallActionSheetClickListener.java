/*
 * Opens the edit action sheet for the photo wall. It only does so in owner mode, when editing is
 * allowed and no stored sheet is already showing. Button presses go to
 * CoverPhotoWallSheetButtonListener, which gets this listener and the sheet. The sheet is stored
 * on the activity so the next click can see it is up.
 */
package unnamed;

import android.view.View;

import com.syteria.cover.ui.activity.QzoneCoverPhotoWallActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.widget.ActionSheet;

public class CoverPhotoWallActionSheetClickListener
        implements View.OnClickListener {
    final QzoneCoverPhotoWallActivity owner;

    public CoverPhotoWallActionSheetClickListener(QzoneCoverPhotoWallActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPvYfmIeQzCtLMCvPfbJ5uocVzOOYqOY/0KTuN6rjCOiIjgww3Dl+QOAR0s91pBgji0ZRBG7kpDzjuOk3CAgzI2c23iHHDrxwq4=", 1);
        // The isShowing check on the stored sheet keeps repeated taps from stacking sheets.
        if (QzoneCoverPhotoWallActivity.getPhotoAdapter(this.owner).isOwnerMode() && QzoneCoverPhotoWallActivity.getPhotoAdapter(this.owner).canEdit() && (QzoneCoverPhotoWallActivity.getActionSheet(this.owner) == null || !QzoneCoverPhotoWallActivity.getActionSheet(this.owner).isShowing())) {
            ActionSheet sheet = ActionSheet.create(this.owner);
            // Button order sets the index the sheet listener switches on: this first button is
            // index 0, which sets the cover, and the second is index 1, which removes the photo.
            sheet.addButton(this.owner.getString(2131561209), 1);
            sheet.addButton(this.owner.getString(2131561211), 1);
            sheet.addCancelButton(2131561738);
            sheet.setOnButtonClickListener(new CoverPhotoWallSheetButtonListener(this, sheet));
            sheet.show();
            // Stored after show() so the guard above sees a showing sheet on the next click.
            QzoneCoverPhotoWallActivity.setActionSheet(this.owner, sheet);
        }
    }
}
