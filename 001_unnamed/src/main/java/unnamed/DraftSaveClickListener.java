/*
 * Saves the mood being composed as a local draft when its button is clicked, then closes the
 * publishing screen. The click copies the edit box text and the chosen visibility settings into
 * the activity's shuoshuo content object, stores that object under the logged-in account's uin,
 * and finishes the activity.
 */
package unnamed;

import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

/**
 * 存草稿的事件监听
 */
public class DraftSaveClickListener implements View.OnClickListener {

    final QZonePublishMoodActivity activity;

    public DraftSaveClickListener(QZonePublishMoodActivity activity){
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    @Override
    public void onClick(View v) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzj/e0qwsu36H6ngImkb/gT2WgWC+hr0+Z1ayB+6SYDqnTJnQ+SsRh9JFGtYCOe/M98JxDidgrsYl8LBmZljjmPzQHWKX55niA=");
        // With no edit box the content keeps whatever text it already held; all these updates must
        // come before saveDraft, or the draft would miss them.
        if (activity.contentEdit != null) {
            QZonePublishMoodActivity.getShuoshuoContent(activity).setContent(activity.contentEdit.getText().toString());
        }
        QZonePublishMoodActivity.getShuoshuoContent(activity).setPermissionType(activity.permissionType);
        QZonePublishMoodActivity.getShuoshuoContent(activity).setPermissionUinList(activity.permissionUinList);
        long uin = LoginData.getInstance().getUin();
        LocalConfig.saveDraft(QZonePublishMoodActivity.getShuoshuoContent(activity), uin);
        activity.finish();
    }
}
