package unnamed;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.network.ttt.TTTBigDataReport;
import com.syteria.network.ttt.TTTRawActionFlow;

import java.util.ArrayList;
import java.util.Map;

/**
 * Records one user action on a feed for the batched big-data report, on a background thread: the
 * action goes into the report's buffer with the current session, the feed's index and the feed's
 * report cookie; a full buffer (the batch size) is handed on for output and a fresh one started.
 */
public class FeedReportTask implements Runnable {

    final TTTBigDataReport report;

    final BusinessFeedData feedData;

    final int actionType;

    final int subActionType;

    final int thirdActionType;

    final long time;

    final Map<Integer, String> extras;

    final int extraCode;

    final int feedIndex;

    public FeedReportTask(TTTBigDataReport report, BusinessFeedData feedData, int actionType, int subActionType,
            int thirdActionType, long time, Map<Integer, String> extras, int extraCode, int feedIndex) {
        this.report = report;
        this.feedData = feedData;
        this.actionType = actionType;
        this.subActionType = subActionType;
        this.thirdActionType = thirdActionType;
        this.time = time;
        this.extras = extras;
        this.extraCode = extraCode;
        this.feedIndex = feedIndex;
    }

    @Override
    public void run() {
        Map cookie = (this.feedData != null && this.feedData.getOperationInfoV2() != null)
                ? this.feedData.getOperationInfoV2().clickStreamReport : null;
        TTTRawActionFlow flow = new TTTRawActionFlow();
        // Same field order as the realtime report: the extra code sits at bit 12, the feed index
        // is the feed's position, and the report type tags the flow.
        flow.setData(this.actionType, this.subActionType, this.thirdActionType, this.time, this.extras,
                TTTBigDataReport.getSessionId(), this.extraCode, this.feedIndex, TTTBigDataReport.getReportType(), cookie);
        synchronized (this.report) {
            ArrayList flows = TTTBigDataReport.getRawActionFlows(this.report);
            flows.add(flow);
            TTTBigDataReport.getAndIncrementFlowCount(this.report);
            if (TTTBigDataReport.getFlowCount(this.report) >= TTTBigDataReport.getBatchSize(this.report)) {
                FlushAllReportTask.flush(this.report);
            }
        }
    }
}
