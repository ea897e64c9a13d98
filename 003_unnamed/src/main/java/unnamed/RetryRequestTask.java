/*
 * Runnable that replays a page request on the activity's dating handler; params must hold four
 * Integers in requestPage's order, or the casts throw.
 */
package unnamed;

import com.tencent.mobileqq.dating.DatingUserCenterActivity;

public class RetryRequestTask implements Runnable
{
    final DatingUserCenterActivity activity;
    final Object[] params;
    
    public RetryRequestTask(final DatingUserCenterActivity activity, final Object[] params) {
        this.activity = activity;
        this.params = params;
    }
    
    @Override
    public void run() {
        DatingUserCenterActivity.getDatingHandler(this.activity).requestPage((int)this.params[0], (int)this.params[1], (int)this.params[2], (int)this.params[3]);
    }
}
