/*
 * Handles clicks on the home page's menu sheet. It records the click, closes the action sheet if
 * one exists, and then acts on the clicked view's id. Id 203 opens the qzone entry for the host
 * uin, 206 opens either a nearby entry or a keyed entry, and 207 registers the photo setting
 * receiver. Any other id only records the click and closes the sheet.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.business.service.QZoneUserHomeEntryLogic;
import com.syteria.homepage.ui.activity.QzoneHomePageBaseActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class HomePageMenuClickListener implements View.OnClickListener {

    final QzoneHomePageBaseActivity activity;
    
    public HomePageMenuClickListener(QzoneHomePageBaseActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    @Override
    public void onClick(View view) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRnPR2nRY847LLSyjym7fqI0yJobb0VgmEh1IIYtHr2hAzaKl+D1QWW6pT0KT9t278gKkSOceFDoGnivA/P4xVL0=");
        // The click is recorded before the dismiss and the id switch, so every click is logged,
        // even one whose id has no action.
        RDMEtraMsgCollector.getInstance().recordClick(activity.className, view);
        // The field is null when no sheet exists. The sheet is closed before the chosen entry
        // opens.
        if (activity.actionSheetDialog != null)
            activity.actionSheetDialog.dismiss();
        switch (view.getId()) {
            case 203:
                QZoneUserHomeEntryLogic.openQzoneEntry(activity, activity.hostUin);
                break;
            case 206:
                // Id 206 opens the nearby entry when the page was entered from the nearby list
                // without a talk, otherwise opens via the page key.
                if (QZoneUserHomeEntryLogic.isNearbyEntry(activity.qzoneEntry, activity.hasTalk)) {
                    QZoneUserHomeEntryLogic.openNearbyEntry(activity, activity.hostUin, activity.nearbyProfile,
                            activity.getString(2131371532));
                } else {
                    QZoneUserHomeEntryLogic.openEntryWithKey(activity, activity.hostUin,
                            QzoneHomePageBaseActivity.getHomeKey(activity), 1);
                }
                break;
            case 207:
                activity.registerPhotoSettingReceiver();
                break;
            default:
                break;
        }

    }

}
