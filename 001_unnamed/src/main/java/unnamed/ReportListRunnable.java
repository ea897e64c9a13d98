/*
 * Runnable that hands a list of play records to the externally supplied reportPlayInfo when run,
 * so the report can be queued instead of made inline. The list is passed by reference, so changes
 * made to it before run executes are included.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;
import com.tencent.mobileqq.qzoneplayer.video.FeedVideoEnv;

import java.util.List;

import mqq.app.MobileQQ;

public class ReportListRunnable implements Runnable {

    final BaseVideoManager manager;
    final List reportList;

    public ReportListRunnable(BaseVideoManager manager, List list) {
        this.manager = manager;
        this.reportList = list;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }


    @Override
    public void run() {
        FeedVideoEnv.externalFunc.reportPlayInfo(reportList);
    }
}
