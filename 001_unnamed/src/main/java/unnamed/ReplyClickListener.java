package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.homepage.ui.activity.QzoneMsgbListActivity;

/**
 * The "write a message" entry under the message board opens the message composer for the board's
 * owner; its result comes back to the board under request code 20121209.
 */
public class ReplyClickListener implements View.OnClickListener {
    final QzoneMsgbListActivity activity;

    public ReplyClickListener(QzoneMsgbListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = IntentFactory.createPublishMsgIntent(this.activity, this.activity.uin);
        this.activity.startActivityForResult(intent, 20121209);
    }
}
