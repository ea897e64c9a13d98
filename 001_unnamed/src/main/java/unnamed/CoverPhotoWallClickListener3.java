/*
 * Handles a click on the cover photo wall by either refusing it with a toast or opening a
 * two-button action sheet. It reads the activity's state through static accessors (current sheet,
 * photo count, album adapter). It stores the new sheet back with setCoverActionSheet, so a later
 * click finds it and is ignored while it shows. Button presses on that sheet go to
 * CoverPhotoWallSheetListener, which reaches the activity through this listener's activity field.
 */
package unnamed;

import android.view.View;

import com.syteria.cover.ui.activity.QzoneCoverPhotoWallActivity;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.widget.ActionSheet;

public class CoverPhotoWallClickListener3 implements View.OnClickListener
{
    /**
     * Package-visible because CoverPhotoWallSheetListener reads it through its owner reference to
     * launch the camera or picker.
     */
    final QzoneCoverPhotoWallActivity activity;

    public CoverPhotoWallClickListener3(final QzoneCoverPhotoWallActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(final View view) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPvYfmIeQzCtLMCvPfbJ5uocVzOOYqOY/0KTuN6rjCOiIh/wLVImlr43gDYUqOfU3Bd8JxDidgrsYl8LBmZljjmPzQHWKX55niA=", 1);
        // Ignore the click while the action sheet is already open
        if (QzoneCoverPhotoWallActivity.getCoverActionSheet(this.activity) == null || !QzoneCoverPhotoWallActivity.getCoverActionSheet(this.activity).isShowing()) {
            // Checks run in order: a count of 200 or more wins over a busy adapter, and a sheet
            // opens only when neither applies.
            if (QzoneCoverPhotoWallActivity.getPhotoCount(this.activity) >= 200) {
                ToastUtil.show(2131561214);
            }
            else if (QzoneCoverPhotoWallActivity.getAlbumAdapter(this.activity).isProcessing()) {
                if (QzoneCoverPhotoWallActivity.getAlbumAdapter(this.activity).isUploading()) {
                    ToastUtil.show(2131561201);
                }
                else {
                    ToastUtil.show(2131561200);
                }
            }
            else {
                final ActionSheet sheet = ActionSheet.create(this.activity);
                sheet.addButton(this.activity.getString(2131561193), 1);
                sheet.addButton(this.activity.getString(2131561194), 1);
                sheet.addCancelButton(2131561738);
                sheet.setOnButtonClickListener(new CoverPhotoWallSheetListener(this, sheet));
                sheet.show();
                // Recorded after show() so that the check at the top rejects further clicks until
                // this sheet stops showing.
                QzoneCoverPhotoWallActivity.setCoverActionSheet(this.activity, sheet);
            }
        }
    }
}
