/*
 * Click listener for the message board list that records the clicked view under the activity's
 * class name and then refreshes the list.
 */
package unnamed;

import android.view.View;

import com.syteria.homepage.ui.activity.QzoneMsgbListActivity;

import cooperation.qzone.RDMEtraMsgCollector;

/**
 * 事件响应类
 */
public class MsgbListClickListener implements View.OnClickListener {

    final QzoneMsgbListActivity activity;

    public MsgbListClickListener(QzoneMsgbListActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        RDMEtraMsgCollector.getInstance().recordClick(activity.className, v);
        activity.doRefresh2();
    }
}
