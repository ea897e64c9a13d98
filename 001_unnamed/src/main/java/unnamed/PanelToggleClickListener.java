/*
 * Click handler that switches between the emoticon panel and the soft keyboard. If the panel is
 * showing, it brings the keyboard back and hides the panel; otherwise it shows the panel.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.QZoneForwardActionActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class PanelToggleClickListener implements View.OnClickListener {
    final QZoneForwardActionActivity activity;

    public PanelToggleClickListener(QZoneForwardActionActivity activity) {
        this.activity = activity;
        // Class reference used by the NotDoVerifyClasses hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        PreciseLogCat_raven.getInstance().log(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAEBY4joSk8GqYeoBS+qteV+OoGxYAsAePmilFpCovoVoovlf0nTbf0yfmXD/8fLsyoZRBG7kpDzjuOk3CAgzI2c23iHHDrxwq4=");
        if (activity.panelShowing) {
            // The keyboard is requested before the panel is hidden. The early return stops
            // showEmoticonPanel from also running on this path.
            activity.showSoftKeyboard();
            activity.hideEmoticonPanel();
            return;
        }
        activity.showEmoticonPanel();
    }
}
