/*
 * Handles the confirm click for deleting an entry on the message board list, choosing what to
 * delete from the activity's operation type. Type 0 deletes a whole message through the write
 * service, using the target feed's common and id info plus the activity's target key; type 1
 * deletes a single reply of the target feed. A missing target produces a toast instead of a
 * request, and the progress dialog is dismissed afterwards.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.homepage.ui.activity.QzoneMsgbListActivity;

import cooperation.qzone.RDMEtraMsgCollector;

/**
 * 事件响应类
 */
public class MsgbListReplyClickListener implements View.OnClickListener {

    final QzoneMsgbListActivity activity;

    public MsgbListReplyClickListener(QzoneMsgbListActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        RDMEtraMsgCollector.getInstance().recordClick(activity.className, v);
        switch (QzoneMsgbListActivity.getOperationType(activity)) {
            case 0:
                // Dismissed before the network check so the dialog is closed even when this case
                // returns early without a network.
                if (QzoneMsgbListActivity.getProgressDialog(activity) != null) {
                    QzoneMsgbListActivity.getProgressDialog(activity).dismiss();
                }

                if (QzoneMsgbListActivity.isNetworkAvailable(activity)) {
                    if (QzoneMsgbListActivity.getTargetFeed(activity) != null) {
                        // Every identifying field is read again from the same target feed for each
                        // argument; the trailing 0, null and 25 are passed through unchanged.
                        QZoneWriteOperationService.getInstance()
                                .deleteMessage(QzoneMsgbListActivity.getTargetUin(activity),
                                        QzoneMsgbListActivity.getTargetFeed(activity)
                                                .getFeedCommInfo().appId,
                                        QzoneMsgbListActivity.getTargetFeed(activity)
                                                .getFeedCommInfo().subId,
                                        QzoneMsgbListActivity.getTargetFeed(activity)
                                                .getFeedCommInfo().ugcKey,
                                        QzoneMsgbListActivity.getTargetFeed(activity)
                                                .getFeedCommInfo().feedKey,
                                        activity.targetKey,
                                        QzoneMsgbListActivity.getTargetFeed(activity)
                                                .getIdInfo().cellId,
                                        QzoneMsgbListActivity.getTargetFeed(activity)
                                                .getIdInfo().subCellId, 0, null,
                                        25);
                    } else {
                        BaseActivity.showToast("该条留言不存在或已被删除");
                    }
                } else {
                    BaseActivity.showToast("网络无连接");
                    // Returns rather than breaks, so the dismissal at the end is skipped; it
                    // already happened at the start of this case.
                    return;
                }
                break;
            case 1:
                // Both the feed and the reply must be present, because the reply delete needs each
                // of them along with the value from getReplyUin.
                if (QzoneMsgbListActivity.getTargetFeed(activity) != null && QzoneMsgbListActivity.getTargetReply(activity) != null) {
                    QZoneWriteOperationService.getInstance().deleteReply(
                            QzoneMsgbListActivity.getReplyUin(activity),
                            QzoneMsgbListActivity.getTargetFeed(activity),
                            QzoneMsgbListActivity.getTargetReply(activity));
                } else {
                    BaseActivity.showToast(
                            "该条回复不存在或已被删除");
                }
                break;
            default:
                break;
        }
        // Reached by type 1, by unknown types and by type 0 with a network, so the progress dialog
        // is closed on each of those paths.
        if (QzoneMsgbListActivity.getProgressDialog(activity) != null) {
            QzoneMsgbListActivity.getProgressDialog(activity).dismiss();
        }
    }
}
