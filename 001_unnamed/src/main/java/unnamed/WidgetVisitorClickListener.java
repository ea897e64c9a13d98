/*
 * Handles a click on the visitor widget by first sending a click report and then opening the
 * logged-in account's visitors. The report code depends on the visitor count: 406 for one to four
 * visitors and 401 otherwise. If the context supports the alternate-scheme jump, it opens the
 * visitor tab with custom transitions; otherwise it opens the visitor page.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.cover.business.QZoneWidgetVisitorController;
import com.syteria.cover.business.model.WidgetVisitorsData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.util.jump.QZoneJumpExternalManager;
import com.syteria.util.jump.QZoneJumpUrlManager;

import java.util.Iterator;

import mqq.app.MobileQQ;

public class WidgetVisitorClickListener implements View.OnClickListener {

    final QZoneWidgetVisitorController controller;

    public WidgetVisitorClickListener(QZoneWidgetVisitorController visitor) {
        this.controller = visitor;
        // touches MobileQQ only when class verification is switched on
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        // A null data object, a count of zero or below, or a count above four all take the 401
        // branch. For example, a count of 3 reports 406 and a count of 5 reports 401.
        if (QZoneWidgetVisitorController.getVisitorsData(this.controller) == null || QZoneWidgetVisitorController.getVisitorsData(this.controller).visitorCount <= 0 || QZoneWidgetVisitorController.getVisitorsData(this.controller).visitorCount > 4) {
            ClickReport.reportCodes(1, "getActiveFeeds", new int[]{302, 7, 401});
        } else {
            ClickReport.report("302", "7", "406");
        }
        // Without a context, the report is still sent but no page opens.
        if (this.controller.context != null) {
            if (QZoneJumpExternalManager.canJumpByAltScheme(this.controller.context)) {
                QZoneJumpExternalManager.jumpToVisitorTab(this.controller.context, LoginData.getInstance().getUin());
                // overridePendingTransition belongs to Activity, so the animations are applied
                // only when the context is one.
                if (this.controller.context instanceof Activity) {
                    // enter and exit animation resources
                    ((Activity) this.controller.context).overridePendingTransition(2130968590, 2130968591);
                }
            } else {
                if (QZoneWidgetVisitorController.getNewVisitors(this.controller) != 0 && this.controller.visitors != null && this.controller.visitors.size() != 0) {
                    Iterator it = this.controller.visitors.iterator();
                    // Each non-null visitor's uin is added followed by a pipe, so two visitors
                    // give a string of the form uin|uin|.
                    String str = "";
                    while (it.hasNext()) {
                        WidgetVisitorsData.WidgetVistor next = (WidgetVisitorsData.WidgetVistor) it.next();
                        if (next != null) {
                            str = str + next.uin;
                            str = str + "|";
                        }
                    }
                }
                QZoneJumpUrlManager.openVisitorPage(this.controller.context, LoginData.getInstance().getUin());
            }
        }
    }
}
