/*
 * Acts on the button chosen in the photo wall action sheet, using the photo id the activity holds
 * as selected. Index 0 makes that photo the cover and index 1 removes it. The activity is reached
 * through the creating listener's owner field. The sheet is dismissed after every press, including
 * a failed network check and any index not handled.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.cover.business.service.QZoneCoverService;
import com.syteria.cover.ui.activity.QzoneCoverPhotoWallActivity;
import com.syteria.util.ToastUtil;
import com.syteria.utils.NetworkUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.widget.ActionSheet;

class CoverPhotoWallSheetButtonListener implements ActionSheet.OnButtonClickListener {
    /**
     * Creating click listener; its owner field is the photo wall activity.
     */
    final CoverPhotoWallActionSheetClickListener owner;
    /**
     * Sheet this listener belongs to, dismissed at the end of every press.
     */
    final ActionSheet sheet;

    CoverPhotoWallSheetButtonListener(CoverPhotoWallActionSheetClickListener owner, ActionSheet sheet) {
        this.owner = owner;
        this.sheet = sheet;
    }

    public void OnClick(View view, int i) {
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPvYfmIeQzCtLMCvPfbJ5uocVzOOYqOY/0KTuN6rjCOiIjgww3Dl+QOAR0s91pBgji0ZRBG7kpDzjuOk3CAgzI2cMMNkOhuHgB15z/esk6lfmhcwws1ltj/Yj7BEfmcy1qT4bqEu9XSzqNorIzaCjLmvaE5bifLuaP9OHAFIF81RCw==", 1);
        switch (i) {
            case 0:
                // When offline, only a toast is shown; the break still reaches the dismiss call
                // below.
                if (!NetworkUtil.isNetworkAvailable(this.owner.owner)) {
                    ToastUtil.show(2131561199);
                    break;
                } else {
                    // The adapter marks the new cover before the service call, and saving is
                    // disabled. The current cover id is not changed here; it is passed to the
                    // service along with the selected id and the wall snapshot.
                    QzoneCoverPhotoWallActivity.getPhotoAdapter(this.owner.owner).setCover(QzoneCoverPhotoWallActivity.getSelectedPhotoId(this.owner.owner), true, false);
                    this.owner.owner.setSaveEnabled(false);
                    QZoneBusinessService.getInstance().getCoverService().setPhotoWallCover(QzoneCoverPhotoWallActivity.getSelectedPhotoId(this.owner.owner), QzoneCoverPhotoWallActivity.getCurrentCoverId(this.owner.owner), QZoneBusinessService.getInstance().getPhotoWallService().getPhotoWallSnapshot());
                    break;
                }
            case 1:
                // Removal needs no network check. The cover is cleared only if the removed photo
                // was the cover, and the photo is then removed through both services.
                if (TextUtils.equals(QzoneCoverPhotoWallActivity.getSelectedPhotoId(this.owner.owner), QzoneCoverPhotoWallActivity.getCurrentCoverId(this.owner.owner))) {
                    QzoneCoverPhotoWallActivity.getPhotoAdapter(this.owner.owner).setCover(null, true, false);
                    QzoneCoverPhotoWallActivity.setCurrentCoverId(this.owner.owner, (String) null);
                }
                // Both services are given the logged-in user's uin, not the host uin.
                QZoneBusinessService.getInstance().getPhotoWallService().removePhoto(LoginData.getInstance().getUin(), QzoneCoverPhotoWallActivity.getSelectedPhotoId(this.owner.owner));
                QZoneCoverService.removeCoverPhoto(LoginData.getInstance().getUin(), QzoneCoverPhotoWallActivity.getSelectedPhotoId(this.owner.owner));
                if (QzoneCoverPhotoWallActivity.isPhotoListEmpty(this.owner.owner)) {
                    this.owner.owner.showEmptyGuide();
                    break;
                }
                break;
        }
        // Runs after either branch and for unknown indexes, so the sheet never stays open after a
        // press.
        this.sheet.dismissSheet();
    }
}
