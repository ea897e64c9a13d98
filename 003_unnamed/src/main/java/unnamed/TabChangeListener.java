/*
 * Turns a tab change into UI message 4100 with the new tab in arg1, which
 * UserCenterMessageCallback passes to onRequestFinished.
 */
package unnamed;

import android.os.Message;

import com.tencent.mobileqq.dating.DatingUserCenterActivity;
import com.tencent.mobileqq.widget.TabBarView;

public class TabChangeListener implements TabBarView.OnTabChangeListener
{
    final DatingUserCenterActivity activity;
    
    public TabChangeListener(final DatingUserCenterActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onTabChanged(final int n, final int arg1) {
        final Message message = new Message();
        message.what = 4100;
        message.arg1 = arg1;
        // While resumed, the message waits 180 ms; otherwise it is sent at once. The first
        // argument is unused.
        if (this.activity.isResume()) {
            DatingUserCenterActivity.getUiHandler(this.activity).sendMessageDelayed(message, 180L);
        }
        else {
            DatingUserCenterActivity.getUiHandler(this.activity).sendMessage(message);
        }
    }
}
