/*
 * Hides the edit input of a FeedActionPanelActivity when a view is tapped, unless BaseConfig
 * reports clicks as blocked.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.FeedActionPanelActivity;
import com.syteria.config.BaseConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class FeedActionPanelClickListener implements View.OnClickListener {
    final FeedActionPanelActivity activity;

    public FeedActionPanelClickListener(FeedActionPanelActivity panelActivity) {
        this.activity = panelActivity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        // While clicks are blocked, the tap is neither logged nor acted on; this one check gates
        // both steps.
        if (!BaseConfig.isClickBlocked()) {
            RDMEtraMsgCollector.getInstance().addClickAction(FeedActionPanelActivity.simpleName, v);
            // The panel is fetched through the activity's static accessor, and false is handed to
            // hideInput.
            FeedActionPanelActivity.getEmoEditPanel(activity).hideInput(false);
        }
    }
}
