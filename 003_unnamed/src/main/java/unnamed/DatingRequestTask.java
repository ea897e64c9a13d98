/*
 * Runnable that gets the dating handler from the manager's app and sends two requests through the
 * manager, first with arguments 1, 1 and then with 2, 1.
 */
package unnamed;

import com.tencent.mobileqq.dating.DatingHandler;
import com.tencent.mobileqq.dating.DatingManager;

public class DatingRequestTask implements Runnable
{
    final DatingManager manager;
    
    public DatingRequestTask(final DatingManager manager) {
        this.manager = manager;
    }
    
    @Override
    public void run() {
        final DatingHandler datingHandler = (DatingHandler)this.manager.app.getBusinessHandler(40);
        this.manager.sendRequest(datingHandler, 1, 1);
        this.manager.sendRequest(datingHandler, 2, 1);
    }
}
