/*
 * Reloads the passive feed list and then tells the activity by sending an empty message 1 to its
 * handler. fillFeedList(0, true) runs on whichever thread executes this runnable, and the message
 * is sent only after that call returns.
 */
package unnamed;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.feed.ui.activity.QZoneMyFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class MyFeedRefreshRunnable implements Runnable {

    final QZoneMyFeedActivity activity;

    public MyFeedRefreshRunnable(QZoneMyFeedActivity activity) {
        this.activity = activity;
    }

    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodZw6aJ/NSdOj866lvtkYkMi4/3tKsLLt+gx5klIu4eq2v+P801jdOlhoNL1EpcZiAALh3jfmXjzS5aa/a+htcTSoNL1EpcZiAD+eEoXUQNVV5sLBfU4JMvGU/CYofwWK10=", 1);
        QZoneBusinessService.getInstance().getPassiveFeedService().fillFeedList(0, true);
        activity.getHandler().sendEmptyMessage(1);
    }
}
